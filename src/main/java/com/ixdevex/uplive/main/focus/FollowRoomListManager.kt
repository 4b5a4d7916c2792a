/*
 * Shows the list of rooms the user follows and reacts to what the list screen and the loader
 * report. On construction it creates the display delegate and the FollowListEngine, then starts
 * the first fetch. Results come back as Messages to handleMessage, which passes data or error
 * states to the delegate. Every onResume checks whether the current uid has changed and fetches
 * again if it has.
 */
package com.ixdevex.uplive.main.focus

import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixdevex.uplive.base.BaseUpFragment
import com.ixdevex.uplive.model.db.LiveListModel
import unnamed.BaseListManager
import unnamed.GameDelegate
import unnamed.LiveListModels
import unnamed.UserInfoUtils

class FollowRoomListManager(f: BaseUpFragment?, inflater: LayoutInflater, container: ViewGroup?) : BaseListManager(f, inflater, container) {

    private var dc: FollowRoomListDC? = null
    private var engine: FollowListEngine? = null
    /**
     * Zero means no uid has been recorded yet; after the first onResume it holds the uid used for
     * the last load.
     */
    private var preRequestUid = 0L

    init {
        dc = FollowRoomListDC(this, inflater, container)
        engine = FollowListEngine(this)
        engine?.getFollowRoomList()
    }

    // Reloads the list when the current user has changed since the last request
    private fun refreshHaya() {
        // The first resume only records the uid, because init has already started a fetch for the
        // same user.
        if (preRequestUid == 0L) {
            preRequestUid = UserInfoUtils.getCurrentUid()
            return
        }
        if (preRequestUid != UserInfoUtils.getCurrentUid()) {
            preRequestUid = UserInfoUtils.getCurrentUid()
            // The refresh indicator is turned on before the new fetch, so the reload looks like a
            // pull-to-refresh.
            dc?.setRefresh(true)
            engine?.getFollowRoomList()
        }
    }


    override fun getDC(): GameDelegate? {
        return dc
    }

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            // follow list data
            15001 -> dc?.setData(msg.obj as LiveListModels)
            // follow list empty
            15002 -> {
                // The refresh indicator is stopped before an error state is shown, so the spinner
                // doesn't stay over the error view.
                dc?.setRefresh(false)
                dc?.showEmptyError()
            }
            // follow list network error
            15003 -> {
                dc?.setRefresh(false)
                dc?.showNetError()
            }
            // pull to refresh
            102 -> {
                dc?.setRefresh(true)
                engine?.getFollowRoomList()
            }
            // load recommendations
            15004 -> engine?.getFollowRecommendRoomList()
            // recommendation data
            15005 -> dc?.setRecommend(msg.obj as LiveListModels)
            // recommendation error or empty
            15006, 15007 -> dc?.setRecommendError()
            // open a live room
            10107 -> {
                val obj = msg.obj
                // The type check skips the message if its payload is not a LiveListModel.
                if (obj is LiveListModel) {
                    dc?.jumpWatch(obj)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        refreshHaya()
    }

}
