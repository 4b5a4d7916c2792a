/*
 * Drives the avatar cover-picker page: the constructor builds the AvatarChangeCoverDC, makes it
 * the main DC and requests the background list from AvatarEngine. Replies arrive through
 * handleMessage, which passes a background list response to the DC or scrolls the DC to a
 * position.
 */
package com.ixdevex.uplive.live.avatar.manager

import android.os.Message
import android.view.LayoutInflater
import com.ixdevex.base.BaseActivity
import com.ixdevex.uplive.live.avatar.engine.AvatarEngine
import com.ixdevex.uplive.live.avatar.ui.AvatarChangeCoverDC
import com.ixdevex.uplive.proto.avatar.AvatarBackgroundList
import unnamed.PageManager

class AvatarChangeCoverManager(activity: BaseActivity) : PageManager(activity) {

    companion object {
        /**
         * Message what value whose Int obj is the list position to scroll to; a non-Int obj is
         * ignored.
         */
        const val CHANGE_AVATAR_COVER = 1000
    }

    private val avatarEngine: AvatarEngine
    private var dc: AvatarChangeCoverDC

    init {
        val inflate = LayoutInflater.from(activity)
        dc = AvatarChangeCoverDC(this, inflate, null)
        avatarEngine = AvatarEngine(this)
        setMainDC(dc)
        //请求背景列表
        avatarEngine.getAvatarCoverList()
    }

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            113 -> {
                val obj = msg.obj
                if (obj is AvatarBackgroundList.Response) {
                    dc.setAvatarCoverList(obj)
                }
            }
            CHANGE_AVATAR_COVER -> {
                val obj = msg.obj
                if (obj is Int) {
                    dc.smoothScrollToPosition(obj)
                }
            }
        }
    }

    override fun getDC() = dc


}
