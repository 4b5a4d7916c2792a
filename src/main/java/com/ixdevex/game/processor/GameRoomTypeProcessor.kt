/*
 * Looks up a room by roomId and tells the web page whether its room type is a game room mode. On
 * an Empty result it replies with result true and isGameType, then posts a LiveEvent carrying the
 * room type and the roomId as a string. On Failure it replies false, and a request without roomId
 * gets no reply.
 */
package com.ixdevex.game.processor

import com.ixdevex.game.base.GameBaseContext
import com.ixdevex.game.base.processor.GameProtocolProcessor
import com.ixdevex.game.base.protocol.BaseHandleProtocol
import com.google.gson.JsonObject
import unnamed.AnalyticsEvent
import unnamed.ConfigManager
import unnamed.GameMode
import unnamed.LiveEvent
import unnamed.Logger
import unnamed.ProtoResultState

class GameRoomTypeProcessor(manager: GameBaseContext, handleProtocol: BaseHandleProtocol) : GameProtocolProcessor(manager, handleProtocol) {
    override fun process(jsonObj: JsonObject?) {
        // Catches exceptions raised while reading the request, such as a roomId that cannot be
        // read as a long; exceptions inside the fetchRoomModel callback are caught here only if
        // that callback runs before fetchRoomModel returns.
        try {
            jsonObj?.run {
                if (has("roomId")) {
                    val roomId = get("roomId").asLong
                    gameService?.fetchRoomModel(manager, roomId) { state, rr ->
                        when (state) {
                            ProtoResultState.Empty -> {
                                val obj = JsonObject()
                                obj.addProperty("result", true)
                                // When rr or its room type is null, Gson adds isGameType as a JSON
                                // null rather than false.
                                obj.addProperty(
                                    "isGameType",
                                    rr?.getRoomType()?.let {
                                        GameMode.GameModeRegistry.isRoomMode(it)
                                    }
                                )
                                getCallJsMethodName(this)?.run {
                                    callbackWebView(this, obj)
                                }
                                // The analytics event is posted only when a room type exists, and
                                // only after the web view reply.
                                rr?.getRoomType()?.run {
                                    val event = LiveEvent(
                                        this,
                                        roomId.toString()
                                    )
                                    AnalyticsEvent.post(event)
                                }
                            }

                            ProtoResultState.Failure -> {
                                // 接口请求失败
                                getCallJsMethodName(this)?.run {
                                    logResultError(this, "getGameRoomType 接口请求失败")
                                    callbackResult(this, false)
                                }
                            }

                            else -> {
                                // No operation required
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Logger.e(e)
        }
    }

    override fun getProtocolName(): String {
        return ConfigManager.gameRoomTypeKey()
    }
}
