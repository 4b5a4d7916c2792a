/*
 * Fetches balloon game data from the server and turns the protobuf replies into the app's model
 * objects. getGameSwitch builds its own ApiRequest, sends it through RequestManager, and hands the
 * unpacked response, or null, to the listener on the main thread through BackgroundExecutor. The other five
 * methods call ApiRequests.request with a ResultCallback that turns the Result into a model and a
 * failure lambda that posts null to the listener through the shared main-looper handler. The
 * private info2model overloads copy fields from each protobuf message type into its matching
 * model, so every conversion path ends in one of them.
 */
package com.ixdevex.uplive.live.balloon.dao

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.ixdevex.uplive.common.APIConfigs
import com.ixdevex.uplive.live.balloon.model.BalloonBallRankModel
import com.ixdevex.uplive.live.balloon.model.BalloonConfigModel
import com.ixdevex.uplive.live.balloon.model.BalloonDrawModel
import com.ixdevex.uplive.live.balloon.model.BalloonMemberModel
import com.ixdevex.uplive.live.balloon.model.BalloonPrizeModel
import com.ixdevex.uplive.live.balloon.model.BalloonPrizePoolModel
import com.ixdevex.uplive.live.balloon.model.BalloonRecordModel
import com.ixdevex.uplive.live.balloon.model.BalloonRoomModel
import com.ixdevex.uplive.live.utils.LiveAPIConfigs
import com.ixdevex.uplive.net.ApiRequests
import com.ixdevex.uplive.net.NetCallbacks
import com.ixdevex.uplive.proto.ResultResponse
import com.ixdevex.uplive.proto.game.GameBallList
import com.ixdevex.uplive.proto.game.GameConfig
import com.ixdevex.uplive.proto.game.GameLuckDraw
import com.ixdevex.uplive.proto.game.GameLuckDrawList
import com.ixdevex.uplive.proto.game.GameOpen
import com.ixdevex.uplive.proto.game.GameSkyList
import java.util.UUID
import unnamed.RequestData as ApiRequest
import unnamed.ApiResponse
import unnamed.BackgroundExecutor
import unnamed.AccountUtils
import unnamed.Call
import unnamed.Callback
import unnamed.FeatureFlags
import unnamed.HttpMethod
import unnamed.Logger
import unnamed.RequestManager
import unnamed.UrlConfig as RequestOptions

/**
 * Each request is sent with the Context held here. The only other state is the main-thread
 * handler, so one instance can serve any number of calls.
 */
class BalloonDaoImpl(val mContext: Context) : BalloonDao {

    /**
     * This handler is bound to the main looper and is used only by the failure lambdas below. As a
     * result, ApiRequests failures reach listeners on the main thread, where getGameSwitch reports
     * both outcomes too, through BackgroundExecutor.
     */
    val handler: Handler = object : Handler(Looper.getMainLooper()) {}

