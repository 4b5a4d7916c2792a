/*
 * Handles the open-profile protocol by loading a chat-room profile for an openId and posting it to
 * the context's handler. process acts only when the JSON names a JS callback. It then passes
 * openId to showGiftSenderProfile, or answers false if openId is missing. showGiftSenderProfile
 * shows a loading indicator while the request runs and answers the callback true or false from the
 * result state.
 */
package com.ixdevex.game.processor

import com.ixdevex.game.base.GameBaseContext
import com.ixdevex.game.base.processor.GameProtocolProcessor
import com.ixdevex.game.base.protocol.BaseHandleProtocol
import com.google.gson.JsonObject
import unnamed.ConfigManager
import unnamed.Logger
import unnamed.ProtoResultState

class OpenProfileProcessor(
        manager: GameBaseContext,
        handleProtocol: BaseHandleProtocol
) : GameProtocolProcessor(manager, handleProtocol) {

    override fun getProtocolName(): String {
        return ConfigManager.openProfileProtocolName()
    }

    /**
     * 显示赠送礼物玩家信息
     */
    private fun showGiftSenderProfile(openId: String, callBackMethod: String?) {
        try {
            val roomId = sharedDataModel.roomId
            Logger.debug(TAG, "showSendGiftProfile.openId=$openId,  roomId=$roomId")
            // Without a positive roomId no request is made and the callback gets false.
            if (roomId > 0) {
                manager.showLoading()
                gameApi?.getChatroomProfile(manager, roomId, null, openId) { type, result ->

                    manager.hideLoading()
                    when (type) {
                        ProtoResultState.Failure -> {
                            callBackMethod?.let {
                                logResultError(it, "chatroomProfileGet 接口请求失败")
                                callbackResult(it, false)
                            }
                        }
                        ProtoResultState.Empty -> {
                            callBackMethod?.let {
                                callbackResult(it, true)
                            }

                            // 10002：显示送礼用户信息
                            manager.handler.obtainMessage(10002, result).run {
                                manager.handler.sendMessage(this)
                            }

                        }
                    }
                }
            } else {
                callBackMethod?.let {
                    callbackResult(it, false)
                }
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    override fun process(jsonObj: JsonObject?) {
        Logger.debug(TAG, "processor open profile")
        jsonObj?.let {
            // Without a callback name nothing runs, not even the profile request.
            getCallJsMethodName(jsonObj)?.let {
                if (jsonObj.has("openId")) {
                    val openId = jsonObj.get("openId").asString
                    showGiftSenderProfile(openId, it)
                } else {
                    logResultError(it, "游戏协议参数 openId 不存在")
                    callbackResult(it, false)
                }
            }
        }

    }

}
