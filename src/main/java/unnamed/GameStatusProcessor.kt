/*
 * Reacts to game status messages from the H5 game. A "start" status marks the shared model as
 * playing, zeroes the score and sets gameStatus to 1. It then announces the room start (code 1000)
 * to the voice and chat stations. An "end" status, and also destroying the processor, sends the
 * leave code 1001 to the same stations, empties the shared lists and match data, and cancels
 * pending analytics requests. Whatever the status, the message is then answered through
 * callbackResult when it names a JS method.
 */
package unnamed

import com.ixdevex.game.base.GameBaseContext
import com.ixdevex.game.base.processor.GameProtocolProcessor
import com.ixdevex.game.base.protocol.BaseHandleProtocol
import com.google.gson.JsonObject

class GameStatusProcessor(
    manager: GameBaseContext,
    handleProtocol: BaseHandleProtocol
) : GameProtocolProcessor(manager, handleProtocol) {
    override fun process(jsonObj: JsonObject?) {
        if (jsonObj != null) {
            if (jsonObj.has("status")) {
                // Any status other than start or end changes nothing here, but the JS callback
                // below still runs.
                if ("start" == jsonObj.get("status").asString) {
                    sharedDataModel.isH5GamePlaying = true
                    Logger.d(
                        "isH5GamePlaying",
                        "isH5GamePlaying = " + sharedDataModel.isH5GamePlaying
                    )
                    sharedDataModel.score = 0
                    sharedDataModel.gameStatus = 1
                    AnalyticsEvent.instance.register(manager.requestTag(), "GameSharkManager")
                    val gameRoomInfo = sharedDataModel.getRoomInfo()
                    // The start notice goes out only when the shared model already holds room
                    // info; without it no station is told.
                    if (gameRoomInfo != null) {
                        sendGameRoomStart(gameRoomInfo)
                    }
                    Logger.d("GameEvent", "GAME_START")
                } else if ("end" == jsonObj.get("status").asString) {
                    resetGameState()
                    manager.onAdjustEndGameEvent()
                    Logger.d("GameEvent", "GAME_END")
                }
            }
            // This runs whether or not a status was present, so the caller gets true even for
            // unknown or missing statuses.
            val methodName: String? = getCallJsMethodName(jsonObj)
            if (methodName != null) {
                callbackResult(methodName, true)
            }
        }
    }

    private fun sendGameRoomLeave2() {
        sendStationMessages("game_room_voice", GameRoomMessage(1001))
        sendStationMessages("game_room_chat", GameRoomMessage(1001))
    }

    private fun resetGameState() {
        sendGameRoomLeave2()
        sharedDataModel.playerList.clear()
        sharedDataModel.voiceUserList.clear()
        sharedDataModel.chatMessageList.clear()
        sharedDataModel.isH5GamePlaying = false
        sharedDataModel.matchData = null
        sharedDataModel.roundInfo.roundCount = 0
        sharedDataModel.startTime = 0L

        // 清除游戏数据
        manager.clearGameData()
        val analyticsEvent = AnalyticsEvent.instance
        analyticsEvent.cancel(manager.requestTag().toString())
        analyticsEvent.cancel("requestCheckMatchTag")
        analyticsEvent.cancel("requestRoomTag")
    }

    private fun sendGameRoomStart(info: GameRoomInfo) {
        sendStationMessages(
            "game_room_voice",
            GameRoomMessage(1000, info)
        )
        sendStationMessages("game_room_chat", GameRoomMessage(1000, info))
    }

    override fun getProtocolName(): String {
        return ConfigManager.instance.gameStatusTag()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared state on teardown even if no end status arrived.
        resetGameState()
    }
}
