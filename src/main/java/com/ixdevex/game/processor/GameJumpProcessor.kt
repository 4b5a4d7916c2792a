/*
 * Turns a JSON jump request into a game-entry call. gameMode selects a jump-type string, gameState
 * sets the recharge flag and roomId gives the room id, and GameEnterManager.enterGame performs the
 * entry. Its callback sends true or false to the JS method named in the request. After a
 * successful entry with closeType 1, the callback also finishes the activity. A null request does
 * nothing, and a request without gameMode reports false.
 */
package com.ixdevex.game.processor

import com.ixdevex.game.base.GameBaseContext
import com.ixdevex.game.base.processor.GameProtocolProcessor
import com.ixdevex.game.base.protocol.BaseHandleProtocol
import com.google.gson.JsonObject
import unnamed.ConfigManager
import unnamed.GameEnterManager

internal class GameJumpProcessor(manager: GameBaseContext, handleProtocol: BaseHandleProtocol) : GameProtocolProcessor(manager, handleProtocol) {

    override fun getProtocolName(): String = ConfigManager.gameJump()

    /**
     * Nothing is reported back when jsonObj is null, because every callback path sits inside this
     * check.
     */
    override fun process(jsonObj: JsonObject?) {
        if (jsonObj != null) {
            if (jsonObj.has("gameMode")) {
                val gameMode = jsonObj.get("gameMode").asInt
                // Modes outside 0 to 7 keep this default, so gameMode 9 jumps the same way as
                // gameMode 1.
                var gameType = "jump_type_match"
                when (gameMode) {
                    1 -> {
                        gameType = "jump_type_match"
                    }
                    2 -> {
                        gameType = "jump_type_shop"    // 商城
                    }
                    3 -> {
                        gameType = "jump_type_act"   // 活动
                    }
                    4 -> {
                        gameType = "jump_type_rank"   // 排行榜
                    }
                    5 -> {
                        gameType = "jump_type_battle_pass"
                    }
                    6 -> {
                        gameType = "jump_type_vip_room"   // 贵族房间
                    }
                    7 -> {
                        gameType = "jump_type_rice"
                    }
                    0 -> {
                        gameType = "jump_type_face"
                    }
                }
                // Only a gameState of exactly 1 sets the flag; a missing key or any other number,
                // such as 2, leaves it false.
                var startRecharge = false
                if (jsonObj.has("gameState")) {
                    startRecharge = jsonObj.get("gameState").asInt == 1
                }
                var actRoomId = ""
                if (jsonObj.has("roomId")) {
                    actRoomId = jsonObj.get("roomId").asString
                }

                if (jsonObj.has("roomId")) {
                    actRoomId = jsonObj.get("roomId").asString
                }
                // The last argument is passed as null; the result arrives through the lambda,
                // which answers the caller either way.
                GameEnterManager.enterGame(manager, gameType, startRecharge, { success ->
                    if (success) {
                        val methodName = getCallJsMethodName(jsonObj)
                        if (methodName != null) {
                            callbackResult(methodName, true)
                        }
                        // finish() runs only after the true result has been sent, so the JS method
                        // is answered before the activity is closed.
                        if (jsonObj.has("closeType") && jsonObj.get("closeType").asInt == 1) {
                            manager.activity.finish()
                        }
                    } else {
                        val methodName = getCallJsMethodName(jsonObj)
                        if (methodName != null) {
                            callbackResult(methodName, false)
                        }
                    }
                }, actRoomId, null)
            } else {
                // The error log and the false result are both skipped when the request names no
                // callback method.
                val methodName = getCallJsMethodName(jsonObj)
                if (methodName != null) {
                    logResultError(methodName, "游戏协议 gameMode 参数不存在")
                    callbackResult(methodName, false)
                }
            }
        }
    }
}
