/*
 * Declares five game requests. Each takes a nullable request object, a nullable response listener
 * and a nullable error callback.
 */
package com.ixdevex.uplive.live.dao

import com.ixdevex.uplive.live.model.TruthGameRewardResponse
import com.ixdevex.uplive.model.ResponseBaseModel
import com.ixdevex.uplive.net.NetCallbacks
import com.ixdevex.uplive.proto.RoomMultiliveGameInvite
import com.ixdevex.uplive.proto.RoomMultiliveGameJoin
import com.ixdevex.uplive.proto.RoomMultiliveGameJump
import com.ixdevex.uplive.proto.RoomMultiliveGameReward
import com.ixdevex.uplive.proto.RoomMultiliveGameWait

/** Backend calls of the truth-or-dare game. */
interface TruthGameDao {
    /**
     * Sends a RoomMultiliveGameInvite request.
     */
    fun multiGameInvite(request: RoomMultiliveGameInvite.Request?, listener: NetCallbacks.ResponseListener<ResponseBaseModel>?, errorListener: NetCallbacks.ErrorCallback?)
    /**
     * One request type, RoomMultiliveGameJoin, serves this call under its join-or-quit name.
     */
    fun multiGameJoinOrQuit(request: RoomMultiliveGameJoin.Request?, listener: NetCallbacks.ResponseListener<ResponseBaseModel>?, errorListener: NetCallbacks.ErrorCallback?)
    fun multiGameJump(request: RoomMultiliveGameJump.Request?, listener: NetCallbacks.ResponseListener<ResponseBaseModel>?, errorListener: NetCallbacks.ErrorCallback?)
    /**
     * The only call here whose listener receives a TruthGameRewardResponse rather than a
     * ResponseBaseModel.
     */
    fun multiGameReward(request: RoomMultiliveGameReward.Request?, listener: NetCallbacks.ResponseListener<TruthGameRewardResponse>?, errorListener: NetCallbacks.ErrorCallback?)
    /**
     * Sends a RoomMultiliveGameWait request.
     */
    fun multiGameWaitOrGiveUp(request: RoomMultiliveGameWait.Request?, listener: NetCallbacks.ResponseListener<ResponseBaseModel>?, errorListener: NetCallbacks.ErrorCallback?)
}
