/*
 * Handles follow requests coming from two sources: the game page's JSON protocol and station
 * messages with code 1011. A JSON request must carry an openId, which is turned into a uid either
 * locally through handleProtocol or remotely through verifyAccount. requestFollow then calls
 * joinRoom with type 2 for a profile follow or 3 otherwise. On success it logs an event, and for a
 * profile follow it also broadcasts message 10010 to two stations. The page is answered through
 * callbackResult only when a callback name is present.
 */
package com.ixdevex.game.processor

import com.ixdevex.game.base.GameBaseContext
import com.ixdevex.game.base.processor.GameProtocolProcessor
import com.ixdevex.game.base.protocol.BaseHandleProtocol
import com.google.gson.JsonObject
import unnamed.ConfigManager
import unnamed.FollowRequestHolder as FollowRequest
import unnamed.GameRoomMessage
import unnamed.GameSdk
import unnamed.Logger
import unnamed.ProtoResultState
import unnamed.UidPayload

internal class FollowProcessor(manager: GameBaseContext, handleProtocol: BaseHandleProtocol) : GameProtocolProcessor(manager, handleProtocol) {

    override fun getProtocolName(): String = ConfigManager.channel

    override fun onStationMessage(message: GameRoomMessage) {
        super.onStationMessage(message)
        when (message.code) {
            1011 -> {
                // A missing uid becomes 0; the profile flag is taken from the payload.
                val data = message.data as FollowRequest
                requestFollow(data.uid ?: 0, data.openId, data.isProfile)
            }
        }
    }

    override fun process(jsonObj: JsonObject?) {
        // Null JSON, or JSON without a callback name, is dropped without any reply to the page.
        if (jsonObj == null) return
        val callBack = getCallJsMethodName(jsonObj)
        if (callBack != null) {
            if (jsonObj.has("openId")) {
                val openId = jsonObj.get("openId").asString
                resolveOpenId(openId, callBack) {
                    requestFollow(it, callBack, false)
                }
            } else {
                // A missing openId is answered with false.
                logResultError(callBack, "游戏协议参数 openId 不存在")
                callbackResult(callBack, false)
            }
        }
    }

    private fun resolveOpenId(openId: String, callBack: String, backUid: (uid: Long) -> Unit) {
        try {
            val uid = handleProtocol.getUidByOpenid(openId)
            if (uid != null) {
                backUid(uid)
            } else {
                val roomId = sharedDataModel.currentRoomId
                Logger.d(TAG, "showSendGiftProfile.openId=$openId,  roomId=$roomId")
                // When no room id is positive, no lookup is made and the page receives no answer.
                if (roomId > 0) {
                    manager.showLoading()
                    api?.verifyAccount(manager, roomId, uid, openId) { state, rUid ->
                        manager.hideLoading()
                        // Only Failure and Empty are handled; any other state leaves the page
                        // unanswered.
                        when (state) {
                            ProtoResultState.Failure -> {
                                // On failure the page is answered false.
                                callbackResult(callBack, false)
                                return@verifyAccount
                            }
                            ProtoResultState.Empty -> {
                                backUid(rUid)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Exceptions are only logged, so the page receives no answer.
            Logger.logException(e)
        }
    }

    private fun requestFollow(uid: Long, callBack: String?, isProfile: Boolean) {
        // The JSON path always passes false here, so it always uses type 3.
        val type = if (isProfile) 2 else 3
        api?.joinRoom(manager, type, uid) { state ->
            when (state) {
                ProtoResultState.Failure -> {
                    callBack?.let {
                        logResultError(it, "add follow 接口调用失败")
                        callbackResult(it, false)
                    }
                }
                // Empty is treated as success.
                ProtoResultState.Empty -> {
                    if (isProfile) {
                        GameSdk.logEvent("game_follow")
                    } else {
                        GameSdk.logEvent("game_end_follow")
                    }
                    // Only profile follows broadcast code 10010; the second station's payload
                    // carries an extra 1.
                    if (isProfile) {
                        sendStationMessages(ConfigManager.mainStation , GameRoomMessage(10010, UidPayload(uid)))
                        sendStationMessages(ConfigManager.subStation , GameRoomMessage(10010, UidPayload(uid,1)))
                    }
                    callBack?.let {
                        callbackResult(it, true)
                    }
                }
            }
        }
    }
}
