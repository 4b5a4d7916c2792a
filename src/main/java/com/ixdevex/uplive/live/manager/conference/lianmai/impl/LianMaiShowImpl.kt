/*
 * Show-side conference teardown that adds LiveShowDataCenter cleanup on top of the shared
 * defaults. Every extra step is skipped when liveDC is not a LiveShowDataCenter.
 */
package com.ixdevex.uplive.live.manager.conference.lianmai.impl

import com.ixdevex.uplive.live.manager.conference.lianmai.LianMaiShowInterface
import unnamed.LiveBaseDataCenter
import unnamed.LiveShowDataCenter
import unnamed.Logger
import unnamed.PageManager

class LianMaiShowImpl(
        override var manager: PageManager, override var liveDC: LiveBaseDataCenter
) : LianMaiShowInterface {
    private val TAG = "ConferenceStreamManagerShow"

    /**
     * 结束连麦
     */
    override fun stopConference(clean: Boolean) {
        // The default runs first and calls stopConference(tag) on this object, so the override
        // below fires onConferenceStop before the timer is cancelled.
        super<LianMaiShowInterface>.stopConference(clean)

        (liveDC as? LiveShowDataCenter)?.apply {
            Logger.d("Stream", "stopConference")
            userJoinTimer?.cancel()
            // Once nulled, a second stop finds no timer and skips the cancel.
            userJoinTimer = null
            manager.context.runOnUiThread {
                topContainer.removeAllViews()
            }
        }
    }

    /**
     * 结束连麦
     */
    override fun stopConference(tag: String) {
        super<LianMaiShowInterface>.stopConference(tag)
        (liveDC as? LiveShowDataCenter)?.apply {
            this.onConferenceStop()
        }
    }

    /**
     * 结束连麦并停止推流
     */
    override fun stopConferenceAndStreaming() {
        super<LianMaiShowInterface>.stopConferenceAndStreaming()
    }

    override fun stopStreaming() {
        super<LianMaiShowInterface>.stopStreaming()
    }
}
