/*
 * Declares the asynchronous requests of the game matching and game room feature. No method returns
 * a value; each one delivers its result through the ResponseListener it is given, typed to the
 * model that request yields. Callers therefore get results later, in the callback, and must not
 * read results right after a call.
 */
package com.ixdevex.uplive.game.dao

import com.ixdevex.game.base.model.GameSharkStateModel
import com.ixdevex.uplive.game.model.GameRewardModel
import com.ixdevex.uplive.game.model.GamesharkInfoModel
import com.ixdevex.uplive.model.ResponseBaseModel
import com.ixdevex.uplive.model.db.LiveListModel
import com.ixdevex.uplive.model.event.BattlePassEvent
import com.ixdevex.uplive.net.NetCallbacks.ResponseListener
import com.ixdevex.uplive.proto.FollowMutualConcernList
import com.ixdevex.uplive.sharkhome.model.GameResumeModel

interface GameSharkDao {
    /**
     * Counts, mode, amount and the prop flag are all passed as strings, while raceId and raceLevel
     * may be null.
     */
    fun matchGameRequest(peoples:String, modelType:String, amount:String, isprop:String, raceId:String?, raceLevel:String?,listener: ResponseListener<GameSharkStateModel>)
    fun getPartyRoomList(listener: ResponseListener<MutableList<LiveListModel>>)
    fun getHotRoomList(listener: ResponseListener<MutableList<LiveListModel>>)
    fun checkGameRequest(listener: ResponseListener<GameSharkStateModel>)
    fun getGameInfoVipRequest(roomId: Long, userType: Int,listener: ResponseListener<GamesharkInfoModel>)
    fun getGameRoomVipRequest(roomId :String,listener: ResponseListener<GameSharkStateModel>)
    fun quitGameRequest(userIds:List<Long>,listener: ResponseListener<ResponseBaseModel>)
    fun startGameRequest(userIds:List<Long>,listener: ResponseListener<ResponseBaseModel>)
    fun cancelMatchGameRequest(listener: ResponseListener<ResponseBaseModel>)
    /**
     * Yields only a Boolean, not the follow list itself.
     */
    fun getFollowList(listener: ResponseListener<Boolean>)
    fun getGameInviteFriendList(pageNum: Int, listener: ResponseListener<FollowMutualConcernList.Response>)
    /**
     * Room identifier, type and price are strings here, while the invited user is a Long uid.
     */
    fun getGameInviteUser(uid: Long,vipRoomId:String,roomType:String,roomPrice:String,listener: ResponseListener<ResponseBaseModel>)
    fun checkMoreGameStateRequest(listener: ResponseListener<GameResumeModel>)
    fun getOauthCodeRequest(listener: ResponseListener<ResponseBaseModel>)
    fun checkRewardCoinRequest(listener: ResponseListener<GameRewardModel>)
    fun getBattlePassRequest(listener: ResponseListener<BattlePassEvent>)
}
