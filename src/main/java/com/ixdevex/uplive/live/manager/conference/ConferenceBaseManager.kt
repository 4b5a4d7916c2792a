/*
 * Base class for conference managers. Both onDestroy and onRoomChange go through the single
 * release hook that subclasses override. The room and author getters read the shared
 * RoomInfoManager on every call instead of keeping their own copies.
 */
package com.ixdevex.uplive.live.manager.conference

import com.ixdevex.uplive.live.manager.info.RoomInfoManager
import unnamed.LiveBaseDataCenter
import unnamed.PageManager

open class ConferenceBaseManager(private val manager: PageManager, private val baseLiveDC: LiveBaseDataCenter) {
    open fun getManager(): PageManager = manager

    open fun getBaseLiveDC(): LiveBaseDataCenter = baseLiveDC

    open fun onDestroy() {
        release()
    }

    open fun onRoomChange() {
        release()
    }

    open fun release() {
        //各个子类释放资源
    }

    open fun getRoomId(): Long {
        return RoomInfoManager.roomId
    }

    open fun getAuthorUid(): Long {
        return RoomInfoManager.authorUid
    }

    open fun getAuthorName(): String? {
        return RoomInfoManager.authorName
    }

    open fun getAuthorInfo(): String? {
        // Starts with a space and comma so it can be appended to another log message.
        return " ,authorUid = ${getAuthorUid()},authorName = ${getAuthorName()},roomId =${getRoomId()}"
    }

    open fun isShowOrWatch(): Boolean {
        return RoomInfoManager.isShowOrWatch
    }

}
