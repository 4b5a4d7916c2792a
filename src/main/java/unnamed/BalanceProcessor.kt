/*
 * Handles the game's balance message. Each well-formed entry in the balance array is posted as a
 * diamond or game-coin amount. A refresh event follows, then the JavaScript callback reports
 * success. A message with no balance key gets an error log and a failed callback, and a null
 * message is ignored with no callback at all.
 */
package unnamed

import com.ixdevex.game.base.GameBaseContext
import com.ixdevex.game.base.processor.GameProtocolProcessor
import com.ixdevex.game.base.protocol.BaseHandleProtocol
import com.google.gson.JsonObject

/**
 * 处理游戏中余额变化的js message
 */
class BalanceProcessor(manager: GameBaseContext, handleProtocol: BaseHandleProtocol) :
    GameProtocolProcessor(manager, handleProtocol) {

    override fun getProtocolName(): String {
        return ConfigManager.instance.protocolName
    }

    override fun process(jsonObj: JsonObject?) {
        jsonObj?.let {
            if (jsonObj.has("balance")) {
                val balances = jsonObj.get("balance").asJsonArray
                // Entries that are not objects, or lack type or value, are skipped. Types other
                // than 0 and 1 post nothing.
                balances.forEach { element ->
                    if (element.isJsonObject.not()) return@forEach
                    val balance = element.asJsonObject
                    if (balance.has("type") && balance.has("value")) {
                        val type = balance.get("type").asInt
                        val typeValue = balance.get("value").asLong
                        when (type) {
                            0 -> AnalyticsEvent.instance.postDiamond(typeValue)
                            1 -> AnalyticsEvent.instance.postGameCoins(typeValue)
                        }
                    }
                }
                // 发送event通知已更新
                AnalyticsEvent.instance.post(BalanceRefreshEvent("REFRESH_BALANCE"))
                // The callback runs only when the message names a JavaScript method to call.
                getCallJsMethodName(jsonObj)?.let { callJsMethodName ->
                    callbackResult(callJsMethodName, true)
                }
            } else {
                getCallJsMethodName(jsonObj)?.let { callJsMethodName ->
                    logResultError(callJsMethodName, "游戏协议参数  banner")
                    callbackResult(callJsMethodName, false)
                }
            }
        }
    }
}
