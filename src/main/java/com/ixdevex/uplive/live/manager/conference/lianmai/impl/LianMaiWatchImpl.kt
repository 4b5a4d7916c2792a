package com.ixdevex.uplive.live.manager.conference.lianmai.impl

import com.ixdevex.pplive.stream.conference.SdkParams
import com.ixdevex.uplive.live.manager.LiveWatchManager
import com.ixdevex.uplive.live.manager.conference.lianmai.LianMaiWatchInterface
import unnamed.LiveBaseDataCenter
import unnamed.Logger
import unnamed.PageManager

/**
 * The viewer's side of a co-host (lianmai) link: joins the room's conference through the stream
 * manager (muted when only listening) and leaves it, staying, exiting or going to the floating
 * window.
 */
class LianMaiWatchImpl(
        override var manager: PageManager, override var liveDC: LiveBaseDataCenter
) : LianMaiWatchInterface {

    override fun startConference(sdkParams: SdkParams?) {
        startConference(sdkParams, false)
    }

    override fun startConference(sdkParams: SdkParams?, isAudienceOnly: Boolean) {
        sdkParams ?: return
        Logger.d("ConferenceStreamManagerWatch", "startConference audienceOnly=$isAudienceOnly")
        liveDC.getStreamSdkManager()?.apply {
            mute(isAudienceOnly)
            joinConference(sdkParams)
        }
    }

    /** Leaves the conference and stops this user's stream; the viewer stays in the room. */
    override fun stopConferenceCommon() {
        stopConferenceAndStreaming()
    }

    override fun stopConferenceAndExit() {
        stopConferenceAndStreaming()
        (manager as? LiveWatchManager)?.exitWatch(true)
    }

    /** mode is the float kind the caller asks for; the watch manager picks the window from the room. */
    override fun stopConferenceAndMinimize(mode: Int) {
        stopConferenceAndStreaming()
        Logger.d("ConferenceStreamManagerWatch", "stopConferenceAndMinimize mode=$mode")
        (manager as? LiveWatchManager)?.exitWithFloatWindow()
    }
}
