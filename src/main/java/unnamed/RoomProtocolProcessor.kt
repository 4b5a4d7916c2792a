/*
 * Handles the room protocol message named by ConfigManager.getRoomTag(). When the message has a
 * "roomId", it marks the data model as in a room, posts a status change to the UI handler,
 * forwards the current room info to the voice and chat stations and reports true to the JS
 * callback. Without a "roomId", it logs an error and reports false.
 */
package unnamed

import com.ixdevex.game.base.GameBaseContext
import com.ixdevex.game.base.processor.GameProtocolProcessor
import com.ixdevex.game.base.protocol.BaseHandleProtocol
import com.google.gson.JsonObject

/**
 * 游戏房间协议处理器
 */
class RoomProtocolProcessor(manager: GameBaseContext, handleProtocol: BaseHandleProtocol) :
    GameProtocolProcessor(manager, handleProtocol) {

    override fun getProtocolName(): String = ConfigManager.getRoomTag()

    /**
     * 处理房间相关的游戏协议
     */
    override fun process(jsonObj: JsonObject?) {
        // A null message returns without calling any JS callback.
        if (jsonObj == null) return

        if (jsonObj.has("roomId")) {
            // The state is written before the status message is posted, so it is already updated
            // when the handler receives the message.
            handleProtocol.dataModel.setInRoom(true)
            handleProtocol.dataModel.setRoomState(1)
            handleProtocol.dataModel.setGameState(1)
            handleProtocol.dataModel.setRoomId(jsonObj.get("roomId").asLong)

            GameLogManager.log(manager.context, "GameSharkManager")

            // 通知界面游戏房间状态变更
            manager.handler.sendMessage(
                manager.handler.obtainMessage(
                    FragmentMessageKey.STATUS_CHANGE.value,
                    jsonObj.get("roomId").asString
                )
            )

            // Room info is forwarded only when the data model already holds some.
            val currentRoom: GameRoomInfo? = handleProtocol.dataModel.roomInfo
            if (currentRoom != null) {
                registerRoomHandlers(currentRoom)
            }

            // 回调 JS 结果
            val callback = getCallJsMethodName(jsonObj)
            if (callback != null) {
                callbackResult(callback, true)
            }
        } else {
            // 错误情况
            val callback = getCallJsMethodName(jsonObj)
            // A missing roomId is logged as an error and reports false to JS.
            if (callback != null) {
                logResultError(callback, "游戏协议参数  roomId 不存在")
                callbackResult(callback, false)
            }
        }
    }



    /**
     * 向房间语音和聊天模块发送当前房间信息
     */
    private fun registerRoomHandlers(room: GameRoomInfo) {
        // Both stations get the same code and room, but each receives its own GameRoomMessage.
        sendStationMessages(
            "game_room_voice",
            GameRoomMessage(1000, room)
        )
        sendStationMessages(
            "game_room_chat",
            GameRoomMessage(1000, room)
        )
    }
}
