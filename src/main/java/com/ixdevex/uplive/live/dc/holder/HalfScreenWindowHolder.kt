/*
 * Listens on the event bus for requests to open a web page in a half-screen window. It adds a
 * height parameter to the URL and passes the request on to the page manager as a message. The
 * companion holds the height calculation and a process-wide flag that stopRunPause and
 * recoverRunPause switch.
 */
package com.ixdevex.uplive.live.dc.holder

import android.app.Activity

import com.ixdevex.uplive.common.APIConfigs
import com.ixdevex.uplive.live.model.LiveOpenWebviewModel
import com.ixdevex.uplive.utils.ListUtils

import org.greenrobot.eventbus.ThreadMode

import com.ixdevex.uplive.live.dc.holder.BaseLiveHolder
import unnamed.PageManager
import unnamed.Subscribe

class HalfScreenWindowHolder(manager: PageManager) : BaseLiveHolder(manager) {
    companion object {
        /**
         * Shared static flag that starts true; stopRunPause clears it and recoverRunPause sets it
         * again.
         */
        @JvmField
        var showOrWatchRunPause = true
        @JvmField
        var LIVE_RANK_CONTRIBUTION_SHOWING = false
        const val HALF_SCREEN_WINDOW = "HalfScreenWindow"
        const val HALF_SCREEN_WINDOW_HEIGHT = 62
        const val IS_AOTHOR = "isAuthor"
        @JvmStatic
        fun getHalfScreenWindowHeight(context: Activity) =
                (ListUtils.getScreenWidth(context) * HALF_SCREEN_WINDOW_HEIGHT / 100f).toInt()

        @JvmStatic
        fun stopRunPause() {
            showOrWatchRunPause = false
        }

        @JvmStatic
        fun recoverRunPause() {
            showOrWatchRunPause = true
        }
    }

    /**
     * Returning true opts this holder into bus registration, without which onShowWebviewDialog
     * would never receive events.
     */
    override fun canRegisterEventBus(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowWebviewDialog(data: LiveOpenWebviewModel) {
        manager.apply {
            // A null context compares as not equal to false, so nothing is sent when the context
            // is missing or the activity is finishing.
            if (context?.isFinishing == false) {
                // The URL parameter is the percentage, not pixels: 52 when a toolbar is needed and
                // 62 otherwise.
                val height = if (data.needToolBar) HALF_SCREEN_WINDOW_HEIGHT - 10 else HALF_SCREEN_WINDOW_HEIGHT
                data.url = APIConfigs.addScreenHeightParam(data.url, height)
                val msg = obtainMessage(4524, data)
                manager.sendMessage(msg)
            }
        }
    }
}
