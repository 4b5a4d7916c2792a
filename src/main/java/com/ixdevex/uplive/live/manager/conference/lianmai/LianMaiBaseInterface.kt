/*
 * Supplies default conference teardown that both the show and watch sides share through liveDC and
 * manager. stopConferenceAndStreaming calls stopConference(clean). That method calls
 * stopConference(tag) through the interface, so an implementer's override of the tag variant also
 * runs inside it. Streaming is then stopped separately.
 */
package com.ixdevex.uplive.live.manager.conference.lianmai

import com.ixdevex.uplive.live.manager.info.RoomInfoManager
import unnamed.MultiOutRequest
import com.ixdevex.uplive.live.model.event.UserStopConferenceEvent
import com.ixdevex.uplive.proto.RoomNormalMultiliveout
import unnamed.AccountUtils
import unnamed.EventBus
import unnamed.LiveBaseDataCenter
import unnamed.LiveShowDataCenter
import unnamed.Logger
import unnamed.PageManager

interface LianMaiBaseInterface {
    var manager: PageManager
    var liveDC: LiveBaseDataCenter

    /**
     * 结束连麦
     */
    fun stopConference(tag: String) {
        liveDC.let {
            it.getStreamSdkManager()?.stopConference()
            //清空
            it.getAwakenInfo()?.let { info ->
                if (!it.isConferenceLiveType(info.getAwakenLiveType())) {
                    it.getConferenceInfo().conferenceMap.clear()
                }
            }
            if (RoomInfoManager.isAuthorInSelfRoom()) {
                stopStreaming()
            }
            Logger.d("LianMaiBaseInterface", "stopConference tag = $tag")
        }
    }

    /**
     * 结束连麦
     */
    fun stopConference(clean: Boolean) {
        liveDC.apply {
            Logger.d("Stream", "stopConference")
            stopConference("liveshowdc boolean")
            // Show data centers skip the exit request. Other data centers send it with the room id
            // and the current user id.
            if (this !is LiveShowDataCenter) {
                RoomNormalMultiliveout.Request.newBuilder()
                    .setRoomId(this.getRoomId()).setLiveType(1).setRid(AccountUtils.getUserId()).build().let { request ->
                        sendHandlerMessageWithObject(7024, MultiOutRequest(request, 0))
                    }
            }
            // View removal is posted to the UI thread, so it may finish after the event below is
            // posted.
            manager.context.runOnUiThread {
                topContainer.removeAllViews()
            }
            EventBus.post(UserStopConferenceEvent())
        }
    }

    /**
     * 结束连麦并停止推流
     */
    fun stopConferenceAndStreaming() {
        Logger.d("Stream", "stopConferenceAndStreaming")
        stopConference(true)
        stopStreaming()
    }

    fun stopStreaming() {
        Logger.d("Stream", "stopStreaming")
        // The flag is set even when the stream object is empty and no SDK stop is made.
        liveDC.streamStopped = true
        liveDC.getStreamSdkManager()?.takeUnless { it.isSteamObjectEmpty() }?.stopStreaming()
    }
}
