/*
 * The balloon game's backend requests. Each call returns nothing and reports only through the
 * listener it is given.
 */
package com.ixdevex.uplive.live.balloon.dao

import com.ixdevex.uplive.live.balloon.model.BalloonBallRankModel
import com.ixdevex.uplive.live.balloon.model.BalloonConfigModel
import com.ixdevex.uplive.live.balloon.model.BalloonDrawModel
import com.ixdevex.uplive.live.balloon.model.BalloonRecordModel
import com.ixdevex.uplive.live.balloon.model.BalloonRoomModel
import com.ixdevex.uplive.net.NetCallbacks
import com.ixdevex.uplive.proto.game.GameLuckDraw
import com.ixdevex.uplive.proto.game.GameOpen

/** Backend calls of the balloon game. */
interface BalloonDao {
    /**
     * Takes uid before roomId, the reverse of getGameConfig.
     */
    fun getGameSwitch(uid: Long, roomId: Long, listener: NetCallbacks.ResponseListener<GameOpen.Response>)
    fun getGameBallList(listener: NetCallbacks.ResponseListener<BalloonBallRankModel>)
    fun getGameConfig(roomId: Long, uid: Long, listener: NetCallbacks.ResponseListener<BalloonConfigModel>)
    fun getGameLuckDraw(request: GameLuckDraw.Request, listener: NetCallbacks.ResponseListener<BalloonDrawModel>)
    /**
     * The record and rank dialogs pass the result to BalloonTextAdapter.setItems, which shows the
     * empty text for both null and an empty list.
     */
    fun getGameLuckDrawList(listener: NetCallbacks.ResponseListener<MutableList<BalloonRecordModel>>)
    fun getGameSkyList(listener: NetCallbacks.ResponseListener<MutableList<BalloonRoomModel>>)
}
