/*
 * Sends game-room requests to the server as protobuf messages through HttpClientHelper and turns
 * each ResultResponse.Result into a model for the caller's callbacks. Each public method builds a
 * request and picks its endpoint from APIConfigs. It also passes a ResultParser that calls one of
 * the private mapping methods below, and hands listener and errorListener straight to
 * HttpClientHelper. Only queryGameInfo sends with a tag, so leaveGame can cancel that request by
 * the same tag.
 */
package unnamed

import android.content.Context
import com.ixdevex.uplive.common.APIConfigs
import com.ixdevex.uplive.model.ResponseBaseModel
import com.ixdevex.uplive.net.HttpClientHelper
import com.ixdevex.uplive.net.ResponseCallbacks
import com.ixdevex.uplive.proto.ResultResponse
import com.ixdevex.uplive.proto.room.RoomTypeQuery
import com.ixdevex.uplive.proto.shark.SharkGameLiveRoom
import com.ixdevex.uplive.proto.shark.SharkGameQuit

class GameRoomRepository(var mContext: Context) : RoomGameApi {

    override fun queryGameInfo(tag: String, gameId: Int, listener: ResponseCallbacks.DataCallback<GameInfoModel>, errorListener: ResponseCallbacks.ErrorCallback) {
        // The request always carries the signed-in user's id from UserSession, not an id passed in
        // by the caller.
        val uid = UserSession.getUserId()
        val request = SharkGameLiveRoom.Request.newBuilder()
            .setGameIdValue(gameId)
            .setUid(uid)
            .build()
        HttpClientHelper.sendRequest(mContext, tag, request, APIConfigs.sharkLiveRoomUrl(),
            ResponseCallbacks.ResultParser<ResultResponse.Result> { mapLiveRoomResult(it) },
            listener, errorListener
        )
    }

    override fun fetchRoomInfo(roomId: Long, listener: ResponseCallbacks.DataCallback<RoomGameModeInfo>, errorListener: ResponseCallbacks.ErrorCallback) {
        val request = RoomTypeQuery.Request.newBuilder()
            .setRoomId(roomId)
            .build()
        HttpClientHelper.sendMessage<RoomGameModeInfo, ResultResponse.Result>(mContext, request, APIConfigs.roomTypeQueryUrl(),
            ResponseCallbacks.ResultParser { mapRoomTypeResult(it) },
            listener, errorListener
        )
    }

    /**
     * Cancels what HttpClientHelper holds under this tag, the same tag queryGameInfo sends with.
     */
    override fun leaveGame(tag: String) {
        HttpClientHelper.cancelByTag(tag)
    }

    /**
     * Sends a SharkGameQuit request to the quit endpoint with every id in userIds and the game
     * type, and mapQuitResult maps the reply. An exception thrown here is logged and not passed to
     * errorListener by this method.
     */
    override fun inviteUsers(gameType: Int, userIds: MutableList<Long>, listener: ResponseCallbacks.DataCallback<ResponseBaseModel>, errorListener: ResponseCallbacks.ErrorCallback) {
        try {
            HttpClientHelper.sendMessage<ResponseBaseModel, ResultResponse.Result>(mContext,
                SharkGameQuit.Request.newBuilder()
                    .addAllUids(userIds)
                    .setGameType(gameType)
                    .build(),
                APIConfigs.sharkGameQuitUrl(),
                ResponseCallbacks.ResultParser { mapQuitResult(it) },
                listener, errorListener
            )
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    /**
     * Always returns a GameInfoModel. It gets room id, room uid and match id only when the code is
     * SC_SUCCESS and the payload packs a SharkGameLiveRoom.Response. Otherwise, or if unpacking
     * throws, the caller gets an empty model rather than null.
     */
    private fun mapLiveRoomResult(result: ResultResponse.Result?): Any {
        val gameInfo = GameInfoModel()
        try {
            if (result != null) {
                // Checking the Any payload's type with `is` first keeps unpack from being tried on
                // a different message type.
                if (result.code == ResultResponse.Code.SC_SUCCESS && result.data.`is`(SharkGameLiveRoom.Response::class.java)) {
                    result.data.unpack(SharkGameLiveRoom.Response::class.java).let {
                        Logger.d("GameRoomLiveMatch", "gameLiveRoom = ${it} ")
                        gameInfo.setRoomId(it.roomId)
                        gameInfo.setRoomUid(it.roomUid)
                        gameInfo.setGameMatchId(it.gameMatchId)
                    }
                }
            }
        } catch (e: Exception) {
            Logger.logException(e)
        }
        return gameInfo
    }

    /**
     * Returns null unless the result succeeded and packs a RoomTypeQuery.Response. Its mode comes
     * from GameModeRegistry.fromType on roomType. If unpack or fromType throws after the model is
     * created, the caller gets a model with no mode set.
     */
    private fun mapRoomTypeResult(data: Any?): Any? {
        var roomType: RoomGameModeInfo? = null
        try {
            Logger.d("getGameRoomType", "response : $data ")
            if (data != null && data is ResultResponse.Result && data.code == ResultResponse.Code.SC_SUCCESS &&
                data.data.`is`(RoomTypeQuery.Response::class.java)
            ) {
                roomType = RoomGameModeInfo()
                roomType.setGameMode(
                    GameMode.GameModeRegistry.fromType(
                        data.data.unpack(RoomTypeQuery.Response::class.java).roomType
                    )
                )
            }
        } catch (e: Exception) {
            Logger.d("getGameRoomType", "get  error ")
        }
        return roomType
    }

    /**
     * Copies msg and code as they are, with no success check. A null result gives a model whose
     * msg and code are both null.
     */
    private fun mapQuitResult(resultA: ResultResponse.Result?): Any {
        var model = ResponseBaseModel()
        try {
            Logger.log("gameQuitRequest it = $resultA ")
            model.msg = resultA?.msg
            model.code = resultA?.code
        } catch (e: Exception) {
            Logger.logException(e)
        }
        return model
    }
}
