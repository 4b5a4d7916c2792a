/*
 * Forwards the game's "state" value as a GameTypeUtils post on AnalyticsEvent, then acknowledges
 * the JS caller. A payload without "state" is ignored, and no callback is sent.
 */
package unnamed

import com.ixdevex.game.base.GameBaseContext
import com.ixdevex.game.base.processor.GameProtocolProcessor
import com.ixdevex.game.base.protocol.BaseHandleProtocol
import com.google.gson.JsonObject

class GameStateProcessor(manager: GameBaseContext, handleProtocol: BaseHandleProtocol) : GameProtocolProcessor(manager, handleProtocol) {
    override fun process(jsonObject: JsonObject?) {
        try {
            if (jsonObject == null || !jsonObject.has("state")) {
                return
            }
            // An openId that differs from the current user's is only logged. Processing goes on.
            if (jsonObject.has("openId")) {
                val openIds = jsonObject.get("openId").asString
                if (openIds != AnalyticsEvent.getOpenId()) {
                    logResultError(getName(), "openId  $openIds 与当前用户Id ${AnalyticsEvent.getOpenId()}")
                }
            }

            // Gson throws if state is not numeric. The catch below then logs it, and no callback
            // is sent.
            val state = jsonObject.get("state").asInt
            Logger.debug("HalfScreenGame", "change game my state $state")
            Logger.debug("HalfScreenGame", "GameStateProcessor my state $state")
            AnalyticsEvent.post(GameTypeUtils(state))
            val callJsMethodName = getCallJsMethodName(jsonObject)
            if (callJsMethodName != null) {
                callbackResult(callJsMethodName, true)
            }
        } catch (e: Exception) {
            // Any exception here is only logged; neither a success nor a failure result reaches
            // JS.
            logResultError(getName(), "异常 msg = $e")
            Logger.error(e)
        }
    }

    override fun getProtocolName(): String {
        return ConfigManager.getGameStateName()
    }
}
