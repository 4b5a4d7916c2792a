/*
 * Maintains the openId-to-uid map held in sharedDataModel from room station messages rather than
 * from JS requests. Because process is empty, JSON requests under "openid_2_uid" change nothing.
 * Updates arrive through onStationMessage, and the refresh path completes asynchronously in a
 * query callback. Anything else reading the shared map sees whatever state the most recent message
 * or query left behind.
 */
package com.ixdevex.game.processor

import com.ixdevex.game.base.GameBaseContext
import com.ixdevex.game.base.processor.GameProtocolProcessor
import com.ixdevex.game.base.protocol.BaseHandleProtocol
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import unnamed.GameRoomMessage
import unnamed.Logger
import unnamed.ProtoResultState

/**
 * Keeps sharedDataModel.getOpenIdUidMap() in step with the room: code 1018 rebuilds it from a server query,
 * code 1019 merges in pushed pairs.
 */
class OpenId2UidProcessor constructor(manager: GameBaseContext, handleProtocol: BaseHandleProtocol) : GameProtocolProcessor(manager, handleProtocol) {

    override fun getProtocolName(): String {
        return "openid_2_uid"
    }

    /**
     * Left empty, so this protocol has no JS-initiated action.
     */
    public override fun process(jsonObj: JsonObject?) {

    }

    override fun onStationMessage(message: GameRoomMessage) {
        // The base handling runs before the code-specific handling below.
        super.onStationMessage(message)
        Logger.d(TAG, "openId 2 Uid message = ${message}")
        when (message.code) {
            1018 -> {
                // The room id is read when the message arrives. The map changes only later, inside
                // the query callback.
                checkVipRoomState(sharedDataModel.getRoomId().toString())
            }

            // 同步游戏用户的 openId 与 uid
            1019 -> {
                // Payloads that are not strings are skipped without any change.
                val data = message.data as? String
                if (data != null) {
                    val dataElement = JsonParser().parse(data)
                    // A top-level array or primitive ends handling. "uidInfos" must be present and
                    // be an object, otherwise the asJsonObject call throws out of this method.
                    if (!dataElement.isJsonObject) {
                        return
                    }
                    val uidInfoStr = dataElement.asJsonObject.get("uidInfos").asJsonObject.toString()
                    // Example: {"uidInfos":{"abc":42}} yields one entry with key "abc" and value
                    // 42. A non-numeric value makes asLong throw.
                    val uidInfoMap = Gson().fromJson(uidInfoStr, JsonObject::class.java).entrySet()
                    uidInfoMap.map {
                        val openId = it.key.toString()
                        val uid = it.value.asLong
                        // Pairs are merged: an existing openId is overwritten and other entries
                        // are kept.
                        sharedDataModel.getOpenIdUidMap().put(openId, uid)
                    }
                    Logger.d(TAG, "StationMessagesCodeConstant.OPENID_SYNC_GAME_USERS ," +
                            "openId2Uid = ${sharedDataModel.getOpenIdUidMap()}")
                }
            }
        }
    }

    /**
     * 查询房间玩家信息，刷新 openId 到 uid 的映射
     */
    private fun checkVipRoomState(roomId: String) {
        Logger.d(TAG, "checkVipRoomState.roomId=${roomId}")
        // If gameRoomApi is null, no query is made and the map keeps its current contents.
        gameRoomApi?.queryPlayerInfo(manager, roomId) { state, proto ->
            when (state) {
                ProtoResultState.Failure -> {
                    // On failure the previous map is kept unchanged.
                    Logger.d(TAG, "checkVipRoomState.state = ${state}")
                }

                ProtoResultState.Empty -> {
                    try {
                        Logger.d(TAG, "checkVipRoomState.state = ${state} ")
                        // Empty is the state handled as a result here. Clearing first drops
                        // players no longer in the room, and a null content leaves the map empty.
                        sharedDataModel.getOpenIdUidMap().clear()
                        proto?.content?.map {
                            // Entries with a null accessId all fall back to one shared key, so the
                            // last such uid wins.
                            sharedDataModel.getOpenIdUidMap().put(it.accessId ?: "", it.uid)
                        }
                        Logger.d(TAG, "checkVipRoomState.state = ${state} ,openId2Uid = ${sharedDataModel.getOpenIdUidMap()}")
                    } catch (ex: Exception) {
                        // Because the map was cleared first, an exception here can leave it
                        // partially filled.
                        Logger.error(ex)
                    }
                }
            }
        }
    }
}
