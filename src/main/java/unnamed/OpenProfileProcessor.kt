/*
 * Handles the open-profile protocol named by ConfigManager. process reads the JS callback and
 * openId from the payload. openProfile logs an analytics event, posts message 10001 to the
 * manager's handler and reports success.
 */
package unnamed

import com.ixdevex.game.base.GameBaseContext
import com.ixdevex.game.base.processor.GameProtocolProcessor
import com.ixdevex.game.base.protocol.BaseHandleProtocol
import com.google.gson.JsonObject

/**
 * 打开个人资料
 */
class OpenProfileProcessor(manager: GameBaseContext, handleProtocol: BaseHandleProtocol) : GameProtocolProcessor(manager, handleProtocol) {
    override fun getProtocolName(): String {
        return ConfigManager.getOpenProfileMethod()
    }

    override fun process(jsonObj: JsonObject?) {
        Logger.d(tag, "processor open profile")
        jsonObj?.let {
            // If the payload is null or names no callback, nothing happens, not even a failure
            // callback.
            getCallJsMethodName(it)?.let { callback ->
                if (it.has("openId")) {
                    val id = it["openId"].asString
                    openProfile(id, callback)
                } else {
                    // When the openId key is absent, the error is logged and reported as failure
                    // to the callback.
                    logResultError(callback, "游戏协议参数 openId 不存在")
                    callbackResult(callback, false)
                }
            }
        }
    }

    fun openProfile(openId: String, callBackMethod: String?) {
        GameSdk.logEvent("game_click_Perfile")
        // 10001: handler message that opens the profile of the given openId
        manager.handler.sendMessage(manager.handler.obtainMessage(10001, openId))
        // Success is reported right after the message is posted, before the handler has run it.
        callBackMethod?.let { callbackResult(it, true) }
    }
}
