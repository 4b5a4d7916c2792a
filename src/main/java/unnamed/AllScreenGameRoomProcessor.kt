/*
 * Processes a join-room message: when a roomId is present it records the join, game mode 2, room
 * mode 1 and the id in the shared model, tracks an event, posts ENTER_ROOM to the manager's
 * handler and subscribes voice and chat for the current room info. Any message that names a JS
 * method then gets a true result.
 */
package unnamed

import com.ixdevex.game.base.GameBaseContext
import com.ixdevex.game.base.processor.GameProtocolProcessor
import com.ixdevex.game.base.protocol.BaseHandleProtocol
import com.google.gson.JsonObject

class AllScreenGameRoomProcessor(manager: GameBaseContext, handleProtocol: BaseHandleProtocol) : GameProtocolProcessor(manager, handleProtocol) {
    override fun getProtocolName(): String {
        return ConfigManager.getConfigName()
    }

    /**
     * Both subscriptions send the same code 1000 and the same room model; only the station name
     * differs.
     */
    private fun registerRoomListeners(model: GameRoomInfo) {
        //语音接收
        sendStationMessages("game_room_voice", GameRoomMessage(1000, model))

        //消息接收
        sendStationMessages("game_room_chat", GameRoomMessage(1000, model))
    }


    override fun process(jsonObj: JsonObject?) {
        jsonObj?.run {
            if (this.has("roomId")) {
                sharedDataModel.setJoined(true)
                sharedDataModel.setGameMode(2)
                sharedDataModel.setRoomMode(1)
                sharedDataModel.setRoomId(this["roomId"].asLong)

                EventTracker.trackEvent(manager.getChannel(), "GameSharkManager")

                manager.handler.sendMessage(manager.handler.obtainMessage(MessageType.ENTER_ROOM.getWhat(), this.get("roomId").asString))

                sharedDataModel.getRoomInfo()?.also {
                    registerRoomListeners(it)
                }

            }

            // Runs whether or not roomId was present.
            getCallJsMethodName(this)?.run {
                callbackResult(this, true)
            }
        }

    }
}
