/*
 * Handles the invite-join protocol message by checking that the JSON has roomId, roomType and
 * roomPrice, then fetching game model data while a loading indicator is shown. On an Empty result
 * it joins the room with those values and the fetched data. Results go back through the JS method
 * name taken from the message, when there is one.
 */
package com.ixdevex.game.processor

import com.ixdevex.game.base.GameBaseContext
import com.ixdevex.game.base.processor.GameProtocolProcessor
import com.ixdevex.game.base.protocol.BaseHandleProtocol
import com.google.gson.JsonObject
import unnamed.ConfigManager
import unnamed.ProtoResultState

class GameInviteJoinProcessor constructor(manager: GameBaseContext, handleProtocol: BaseHandleProtocol) : GameProtocolProcessor(manager, handleProtocol) {

    override fun getProtocolName(): String {
        return ConfigManager.inviteProtocolName
    }

    override fun process(jsonObj: JsonObject?) {
        jsonObj?.let {
            // The inline let makes the return below leave process itself, so no loading or query
            // starts when a key is missing; with no JS method name the failure is silent.
            if (!it.has("roomId") || !it.has("roomType") || !it.has("roomPrice")) {
                getCallJsMethodName(it)?.let { callMethod ->
                    logResultError(callMethod, "游戏协议参数 roomId，roomType，roomPrice 不存在")
                    callbackResult(callMethod, false)
                }
                return
            }
            manager.showLoading()
            gameDao?.queryGameModel(manager, 1) { state, data ->
                manager.hideLoading()
                if (state == ProtoResultState.Failure) {
                    getCallJsMethodName(it)?.let { callMethod ->
                        logResultError(callMethod, "getGameInviteFriendList 接口请求失败")
                        callbackResult(callMethod, false)
                    }
                } else if (state == ProtoResultState.Empty) {
                    getCallJsMethodName(it)?.let { callMethod -> callbackResult(callMethod, true) }
                    // Example: roomId "88", roomType 2, roomPrice 100 gives joinRoom("88", 2, 100,
                    // data); states other than Failure and Empty do nothing.
                    manager.joinRoom(it.get("roomId").asString, it.get("roomType").asInt, it.get("roomPrice").asInt, data)
                }
            }
        }
    }
}
