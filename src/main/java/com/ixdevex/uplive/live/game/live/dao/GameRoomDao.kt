/*
 * Declares the backend calls for game rooms, covering quitting a game, silver exchange, room
 * preparation, room matching, room game type and status, and changing a room's type. Calls come in
 * two shapes: a success and error listener pair, or a single callback that receives the result.
 */
package com.ixdevex.uplive.live.game.live.dao

import com.ixdevex.uplive.live.game.live.model.GameLiveRoomMatchModel
import com.ixdevex.uplive.live.game.model.GameRoomTypeModel
import com.ixdevex.uplive.live.model.RoomInfoModel
import com.ixdevex.uplive.live.model.RoomTypeModResponse
import com.ixdevex.uplive.main.model.SliverExchangeConfigModel
import com.ixdevex.uplive.model.ResponseBaseModel
import com.ixdevex.uplive.net.NetCallbacks.ErrorCallback
import com.ixdevex.uplive.net.NetCallbacks.ResponseListener
import com.ixdevex.uplive.proto.RoomAnchorLivePrepare
import com.ixdevex.uplive.proto.activity.SilverCoinAuthentClaim
import com.ixdevex.uplive.proto.mall.MallDiamondExchangeSilver
import com.ixdevex.uplive.proto.mall.MallDiamondExchangeSilverConfig
import com.ixdevex.uplive.proto.room.RoomTypeMod
import com.ixdevex.uplive.proto.shark.SharkGameRoomStatus

/** Backend calls of game rooms. */
interface GameRoomDao {
    fun gameQuitRequest(gameType: Int, userIds: MutableList<Long>, listener: ResponseListener<ResponseBaseModel>, errorListener: ErrorCallback)
    fun exchangeSliver(request: MallDiamondExchangeSilver.Request, listener: ResponseListener<MallDiamondExchangeSilver.Response?>, errorListener: ErrorCallback)
    /**
     * Cancels by tag; getGameRoomLive is the only other call here that takes a tag string.
     */
    fun cancelRequest(tag: String)
    fun getSliverExchangeConfig(request: MallDiamondExchangeSilverConfig.Request, listener: ResponseListener<SliverExchangeConfigModel?>, errorListener: ErrorCallback)
    /**
     * There is no separate error path, and the nullable response means the callback must handle
     * null.
     */
    fun getSilvercoinConfig(request: SilverCoinAuthentClaim.Request, callBack: (response: SilverCoinAuthentClaim.Response?) -> Unit)
    fun getRoomPrepare(request: RoomAnchorLivePrepare.Request, callBack: (response: RoomInfoModel?) -> Unit)
    /**
     * A returned model with no roomId means no room matched, so check roomId and not just the
     * model.
     */
    fun getGameRoomLive(tag: String, gameId: Int, listener: ResponseListener<GameLiveRoomMatchModel?>, errorListener: ErrorCallback)
    fun getGameRoomType(roomId: Long, listener: ResponseListener<GameRoomTypeModel?>, errorListener: ErrorCallback)
    /**
     * The status arrives as a plain Int, never null, with no error path.
     */
    fun gameRoomStatus(request: SharkGameRoomStatus.Request, callBack: (response: Int) -> Unit)
    /**
     * As with the other single-callback calls, the callback must handle a null response.
     */
    fun modifyRoomTypeMod(request: RoomTypeMod.Request, callBack: (response: RoomTypeModResponse?) -> Unit)
}