    /**
     * Sends uid and roomId as a POST with secure set to false. The listener receives the unpacked
     * GameOpen.Response, or null on a transport failure, a non-success code, a missing or
     * mismatched payload, or an exception.
     */
    override fun getGameSwitch(uid: Long, roomId: Long, listener: NetCallbacks.ResponseListener<GameOpen.Response>) {
        // A fresh random UUID is used as the request id, so no two calls share one.
        val ta = ApiRequest.Builder<Any>()
            .requestId(UUID.randomUUID().toString())
            .options(
                RequestOptions.Builder()
                    .url(APIConfigs.getBallGameSwitchUrl())
                    .path(LiveAPIConfigs.ballGameSwitchUrlPath)
                    .method(HttpMethod.POST)
                    .secure(false)
                    .build()
            )
            .body(GameOpen.Request.newBuilder().setUid(uid).setRoomId(roomId).build())
            .build()

        RequestManager.getInstance().send(mContext, ta).enqueue(object : Callback<Any, ApiResponse<*>> {
            // On a transport failure the listener still gets a reply, as null. Any exception it
            // throws is printed so that it does not escape onto the main thread.
            override fun onFailure(call: Call<*, Any>?, t: Throwable) {
                BackgroundExecutor.getInstance().execute {
                    try {
                        listener.onResponse(null)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            override fun onResponse(call: Call<*, Any>?, response: ApiResponse<*>) {
                try {
                    val res = response.body
                    // All four checks must pass: the body is a ResultResponse.Result, the code is
                    // SC_SUCCESS, data is present, and the data is packed as GameOpen.Response.
                    // Any other shape falls through to the null delivery below.
                    if (res is ResultResponse.Result && res.code == ResultResponse.Code.SC_SUCCESS && res.hasData() && res.data.`is`(GameOpen.Response::class.java)) {
                        BackgroundExecutor.getInstance().execute {
                            try {
                                listener.onResponse(res.data.unpack(GameOpen.Response::class.java))
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        // Returning here skips the null delivery below, so the listener is called
                        // exactly once per response.
                        return
                    }
                } catch (e: Exception) {
                    // An exception during the checks or the dispatch is printed, and the listener
                    // then gets null from the block below.
                    e.printStackTrace()
                }

                BackgroundExecutor.getInstance().execute {
                    try {
                        listener.onResponse(null)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        })
    }

    /**
     * Loads the balloon ranking: an optional current member plus the ordered list of members, each
     * given a 1-based rank.
     */
    override fun getGameBallList(listener: NetCallbacks.ResponseListener<BalloonBallRankModel>) {
        ApiRequests.request(mContext,
            GameBallList.Request.newBuilder().build(),
            APIConfigs.getGameBallListUrl(),
            object : NetCallbacks.ResultCallback<ResultResponse.Result> {
                override fun callback(result: ResultResponse.Result?): Any? {
                    try {
                        // A null result makes the !! throw. The catch below logs it and returns
                        // Unit, while a non-success code returns null.
                        if (result!!.code == ResultResponse.Code.SC_SUCCESS) {
                            // The model is created before the data checks, so a success reply with
                            // no usable payload still yields an empty ranking model rather than
                            // null.
                            val model = BalloonBallRankModel()

                            if (result.hasData() && result.data.`is`(GameBallList.Response::class.java)) {
                                val res = result.data.unpack(GameBallList.Response::class.java)

                                if (res.currentMember != null) {
                                    val member = BalloonMemberModel()
                                    // The current member is copied into its own model so that its
                                    // rank can be filled in from the list that follows.
                                    info2model(res.currentMember, member)
                                    model.curMemberModel = member
                                }

                                res.membersList?.forEachIndexed { index, u ->
                                    val member = BalloonMemberModel()
                                    // The rank comes from the list position, so the entry at index
                                    // 2 gets rankNo 3.
                                    member.rankNo = index + 1
                                    info2model(u, member)

                                    // If the current member also appears in the list, its rank is
                                    // copied from there. For example, uid 42 at index 4 gives the
                                    // current member rankNo 5. A uid of 0 never matches, and a
                                    // current member absent from the list keeps its default
                                    // rankNo.
                                    if (model.curMemberModel != null && member.uid != 0L && member.uid == model.curMemberModel!!.uid) {
                                        model.curMemberModel!!.rankNo = member.rankNo
                                    }

                                    model.memberModels.add(member)
                                }
                            }

                            return model
                        }
                    } catch (e: Exception) {
                        Logger.error(e)
                        return Unit
                    }

                    return null
                }

            },
            listener,
            {
                // The failure lambda delivers null to the listener on the main thread.
                handler.post {
                    listener.onResponse(null)
                }
            })
    }

    /**
     * Only uid goes into the request. roomId is never sent and is only stamped onto each pool
     * model, with uid stored as anchorId.
     */
    override fun getGameConfig(roomId: Long, uid: Long, listener: NetCallbacks.ResponseListener<BalloonConfigModel>) {
        ApiRequests.request(mContext,
            GameConfig.Request.newBuilder().setUid(uid).build(),
            APIConfigs.getBallGameConfigUrl(),
            object : NetCallbacks.ResultCallback<ResultResponse.Result> {
                override fun callback(result: ResultResponse.Result?): Any? {
                    try {
                        if (result!!.code == ResultResponse.Code.SC_SUCCESS) {
                            if (result.hasData() && result.data.`is`(GameConfig.Response::class.java)) {
                                val model = BalloonConfigModel()
                                val res = result.data.unpack(GameConfig.Response::class.java)

                                // haveHighConfig decides below whether a second pool is built.
                                model.isHaveHighPrizePool = res.haveHighConfig
                                model.msgList = res.winmessageList

                                val prizePools = mutableListOf<BalloonPrizePoolModel>()
                                val pool = BalloonPrizePoolModel()
                                pool.roomId = roomId
                                pool.anchorId = uid
                                // Type 0 marks the pool built from the standard config fields, and
                                // type 1 marks the one built from the ForHigh fields.
                                pool.prizePoolType = 0

                                pool.buyConfig = res.buyconfig
                                pool.pokeConfigs = res.pokeTimesConfigList

                                // When there are no gifts, prizeList keeps its model default
                                // instead of being set to an empty list.
                                if (res.giftInfoCount > 0) {
                                    val prizeList = mutableListOf<BalloonPrizeModel>()
                                    res.giftInfoList.forEach {
                                        val prize = BalloonPrizeModel()
                                        info2model(it, prize)
                                        prizeList.add(prize)
                                    }

                                    pool.prizeList = prizeList
                                }

                                // The standard pool is always at index 0. The high pool, when
                                // present, is always at index 1.
                                prizePools.add(pool)

                                if (model.isHaveHighPrizePool) {
                                    val poolHigh = BalloonPrizePoolModel()
                                    poolHigh.roomId = roomId
                                    poolHigh.anchorId = uid
                                    poolHigh.prizePoolType = 1

                                    poolHigh.buyConfig = res.buyconfigForHigh
                                    poolHigh.pokeConfigs = res.pokeTimesConfigForHighList

                                    if (res.giftInfoForHighCount > 0) {
                                        val prizeList = mutableListOf<BalloonPrizeModel>()
                                        res.giftInfoForHighList.forEach {
                                            val prize = BalloonPrizeModel()
                                            info2model(it, prize)
                                            prizeList.add(prize)
                                        }

                                        poolHigh.prizeList = prizeList
                                    }

                                    prizePools.add(poolHigh)
                                }

                                model.prizePoolList = prizePools

                                return model
                            }
                        }
                    } catch (e: Exception) {
                        Logger.error(e)
                        // A thrown exception, including one from the !! on a null result, is
                        // logged and returns Unit. A non-success code or mismatched data returns
                        // null instead.
                        return Unit
                    }

                    return null
                }
            },
            listener,
            {
                handler.post {
                    listener.onResponse(null)
                }
            })
    }

    /**
     * Performs a draw with a request the caller built. Unlike the other callbacks, this one has no
     * try/catch and returns a model even for a failed code, so the caller can inspect the code.
     */
    override fun getGameLuckDraw(request: GameLuckDraw.Request, listener: NetCallbacks.ResponseListener<BalloonDrawModel>) {
        ApiRequests.request(mContext,
            request,
            APIConfigs.getGameLuckDrawUrl(),
            object : NetCallbacks.ResultCallback<ResultResponse.Result> {
                override fun callback(result: ResultResponse.Result?): BalloonDrawModel? {
                    val model = BalloonDrawModel()
                    // The server code is stored before the success check, which lets a failed draw
                    // still report why it failed.
                    model.code = result!!.code
                    // pokeTimes comes from the request, not the response, so it reflects the
                    // number of draws asked for.
                    model.pokeTimes = request.times

                    if (result.code == ResultResponse.Code.SC_SUCCESS && result.hasData() && result.data.`is`(GameLuckDraw.Response::class.java)) {
                        val res = result.data.unpack(GameLuckDraw.Response::class.java)

                        Logger.log("Diamond be bound up with：getGameLuckDraw diamondNum=${res?.diamondNum},dataCount=${res?.dataCount} ,refresh=${res?.refresh} ")
                        // The account's diamond balance is set to the value the server returned
                        // after the draw.
                        AccountUtils.updateDiamonds(res.diamondNum, "getGameLuckDraw")

                        model.refresh = res.refresh

                        if (res.dataCount > 0) {
                            res.dataList.forEach {
                                val prize = BalloonPrizeModel()
                                info2model(it, prize)

                                // gift id -999 carries the count of draws that won nothing
                                if (prize.giftId == -999L) {
                                    // If no -999 entry is present, notWinningCount keeps its model
                                    // default.
                                    model.notWinningCount = prize.giftCount
                                }

                                model.prizeList.add(prize)
                            }

                            // Example: 10 pokes with notWinningCount 7 gives 3, so the flag is
                            // set. If all 10 miss, the result is 0 and the flag is left unchanged.
                            // This code only ever sets the flag to true and never clears it.
                            if ((model.pokeTimes - model.notWinningCount) > 0) {
                                FeatureFlags.hasWonPrize = true
                            }
                        }
                    }

                    return model
                }
            },
            listener,
            {
                handler.post {
                    listener.onResponse(null)
                }
            })
    }

    /**
     * Loads draw history as one record per returned entry, each holding the date, a count and the
     * gifts won.
     */
    override fun getGameLuckDrawList(listener: NetCallbacks.ResponseListener<MutableList<BalloonRecordModel>>) {
        ApiRequests.request(mContext,
            GameLuckDrawList.Request.newBuilder().build(),
            APIConfigs.getGameLuckDrawListUrl(),
            object : NetCallbacks.ResultCallback<ResultResponse.Result> {
                override fun callback(result: ResultResponse.Result?): Any? {
                    try {
                        // A success reply with zero entries returns an empty list. A non-success
                        // code or a mismatched payload returns null.
                        if (result!!.code == ResultResponse.Code.SC_SUCCESS && result.hasData() && result.data.`is`(GameLuckDrawList.Response::class.java)) {
                            val models = mutableListOf<BalloonRecordModel>()
                            val res = result.data.unpack(GameLuckDrawList.Response::class.java)
                            if (res.dataCount > 0) {
                                res.dataList.forEach {
                                    val model = BalloonRecordModel()
                                    model.date = it.date
                                    model.count = it.count

                                    if (it.ftsCount > 0) {
                                        val prizeList = mutableListOf<BalloonPrizeModel>()
                                        // The inner it is the gift entry and shadows the outer
                                        // record entry.
                                        it.ftsList.forEach {
                                            val prize = BalloonPrizeModel()
                                            info2model(it, prize)
                                            prizeList.add(prize)
                                        }

                                        // A record with no gifts keeps its model default
                                        // prizeList.
                                        model.prizeList = prizeList
                                    }

                                    models.add(model)
                                }
                            }

                            return models
                        }
                    } catch (e: Exception) {
                        Logger.error(e)
                        return Unit
                    }

                    return null
                }
            },
            listener,
            {
                handler.post {
                    listener.onResponse(null)
                }
            })
    }

    /**
     * Loads the list of rooms for the sky view, one BalloonRoomModel per returned room.
     */
    override fun getGameSkyList(listener: NetCallbacks.ResponseListener<MutableList<BalloonRoomModel>>) {
        ApiRequests.request(mContext,
            GameSkyList.Request.newBuilder().build(),
            APIConfigs.getGameSkyListUrl(),
            object : NetCallbacks.ResultCallback<ResultResponse.Result> {
                override fun callback(result: ResultResponse.Result?): Any? {
                    try {
                        // A success code always produces a list, which is empty if the data is
                        // missing, mismatched or has no rooms. Only a non-success code returns
                        // null.
                        if (result!!.code == ResultResponse.Code.SC_SUCCESS) {
                            val rooms = mutableListOf<BalloonRoomModel>()

                            if (result.hasData() && result.data.`is`(GameSkyList.Response::class.java)) {
                                val res = result.data.unpack(GameSkyList.Response::class.java)
                                if (res.roomsCount > 0) {
                                    res.roomsList.forEach {
                                        val model = BalloonRoomModel()
                                        info2model(it, model)
                                        rooms.add(model)
                                    }
                                }
                            }

                            return rooms
                        }
                    } catch (e: Exception) {
                        Logger.error(e)
                        return Unit
                    }

                    return null
                }
            },
            listener,
            {
                handler.post {
                    listener.onResponse(null)
                }
            })
    }

    /**
     * Copies name, url, price, expiry and the special flag from a config gift. giftId and
     * giftCount are not copied and stay at their model defaults.
     */
    private fun info2model(info: GameConfig.GiftInfo, model: BalloonPrizeModel) {
        model.giftName = info.name
        model.giftUrl = info.url
        model.diamonds = info.price
        model.expTime = info.goodsexptime
        model.special = info.ispecial
    }

    /**
     * Copies the drawn gift, including giftId and giftCount. getGameLuckDraw relies on these two
     * fields to detect the -999 entry.
     */
    private fun info2model(info: GameLuckDraw.Data2, model: BalloonPrizeModel) {
        model.giftId = info.giftId
        model.giftName = info.giftName
        model.giftUrl = info.giftUrl
        model.giftCount = info.gitCount
        model.diamonds = info.price
    }

    /**
     * Copies a history gift. No price is set, so diamonds stays at its model default.
     */
    private fun info2model(info: GameLuckDrawList.gifts, model: BalloonPrizeModel) {
        model.giftId = info.giftId
        model.giftName = info.giftName
        model.giftUrl = info.giftUrl
        model.giftCount = info.gitCount
    }

    /**
     * The room's nickName is stored as roomName, and the live status comes from isLiving.
     */
    private fun info2model(info: GameSkyList.Room, model: BalloonRoomModel) {
        model.uid = info.uid
        model.roomId = info.roomId
        model.roomName = info.nickName
        model.avatar = info.avatar
        model.living = info.isLiving
        model.giftUrl = info.giftUrl
        model.gitCount = info.gitCount
    }

    /**
     * Copies member fields only. rankNo is not set here; getGameBallList assigns it from the list
     * position.
     */
    private fun info2model(info: GameBallList.Member, model: BalloonMemberModel) {
        model.uid = info.uid
        model.avatar = info.avatar
        model.nickName = info.nickName
        model.gender = info.gender
        model.grade = info.grade
        model.vipLevel = info.vipLevel
        model.giftUrl = info.giftUrl
        model.gitCount = info.gitCount
        model.living = info.isLiving
        model.roomId = info.roomId
    }

}
