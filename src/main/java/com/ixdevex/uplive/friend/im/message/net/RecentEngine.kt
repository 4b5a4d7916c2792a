/*
 * Fetches recent game records through RecentDaoImpl and reports the outcome to its PageManager as
 * messages. SHARK_GAME_SUCCESS carries the record list; SHARK_GAME_ERROR is sent when the request
 * fails, returns null or returns no records.
 */
package com.ixdevex.uplive.friend.im.message.net

import com.ixdevex.uplive.net.NetCallbacks
import com.ixdevex.uplive.utils.ListUtils
import unnamed.BaseEngine
import unnamed.PageManager

class RecentEngine(manager: PageManager) : BaseEngine(manager) {
    private var dao: RecentDao? = null

    init {
        dao = RecentDaoImpl(manager.context)
    }

    companion object {
        /**
         * RecentFragment sends this to its manager each time it resumes.
         */
        const val SHARK_GAME_REQUEST = 9001
        const val SHARK_GAME_SUCCESS = 9002
        const val SHARK_GAME_ERROR = 9003
    }

    fun getSharkGameRecent() {
        dao?.getSharkGameRecord(NetCallbacks.ResponseListener { gameRecord ->
            if (gameRecord != null && ListUtils.isNotEmpty(gameRecord.recentInfos)) {
                sendMsgToManager(SHARK_GAME_SUCCESS, gameRecord.recentInfos)
                return@ResponseListener
            }
            sendMsgToManager(SHARK_GAME_ERROR)
        }, NetCallbacks.ErrorCallback {
            sendMsgToManager(SHARK_GAME_ERROR)
        })
    }


}
