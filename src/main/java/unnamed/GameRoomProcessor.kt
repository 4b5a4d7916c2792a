/*
 * Handles a game protocol message that must carry a roomId. When roomId is present, it marks the
 * shared data model as in a room, tracks an analytics event and posts the room id to the main
 * handler. It then registers voice and chat handlers for the current room info and reports success
 * to the JS callback. When roomId is absent, it logs an error and reports failure.
 */
package unnamed

import com.ixdevex.game.base.protocol.BaseHandleProtocol
import com.ixdevex.game.base.processor.GameProtocolProcessor
import com.ixdevex.game.base.GameBaseContext
import com.google.gson.JsonObject

class GameRoomProcessor(manager: GameBaseContext, handleProtocol: BaseHandleProtocol) : GameProtocolProcessor(manager, handleProtocol) {
    override fun process(jsonObject: JsonObject?) {
        // A null jsonObject is ignored entirely, so no callback result is sent.
        jsonObject?.let {
            if (it.has("roomId")) {
                sharedDataModel.inRoom = true
                sharedDataModel.roomType = 1
                sharedDataModel.roomStatus = 0
                AnalyticsEvent.trackEvent(manager.context, "GameSharkManager")
                manager.mainHandler.sendMessage(manager.mainHandler.obtainMessage(MessageType.GAME_ROOM_ID.value, it["roomId"].asString))
                // Handlers are registered only when currentRoomInfo is non-null. Success is still
                // reported below either way.
                with(sharedDataModel.currentRoomInfo) {
                    if (this != null) {
                        registerRoomHandlers(this)
                    }
                }
                // Both branches report a result only when getCallJsMethodName returns a name.
                getCallJsMethodName(it)?.let { name ->
                    callbackResult(name,true)
                }
            } else {
                getCallJsMethodName(it)?.let { name ->
                    logResultError(name, "游戏协议参数  roomId 不存在")
                    callbackResult(name, false)
                }
            }
        }
    }

    override fun getProtocolName(): String {
        return ConfigManager.getConfigName()
    }

    private fun registerRoomHandlers(model: GameRoomInfo) {
        // Voice and chat registration send the same room info on channel 1000. They differ only in
        // protocol name.
        sendStationMessages(protocolName = "game_room_voice", stationMessages = GameRoomMessage(channelId = 1000, info = model))
        sendStationMessages(protocolName = "game_room_chat", stationMessages = GameRoomMessage(channelId = 1000, info = model))
    }
}
