/*
 * Runs a game room's voice conference. Station message code 1000 with a GamesharkInfoModel starts
 * it, and code 1001 tears it down. Starting first destroys any previous stream, then builds a
 * voice-only stream through StreamFactory and stores it in sharedDataModel.conference. It
 * registers listeners that forward per-user volume to the web view, plays every other user's
 * remote stream, and applies the mute states saved in sharedDataModel.userMicMapOpenId. Conference
 * callbacks only log, and web view messages are ignored.
 */
package com.ixdevex.uplive.ppgame.processor

import android.view.View

import com.ixdevex.game.base.PPGameManager
import com.ixdevex.uplive.game.model.GamesharkInfoModel
import com.ixdevex.game.base.model.StationMessages
import com.ixdevex.game.base.processor.BaseGameProcessor
import com.ixdevex.game.base.protocol.BaseHandleProtocol
import com.ixdevex.game.utils.GameUtils
import com.ixdevex.pplive.stream.StreamParamsModel
import com.ixdevex.pplive.stream.AbstractStreamObject
import com.ixdevex.uplive.game.GameSharkConstant
import com.google.gson.JsonObject

import unnamed.ConferenceStream
import unnamed.Logger
import unnamed.StreamFactory
import unnamed.ConferenceCallback

class RoomVoiceProcessor(manager: PPGameManager, handleProtocol: BaseHandleProtocol) : BaseGameProcessor(manager, handleProtocol), ConferenceCallback {
    /**
     * Stops, then destroys, the stored stream and clears it; the calls are skipped when no
     * conference is stored.
     */
    private fun destroyConference() {
        iConferenceable?.stopConference()
        iConferenceable?.onDestroy()
        sharedDataModel.conference = null
    }

    /**
     * Sends one user's volume to the web view as {openId, volume}; Gson adds a null volume as JSON
     * null.
     */
    private fun showVoice(openId: String, volume: Float?) {
        val json = JsonObject()
        json.addProperty("openId", openId)
        json.addProperty("volume", volume)
        callbackWebView(GameSharkConstant.JS_METHOD_VOLUME_VALUE, json)
    }

