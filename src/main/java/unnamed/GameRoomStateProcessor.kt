/*
 * Takes the integer "state" from the game page and forwards it to the manager's handler as message
 * 10003, with the state boxed as the message object. If the message names a callback, it then
 * reports true to the page. Any exception, including a non-numeric state, is logged and swallowed.
 */
package unnamed

import com.ixdevex.game.base.GameBaseContext
import com.ixdevex.game.base.processor.GameProtocolProcessor
import com.ixdevex.game.base.protocol.BaseHandleProtocol
import com.google.gson.JsonObject

/**
 * 半屏游戏消息处理
 *
 */
class GameRoomStateProcessor constructor(manager: GameBaseContext, handleProtocol: BaseHandleProtocol) :
    GameProtocolProcessor(manager, handleProtocol) {


    override fun process(jsonObj: JsonObject?) {
        try {
            // A null message or one without "state" is ignored and gets no callback.
            if (jsonObj?.has("state") == true) {
                val state = jsonObj.get("state").asInt
                Logger.debug("HalfScreenGame", "change game room state $state")
                Logger.debug("HalfScreenGame", "GameStateProcessor room state $state")
                // 10003: room state message code
                val msg = manager.handler.obtainMessage(10003, state)
                manager.handler.sendMessage(msg)
                val methodName = getCallJsMethodName(jsonObj)
                if (methodName != null) {
                    // The callback is answered only after the handler message has been queued.
                    callbackResult(methodName, true)
                }
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    override fun getProtocolName(): String {
        return ConfigManager.gameStateMethod()
    }
}
