/*
 * Requests a verification code from gameService and returns it to the web page as a code property
 * through the request's JS callback. The callback name is resolved only when the response arrives,
 * so if there is none nothing is sent or logged.
 */
package com.ixdevex.game.processor

import com.ixdevex.game.base.GameBaseContext
import com.ixdevex.game.base.processor.GameProtocolProcessor
import com.ixdevex.game.base.protocol.BaseHandleProtocol
import com.google.gson.JsonObject
import unnamed.ConfigManager
import unnamed.Logger
import unnamed.ProtoResultState

class OauthCodeProcessor(manager: GameBaseContext, handleProtocol: BaseHandleProtocol) : GameProtocolProcessor(manager, handleProtocol) {
    override fun process(jsonObj: JsonObject?) {
        gameService?.requestVerifyCode(manager) { state, msg ->
            getCallJsMethodName(jsonObj)?.run {
                // Exceptions while building or sending the reply are logged at debug level and
                // dropped.
                try {
                    when (state) {
                        ProtoResultState.Empty -> {
                            val obj = JsonObject()
                            obj.addProperty("code", msg)
                            callbackWebView(this, obj)
                        }
                        // Failure is only logged; no false result is sent back to the page here.
                        ProtoResultState.Failure -> {
                            // 接口请求失败
                            logResultError(this, "getOauthCodeRequest 接口请求失败")

                        }
                        else -> {
                            // No operation required
                        }
                    }
                } catch (e: Exception) {
                    Logger.d(TAG, e.toString())
                }
            }
        }
    }

    override fun getProtocolName(): String {
        return ConfigManager.oauthCodeKey()
    }
}
