/*
 * Handles station messages for the follow feature. Code 1005 fetches the follow list and only logs
 * the resulting state. Code 1008 sends a follow request with the message payload and forwards the
 * result to the follow-list protocol as a 1009 message.
 */
package com.ixdevex.game.processor

import com.ixdevex.game.base.GameBaseContext
import com.ixdevex.game.base.processor.GameProtocolProcessor
import com.ixdevex.game.base.protocol.BaseHandleProtocol
import com.google.gson.JsonObject
import unnamed.ConfigManager
import unnamed.GameRoomMessage
import unnamed.Logger
import unnamed.ProtoResultState

class FollowStationProcessor(
        manager: GameBaseContext,
        handleProtocol: BaseHandleProtocol
) : GameProtocolProcessor(manager, handleProtocol) {

    override fun onStationMessage(msg: GameRoomMessage) {
        // Base handling runs for every message before the code switch, and codes other than 1005
        // and 1008 get nothing more here.
        super.onStationMessage(msg)
        when (msg.code) {
            1005 -> {
                //拉取关注列表
                gameApi?.getFollowList(manager, FollowLogCallback)
            }
            1008 -> {
                //发起关注请求，成功后转发 1009 消息
                sendFollowRequest(msg.data)
            }
        }
    }

    override fun getProtocolName(): String {
        return "follow"
    }

    private fun sendFollowRequest(data: Any?) {
        // A null payload sends no request.
        data?.let {
            gameApi?.requestFollow(manager, data) { type, result ->
                when (type) {
                    ProtoResultState.Failure -> {
                    }
                    // Only the Empty state forwards anything, and a null result is not forwarded.
                    // Failure does nothing.
                    ProtoResultState.Empty -> {
                        result?.let {
                            sendStationMessages(ConfigManager.followListProtocolName(), GameRoomMessage(1009, result))
                        }
                    }
                }
            }
        }

    }

    override fun process(jsonObj: JsonObject?) {

    }

    /**
     * Single stateless object passed as the follow-list callback; it only writes the returned
     * state to the log.
     */
    private object FollowLogCallback : (ProtoResultState) -> Unit {
        override fun invoke(state: ProtoResultState) {
            Logger.info("GameSharkManager.getFollowList.response=$state")
        }
    }
}
