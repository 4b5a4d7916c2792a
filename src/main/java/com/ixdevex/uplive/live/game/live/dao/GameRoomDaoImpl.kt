/*
 * Sends the game-room server calls as protobuf requests and turns each reply's result envelope
 * into app models or callback values. Most methods give ApiRequests.post a request, a URL from
 * APIConfigs or LiveAPIConfigs, and a ResultCallback. That callback checks for SC_SUCCESS and a
 * payload of the expected type before unpacking it, then passes the converted value to the
 * caller's listener or lambda. getGameRoomType instead builds its own call through RequestManager
 * and delivers its results through BackgroundExecutor. Room-prepare and room-type changes go to a
 * ChatRoomDao that is created on first use and then shared.
 */
package com.ixdevex.uplive.live.game.live.dao

import android.content.Context
import com.ixdevex.game.mode.LiveRoomGameMode
import com.ixdevex.uplive.common.APIConfigs
import com.ixdevex.uplive.live.game.live.model.GameLiveRoomMatchModel
import com.ixdevex.uplive.live.game.model.GameRoomTypeModel
import com.ixdevex.uplive.live.model.RoomInfoModel
import com.ixdevex.uplive.live.model.RoomTypeModResponse
import com.ixdevex.uplive.live.utils.LiveAPIConfigs
import com.ixdevex.uplive.main.model.SliverExchangeConfig
import com.ixdevex.uplive.main.model.SliverExchangeConfigModel
import com.ixdevex.uplive.model.ResponseBaseModel
import com.ixdevex.uplive.net.ApiRequests
import com.ixdevex.uplive.net.NetCallbacks.ErrorCallback
import com.ixdevex.uplive.net.NetCallbacks.ResponseListener
import com.ixdevex.uplive.net.NetCallbacks.ResultCallback
import com.ixdevex.uplive.proto.ResultResponse
import com.ixdevex.uplive.proto.RoomAnchorLivePrepare
import com.ixdevex.uplive.proto.activity.SilverCoinAuthentClaim
import com.ixdevex.uplive.proto.mall.MallDiamondExchangeSilver
import com.ixdevex.uplive.proto.mall.MallDiamondExchangeSilverConfig
import com.ixdevex.uplive.proto.room.RoomTypeMod
import com.ixdevex.uplive.proto.room.RoomTypeQuery
import com.ixdevex.uplive.proto.shark.SharkGameLiveRoom
import com.ixdevex.uplive.proto.shark.SharkGameQuit
import com.ixdevex.uplive.proto.shark.SharkGameRoomStatus
import unnamed.ApiCall
import unnamed.ApiCallback
import unnamed.RequestData as ApiRequest
import unnamed.ApiResponse
import unnamed.BackgroundExecutor
import unnamed.ChatRoomDao
import unnamed.ChatRoomDaoImpl
import unnamed.ErrorHandler
import unnamed.Logger
import unnamed.RequestManager
import unnamed.ResponseMapper
import unnamed.UrlConfig
import unnamed.UserInfoUtils
import java.util.ArrayList
import java.util.UUID

/**
 * Every request but the tagged live-room match reads mContext when the call is made, so
 * reassigning it affects later calls only.
 */
class GameRoomDaoImpl(var mContext: Context) : GameRoomDao {

    /**
     * Created by getRoomPrepare or modifyRoomTypeMod when null, then reused by both; assigning it
     * from outside replaces the instance both of them delegate to.
     */
    var chatRoomDao: ChatRoomDao? = null

