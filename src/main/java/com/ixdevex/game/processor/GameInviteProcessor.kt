/*
 * Creates a VIP room for a pending game invite and reports the outcome to the web page's JS
 * callback. The request must carry roomId, roomType and roomPrice; otherwise nothing happens and
 * no callback is sent. The invited uid is read from sharedDataModel and reset to 0 after an Empty
 * result, so repeating the same request afterwards lands in the missing-uid branch.
 */
package com.ixdevex.game.processor

import com.ixdevex.game.base.GameBaseContext
import com.ixdevex.game.base.processor.GameProtocolProcessor
import com.ixdevex.game.base.protocol.BaseHandleProtocol
import com.google.gson.JsonObject
import unnamed.ConfigManager
import unnamed.Logger
import unnamed.ProtoResultState

class GameInviteProcessor(manager: GameBaseContext, handleProtocol: BaseHandleProtocol) : GameProtocolProcessor(manager, handleProtocol) {
    override fun process(jsonObj: JsonObject?) {
        jsonObj?.run {
            if (has("roomId") && has("roomType") && has("roomPrice")) {
                val uid = sharedDataModel.getGameInviteUid()
                // A uid of 0 or below means there is no pending invite, and the page gets a false
                // result.
                if (uid > 0) {
                    // With a null gameService the call is skipped and no callback fires at all.
                    gameService?.createVipRoom(
                        manager,
                        uid,
                        get("roomId").asString,
                        get("roomType").asString,
                        get("roomPrice").asString
                    ) {
                        when (it) {
                            ProtoResultState.Empty -> {
                                sharedDataModel.setGameInviteUid(0)
                                getCallJsMethodName(this)?.run {
                                    callbackResult(this,true)
                                }
                            }

                            ProtoResultState.Failure -> {
                                getCallJsMethodName(this)?.run {
                                    logResultError(this, "getGameInviteUser 接口请求失败")
                                    callbackResult(this,false)
                                }

                            }

                            else -> {
                                // No operation required
                            }
                        }

                        // Logged for every result state, including the ones ignored above.
                        Logger.d(TAG, "onGameRoomCreated.toInviteUid=$uid,result=$it")
                    }
                } else {
                    getCallJsMethodName(this)?.run {
                        logResultError(this, "inviteUid 为空")
                        callbackResult(this,false)
                    }
                }
            }
        }
    }

    override fun getProtocolName(): String {
        return ConfigManager.gameInviteKey()
    }
}
