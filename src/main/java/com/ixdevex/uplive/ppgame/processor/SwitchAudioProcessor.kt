/*
 * Handles the switch-audio web view action. For the local user it mutes the microphone; for others
 * it sets playback volume. Either way it records the flag in sharedDataModel.userMicMapOpenId,
 * which RoomVoiceProcessor reapplies on each conference start. The outcome, true or false, goes
 * back to the JS method named in the message.
 */
package com.ixdevex.uplive.ppgame.processor

import com.ixdevex.game.base.PPGameManager
import com.ixdevex.game.base.processor.BaseGameProcessor
import com.ixdevex.game.base.protocol.BaseHandleProtocol
import com.ixdevex.game.utils.GameUtils
import com.ixdevex.uplive.game.GameSharkConstant
import com.google.gson.JsonObject

import unnamed.ConferenceStream

class SwitchAudioProcessor(manager: PPGameManager, handleProtocol: BaseHandleProtocol) : BaseGameProcessor(manager, handleProtocol) {
    override fun getProtocolName(): String {
        return GameSharkConstant.GAME_ACTION_SWITCH_AUDIO
    }

    override fun processorWebViewMessage(jsonObj: JsonObject?) {
        jsonObj?.let { json ->
            var isSwitchSuccess = false
            if (json.has("switch")) {
                // Any nonzero switch counts as on; a missing openId becomes "", which matches no
                // user unless it equals the own openId.
                val switch = json.get("switch").asInt != 0
                val openId = json.get("openId")?.asString ?: ""
                val userInfoModel = sharedDataModel.userInfoMapOpenId[openId]


                // The own user is checked before the lookup result, so it succeeds even without an
                // entry in userInfoMapOpenId.
                if (openId == GameUtils.getOpenId()) {
                    //是自己 直接调用 引擎的 mute 接口
                    iConferenceable?.mute(switch)
                    sharedDataModel.userMicMapOpenId[openId] = switch
                    isSwitchSuccess = true
                } else if (userInfoModel == null) {
                    logResultError(getProtocolName(), "游戏协议参数 openId 找不到用户 allOpens = ${sharedDataModel.userInfoMapOpenId.keys}")
                } else {
                    //其他用户 调整音量 0 静音 100 打开
                    userInfoModel.streamId?.let { streamId ->

                        iConferenceable?.setPlayVolume(if (switch) {
                            100
                        } else {
                            0
                        }, if (streamId.contains("?")) {
                            streamId.split("?")[0]
                        } else {
                            streamId
                        })

                        sharedDataModel.userMicMapOpenId[openId] = switch
                        isSwitchSuccess = true
                    }
                }
                // A reply is sent only when the message names a callback method.
                getCallJsMethodName(json)?.let {
                    callbackWebView(it, isSwitchSuccess)
                }
            } else {
                // Without a switch key, the failure is logged and reported only if a callback
                // method is named.
                getCallJsMethodName(json)?.let {
                    logResultError(it, "游戏协议参数 " + " switch" + " 不存在")
                    callbackWebView(it, false)
                }
            }

        }
    }


    /**
     * Reads the shared conference anew on each access, so it follows restarts by
     * RoomVoiceProcessor.
     */
    val iConferenceable: ConferenceStream?
        get() = sharedDataModel.conference as ConferenceStream?

}
