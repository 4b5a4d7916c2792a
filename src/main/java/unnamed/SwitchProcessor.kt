/*
 * Handles the game switch protocol message. When the JSON has a "switch" field, its integer value
 * is posted as a SwitchEvent and any named JS callback is told the call succeeded. Otherwise an
 * error is logged and the callback is told it failed. If no callback name is found, nothing is
 * reported in either case.
 */
package unnamed

import com.ixdevex.game.base.GameBaseContext
import com.ixdevex.game.base.processor.GameProtocolProcessor
import com.ixdevex.game.base.protocol.BaseHandleProtocol
import com.google.gson.JsonObject

/**
 * 游戏开关协议处理器
 */
class SwitchProcessor(
    manager: GameBaseContext,
    handleProtocol: BaseHandleProtocol
) : GameProtocolProcessor(manager, handleProtocol) {

    override fun getProtocolName(): String = GameProtocolTags.switchTag()

    override fun process(jsonObj: JsonObject?) {
        if (jsonObj != null && jsonObj.has("switch")) {
            // Gson's asInt throws for a non-numeric value, and that happens before any callback
            // result is sent.
            GameEventDispatcher.post(SwitchEvent(jsonObj.get("switch").asInt))
            val callJsMethodName = getCallJsMethodName(jsonObj)
            if (callJsMethodName != null) {
                callbackResult(callJsMethodName, true)
            }
        } else {
            // A null JSON object also ends up in this branch and is passed to getCallJsMethodName
            // as null.
            val callJsMethodName = getCallJsMethodName(jsonObj)
            if (callJsMethodName != null) {
                logResultError(callJsMethodName, "游戏协议参数  switch 不存在")
                callbackResult(callJsMethodName, false)
            }
        }
    }
}
