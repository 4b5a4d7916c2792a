/*
 * Handles a cancel-match request from the game: it drops any pending CANCEL_MATCH message on the
 * manager's handler, then calls logout on gameRoomApi and answers the JS callback named in the
 * request with false on Failure or true on Empty.
 */
package com.ixdevex.game.processor

import com.ixdevex.game.base.GameBaseContext
import com.ixdevex.game.base.processor.GameProtocolProcessor
import com.ixdevex.game.base.protocol.BaseHandleProtocol
import com.google.gson.JsonObject
import unnamed.ConfigManager
import unnamed.MessageType
import unnamed.ProtoResultState

/**
 * 取消匹配
 */
class CancelMatchProcessor(manager: GameBaseContext, handleProtocol: BaseHandleProtocol) :
    GameProtocolProcessor(manager, handleProtocol) {
    override fun getProtocolName(): String = ConfigManager.cancelMatchProtocolName()

    override fun process(jsonObj: JsonObject?) {
        if (jsonObj != null) {
            manager.getHandler().removeMessages(MessageType.CANCEL_MATCH.id())
            // States other than Failure and Empty send no reply, and a null gameRoomApi means
            // neither logout nor any reply happens.
            gameRoomApi?.logout(manager) { state ->
                if (state == ProtoResultState.Failure) {
                    getCallJsMethodName(jsonObj)?.let {
                        logResultError(it, "cancelMatchGameRequest 接口请求失败")
                        callbackResult(it, false)
                    }
                } else if (state == ProtoResultState.Empty) {
                    getCallJsMethodName(jsonObj)?.let {
                        callbackResult(it, true)
                    }
                }
            }
        }
    }
}