    override fun gameQuitRequest(gameType: Int, userIds: MutableList<Long>, listener: ResponseListener<ResponseBaseModel>, errorListener: ErrorCallback) {
        try {
            // Sends all user ids and the game type in one quit request; an exception while
            // building or posting is logged and swallowed, so neither listener is called in that
            // case.
            ApiRequests.post(
                mContext, SharkGameQuit.Request.newBuilder()
                    .addAllUids(userIds)
                    .setGameType(gameType)
                    .build(),
                APIConfigs.getGameQuitUrl(),
                ResultCallback {
                    // The model is built before the null check, so a null result still reaches the
                    // listener as a ResponseBaseModel with default msg and code.
                    val model = ResponseBaseModel()
                    try {
                        Logger.log("gameQuitRequest it = $it ")
                        it?.let {
                            model.msg = it.msg
                            model.code = it.code
                        }
                    } catch (e: Exception) {
                        Logger.error(e)
                    }
                    model
                },
                listener,
                errorListener)
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * Returns the unpacked response only on success, and first pushes the new diamond and silver
     * balances into UserInfoUtils so the local balances follow the server.
     */
    override fun exchangeSliver(request: MallDiamondExchangeSilver.Request, listener: ResponseListener<MallDiamondExchangeSilver.Response?>, errorListener: ErrorCallback) {
        ApiRequests.post(
            mContext,
            request,
            APIConfigs.getExchangeSliverUrl(),
            ResultCallback {
                try {
                    // All three checks must pass; a non-success code or a payload of another type
                    // falls through to null.
                    if (it != null && it.code == ResultResponse.Code.SC_SUCCESS && it.data.`is`(MallDiamondExchangeSilver.Response::class.java)) {
                        val data = it.data.unpack(MallDiamondExchangeSilver.Response::class.java) as MallDiamondExchangeSilver.Response
                        Logger.debug("exchangeSliver", "exchangeSliver$data")
                        UserInfoUtils.updateDiamond(data.diamond, "GameRoomDaoIMple_exchangeSliver")
                        UserInfoUtils.updateSilver(data.silver)
                        return@ResultCallback data
                    }
                } catch (e: Exception) {
                    Logger.error(e)
                }
                // Reached after any failed check or caught exception, so the listener receives
                // null.
                return@ResultCallback null
            },
            listener,
            errorListener
        )
    }

    /**
     * Cancels the tag in both ApiRequests and RequestManager, since the calls in this class go
     * through one or the other.
     */
    override fun cancelRequest(tag: String) {
        ApiRequests.cancel(tag)
        RequestManager.getInstance().cancel(tag)
    }

    override fun getSliverExchangeConfig(request: MallDiamondExchangeSilverConfig.Request, listener: ResponseListener<SliverExchangeConfigModel?>, errorListener: ErrorCallback) {
        ApiRequests.post(
            mContext,
            request,
            APIConfigs.getExchangeSliverConfigUrl(),
            ResultCallback {
                try {
                    if (it != null && it.code == ResultResponse.Code.SC_SUCCESS && it.data.`is`(MallDiamondExchangeSilverConfig.Response::class.java)) {
                        val data = it.data.unpack(MallDiamondExchangeSilverConfig.Response::class.java) as MallDiamondExchangeSilverConfig.Response
                        Logger.debug("getSliverExchangeConfig", "getExchangeCoinConfig" + data.configCount)

                        // Copies each diamond/silver pair in server order; an empty list still
                        // yields a model with no configs rather than null.
                        val configs = ArrayList<SliverExchangeConfig>()
                        if (data?.configList != null && data.configList.isNotEmpty()) {
                            for (config in data.configList) {
                                configs.add(SliverExchangeConfig(config.diamond, config.silver))
                            }
                        }

                        // The first argument is a fixed 1000 that does not depend on the response.
                        return@ResultCallback SliverExchangeConfigModel(1000, configs)
                    }
                } catch (e: Exception) {
                    Logger.error(e)
                }
                return@ResultCallback null
            },
            listener,
            errorListener
        )
    }

    /**
     * Reports through one lambda: the unpacked response on success, or null for a non-success
     * code, a mismatched payload, an exception or a network error.
     */
    override fun getSilvercoinConfig(request: SilverCoinAuthentClaim.Request, callBack: (response: SilverCoinAuthentClaim.Response?) -> Unit) {
        Logger.log("GameRoomDaoImpl getSilvercoinConfig request roomAnchorUid = ${request.roomAnchorUid} , isVideoRoom = ${request.isVideoRoom}")
        ApiRequests.post(
            mContext,
            request,
            LiveAPIConfigs.silvercoinConfigUrl,
            ResultCallback {
                try {
                    // The payload type is checked before the code, so a non-success msg is logged
                    // only when the data still has the expected type.
                    if (it != null && it.data.`is`(SilverCoinAuthentClaim.Response::class.java)) {
                        if (it.code == ResultResponse.Code.SC_SUCCESS) {
                            return@ResultCallback it.data.unpack(SilverCoinAuthentClaim.Response::class.java) as SilverCoinAuthentClaim.Response
                        } else {
                            Logger.log("GameRoomDaoImpl getSilvercoinConfig response msg = ${it.msg}")
                        }
                    }
                } catch (e: Exception) {
                    Logger.error(e)
                }
                return@ResultCallback null
            },
            {
                // The converted value is checked by type again, so the lambda gets either a typed
                // response or null.
                callBack(if (it is SilverCoinAuthentClaim.Response) it else null)
            },
            {
                callBack(null)
            }
        )
    }

    /**
     * Creates the ChatRoomDao on first use and maps its error path to callBack(null), so callers
     * see a single nullable result.
     */
    override fun getRoomPrepare(request: RoomAnchorLivePrepare.Request, callBack: (response: RoomInfoModel?) -> Unit) {
        Logger.log("GameRoomDaoImpl getRoomPrepare request")
        if (chatRoomDao == null) {
            chatRoomDao = ChatRoomDaoImpl(mContext)
        }
        chatRoomDao?.getRoomPrepare(request, {
            callBack(it)
        }, {
            callBack(null)
        })
    }

    override fun getGameRoomLive(tag: String, gameId: Int, listener: ResponseListener<GameLiveRoomMatchModel?>, errorListener: ErrorCallback) {
        // Holds the current user's id from UserInfoUtils, which is sent as the request uid.
        val lastRoomId = UserInfoUtils.getUserId()
        val request = SharkGameLiveRoom.Request.newBuilder()
            .setGameIdValue(gameId)
            .setUid(lastRoomId)
            .build()
        Logger.debug("getGameRoomLive", "request = $request")
        ApiRequests.send(
            com.ixdevex.uplive.net.ApiRequest().apply { this.request = request; url = APIConfigs.getGameLiveRoomMatch(); this.tag = tag }, ResultCallback {
                // The listener always gets a model. Its fields keep their defaults unless the
                // result is a success carrying a SharkGameLiveRoom payload, so a failed match
                // shows only as those default values.
                var model = GameLiveRoomMatchModel()
                try {
                    it?.run {
                        if (code == ResultResponse.Code.SC_SUCCESS && data.`is`(SharkGameLiveRoom.Response::class.java)) {
                            val response = data.unpack(SharkGameLiveRoom.Response::class.java)
                            Logger.debug("GameRoomLiveMatch" , "gameLiveRoom = $response ")
                            model.roomId = response.roomId
                            model.roomUid = response.roomUid
                            model.gameMatchId = response.gameMatchId
                        }
                    }
                } catch (e: Exception) {
                    Logger.error(e)
                }
                model
            }, listener, errorListener
        )
    }

    override fun getGameRoomType(roomId: Long, listener: ResponseListener<GameRoomTypeModel?>, errorListener: ErrorCallback) {
        // The tag set below is a fresh random UUID that is never returned, so a caller has no tag
        // to pass to cancelRequest for this call.
        val request = RoomTypeQuery.Request.newBuilder().setRoomId(roomId).build()

        // The UrlConfig carries both the main URL and the TPC URL under the live-room module, with
        // the config enabled.
        val apiRequest = ApiRequest.Builder<Any>()
                .setTag(UUID.randomUUID().toString())
                .setUrlConfig(
                    UrlConfig.Builder()
                        .setUrl(LiveAPIConfigs.roomTypeQueryEnv1Url)
                        .setTpcUrl(LiveAPIConfigs.roomTypeQueryEnv1TPCUrl)
                        .setModule(LiveAPIConfigs.moduleLiveRoom)
                        .setEnabled(true)
                        .build()
                )
                .setBody(request)
                .build()
        // ResponseMapper converts the raw reply and ErrorHandler(false) handles errors. Every
        // outcome is then handed to BackgroundExecutor rather than calling the listeners directly
        // from the callback.
        RequestManager.getInstance().newCall(mContext, apiRequest)
                .setConverter(ResponseMapper())
                .setErrorHandler(ErrorHandler(false))
                .enqueue(object : ApiCallback<Any?, ApiResponse<*>> {
                    override fun onResponse(call: ApiCall<*, Any?>?, response: ApiResponse<*>) {
                        try {
                            val result = response.body
                            // Only a ResultResponse.Result body counts as a reply; any other body
                            // falls through to the null delivery below.
                            if (result is ResultResponse.Result) {
                                var model = GameRoomTypeModel()
                                try {
                                    Logger.debug("getGameRoomType", "response : $result ")
                                    // On success the proto room type is mapped through
                                    // LiveRoomGameMode.Modes.getRoomGameMode; otherwise model
                                    // stays a default GameRoomTypeModel.
                                    if (result?.code == ResultResponse.Code.SC_SUCCESS && result.data.`is`(RoomTypeQuery.Response::class.java)) {
                                        val gameRoomType = GameRoomTypeModel()
                                        val response = result.data.unpack(RoomTypeQuery.Response::class.java)
                                        gameRoomType.setRoomGameMode(LiveRoomGameMode.Modes.getRoomGameMode(response.roomType))
                                        model = gameRoomType
                                    }
                                } catch (e: Exception) {
                                    // An unpack failure is logged, but the default model is still
                                    // delivered.
                                    Logger.debug("getGameRoomType", "get  error ")
                                }
                                BackgroundExecutor.getInstance().execute(Runnable { listener.onResponse(model) })

                                // Returning here skips the fallback null delivery, so the listener
                                // is called exactly once per response.
                                return
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // Body was not a result (or reading it failed): report an empty response
                        BackgroundExecutor.getInstance().execute(Runnable { listener.onResponse(null) })
                    }

                    override fun onFailure(call: ApiCall<*, Any?>?, t: Throwable) {
                        // Network failures reach errorListener through the same executor, never
                        // through listener.
                        BackgroundExecutor.getInstance().execute(Runnable { errorListener.onErrorResponse(t) })
                    }
                })
    }

    /**
     * Reports the room status as an Int and uses 0 for a failed check, an exception or a network
     * error, so a server status of 0 looks the same as a failure.
     */
    override fun gameRoomStatus(request: SharkGameRoomStatus.Request, callBack: (response: Int) -> Unit) {
        Logger.log("GameRoomDaoImpl gameRoomState request roomId = ${request.roomId} , gameId = ${request.gameId}")
        ApiRequests.post(
            mContext,
            request,
            LiveAPIConfigs.gameRoomStatus,
            ResultCallback {
                try {
                    if (it != null && it.code == ResultResponse.Code.SC_SUCCESS && it.data.`is`(SharkGameRoomStatus.Response::class.java)) {
                        val data = it.data.unpack(SharkGameRoomStatus.Response::class.java) as SharkGameRoomStatus.Response
                        Logger.debug("gameRoomStatus", "gameRoomStatus" + data.roomStatus)
                        return@ResultCallback data.roomStatus
                    }
                } catch (e: Exception) {
                    Logger.error(e)
                }
                return@ResultCallback null
            },
            {
                // The converted value is null on failure, and the is Int check turns that into 0.
                callBack(if (it is Int ) it else 0 )
            },
            {
                callBack(0)
            }
        )
    }

    /**
     * Uses the same lazy delegation as getRoomPrepare; the ChatRoomDao's error path becomes
     * callBack(null).
     */
    override fun modifyRoomTypeMod(request: RoomTypeMod.Request, callBack: (response: RoomTypeModResponse?) -> Unit) {
        Logger.log("GameRoomDaoImpl getRoomPrepare request = ${request.roomType}")
        if (chatRoomDao == null) {
            chatRoomDao = ChatRoomDaoImpl(mContext)
        }
        chatRoomDao?.modifyRoomTypeMod(request, {
            callBack(it)
        }, {
            callBack(null)
        })
    }

}