    private fun startConference(model: GamesharkInfoModel) {
        // Tearing down first keeps a single active stream when code 1000 arrives more than once.
        destroyConference()
        val gameMode = sharedDataModel.gameMode()
        val gamePlayer = sharedDataModel.gamePlayer
        Logger.d(TAG, "startConference.gameMode=$gameMode,gamePlayer=$gamePlayer")
        val params = StreamParamsModel().apply {
            roomType = 1
            liveType = 60
            isVoiceFlag = true
            isOpenBeautity = false
            isHardwareEncode = GameUtils.isHardEncoder
            uid = GameUtils.getUserId()
        }
        // The stream lives in shared state, so iConferenceable here and in SwitchAudioProcessor
        // reads it from now on.
        sharedDataModel.conference = StreamFactory.create(manager.activity, params, null, this@RoomVoiceProcessor)
        (iConferenceable as AbstractStreamObject).setVolumeDetectListener { uid, volume ->
            Logger.d(TAG, "OnVolumeDetect.uid=$uid volume=$volume")
            // Volume is forwarded only for uids found in userInfoMapUid; a user without openId is
            // reported with an empty string.
            if (sharedDataModel.userInfoMapUid.containsKey(uid.toLong())) {
                sharedDataModel.userInfoMapUid.get(uid.toLong())?.let { userModel ->
                    showVoice(userModel.openId ?: "", volume)
                }
            }
        }
        iConferenceable?.setStreamStateChangeListener { uid, video, audio ->
            Logger.d(TAG, "OnStreamState.uid=$uid video=$video audio=$audio")
        }
        (iConferenceable as AbstractStreamObject).setPlayUrlConvertListener { url ->
            Logger.d(TAG, "OnStreamState.setPlayUrlConvertListener url = $url")
            // Play URLs are rewritten through http2https; a null URL yields null.
            url?.let {
                GameUtils.http2https(it)
            }
        }

        // Own microphone starts muted and changes only if userMicMapOpenId holds a flag for the
        // own openId.
        iConferenceable?.mute(true)
        iConferenceable?.onResume()
        model.multiUsers?.let {
            for (first in it) {
                val userId = GameUtils.getUserId()
                // the comparison result is not used
                val order = when {
                    (first.uid < userId) -> {
                        -1
                    }
                    (first.uid == userId) -> {
                        0
                    }
                    else -> {
                        1
                    }

                }
            }
        }
        model.multiUsers?.let { list ->
            for (user in list) {
                // The own uid is skipped so the local user never plays their own stream.
                if (user.uid != GameUtils.getUserId()) {
                    val streamId = user.streamId

                    var streamIdNoParams = streamId
                    // Drops any query part, e.g. "abc?t=1" becomes "abc"; a null streamId stays
                    // null.
                    if (streamIdNoParams?.contains("?") == true) {
                        val array = streamIdNoParams.split("?")
                        streamIdNoParams = array[0]
                    }
                    Logger.d(TAG, "播放streamId=$streamIdNoParams,判断是否使用url=${user.httpFlvPlayUrl}")
                    // httpFlvPlayUrl is passed only when gameMode is neither 0 nor 2 and
                    // gamePlayer is not 1, e.g. gameMode 1 with gamePlayer 0; gameMode 2 passes
                    // "".
                    iConferenceable?.playRemoteStream(user.uid.toInt(), streamIdNoParams, if (gameMode != 0 && gameMode != 2 && gamePlayer != 1) {
                        user.httpFlvPlayUrl
                    } else {
                        ""
                    })
                    if (sharedDataModel.userMicMapOpenId.containsKey(user.openId)) {
                        sharedDataModel.userMicMapOpenId.get(user.openId)?.let {
                            // A stored true plays the user at volume 100, false at 0, keyed by the
                            // stream id without its query part.
                            val volume = if (it) 100 else 0
                            user.streamId?.let { id ->
                                iConferenceable?.setPlayVolume(volume, if (id.contains("?")) {
                                    id.split("?")[0]
                                } else {
                                    id
                                })
                            }
                        }
                    }
                }
            }
        }

        // The own stored flag goes straight to mute, the same value SwitchAudioProcessor stores
        // after its own mute call.
        if (sharedDataModel.userMicMapOpenId.containsKey(GameUtils.getOpenId())) {
            sharedDataModel.userMicMapOpenId.get(GameUtils.getOpenId())?.let {
                iConferenceable?.mute(it)
            }
        }

    }


    override fun getProtocolName(): String {
        return "game_room_voice"
    }

    /**
     * Places every user at index 0.
     */
    override fun getConferenceUserIndex(uid: Int): Int {
        Logger.d(TAG, "getConferenceUserIndex.uid=$uid")
        return 0
    }

    override fun processorStationMessages(message: StationMessages) {
        super.processorStationMessages(message)
        // Codes other than 1000 and 1001 are left to the base class handling above.
        when (message.code) {
            1001 -> {
                destroyConference()
            }
            1000 -> {
                (message.data as? GamesharkInfoModel)?.let {
                    startConference(it)
                }
            }
        }
    }

    override fun onAuthError() {
        Logger.d(TAG, "onAuthError")
    }

    override fun onConferenceJoinError() {
        Logger.d(TAG, "onConferenceJoinError")
    }

    override fun onConferenceJoinSuccess() {
        Logger.d(TAG, "onConferenceJoinSuccess")
    }

    override fun onConferencePublishFailed() {
        Logger.d(TAG, "onConferencePublishFailed")
    }

    override fun onKickedByHost() {
        Logger.d(TAG, "onKickedByHost")
    }

    override fun onUserJoin(uid: Int, contentView: View?) {
        Logger.d(TAG, "onUserJoin.uid=$uid,contentView=$contentView")
    }

    override fun onUserLeave(uid: Int) {
        Logger.d(TAG, "onUserLeave.uid=$uid")
    }

    override fun processorWebViewMessage(jsonObj: JsonObject?) {

    }

    val iConferenceable: ConferenceStream?
        get() = sharedDataModel.conference as ConferenceStream?

}
