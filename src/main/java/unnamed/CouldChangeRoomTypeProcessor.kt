/*
 * Handles the room-type-change protocol: when the incoming JSON has a could flag, it logs the
 * flag, posts it as a RoomTypeChangeEvent and, if a JS method name is present, answers that method
 * with true.
 */
package unnamed

import com.ixdevex.game.base.GameBaseContext
import com.ixdevex.game.base.processor.GameProtocolProcessor
import com.ixdevex.game.base.protocol.BaseHandleProtocol
import com.google.gson.JsonObject

class CouldChangeRoomTypeProcessor(manager: GameBaseContext, handleProtocol: BaseHandleProtocol) : GameProtocolProcessor(manager, handleProtocol) {

    override fun getProtocolName(): String {
        return ConfigManager.couldChangeRoomTypeName
    }
    override fun process(json: JsonObject?) {
        // A null json, or one without a could key, does nothing at all, so no event is posted and
        // no callback is made.
        json?.let {
            if (it.has("could")) {
                val could = it.get("could").asBoolean
                Logger.d(TAG, "CouldChangeRoomTypeProcessor processor could = $could")
                AnalyticsEvent.post(RoomTypeChangeEvent(could))
                getCallJsMethodName(it)?.let{methodName->
                    callbackResult(methodName,true)
                }

            }
        }
    }
}
