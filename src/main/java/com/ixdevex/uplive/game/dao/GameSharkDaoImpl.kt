/*
 * Wraps the shark game backend calls behind GameSharkDao, turning each call into a protobuf
 * request and each reply into an app model handed to the caller's listener. Most methods go
 * through ApiRequests.request with a callback that reads a ResultResponse.Result, checks which
 * message type its Any payload packs, unpacks it and copies fields into a model; the callback's
 * return value is what the listener gets. The party room list uses RequestManager directly instead
 * and calls the listener itself on the main thread through BackgroundExecutor. Some calls have side effects
 * beyond their result: the battle pass fetch posts badge events, the follow list fills
 * UserInfoUtils.followOpenIds, and a successful invite sends a chat message.
 */
package com.ixdevex.uplive.game.dao

import android.content.Context
import android.text.TextUtils

import com.ixdevex.uplive.chat.model.BaseChatModel
import com.ixdevex.uplive.chat.model.ChatModel
import com.ixdevex.game.base.model.GameSharkStateModel
import com.ixdevex.game.base.model.PPGameUserModel
import com.ixdevex.game.model.PPGameResponseState
import com.ixdevex.garuda.im.proto.IMMsgContent
import com.ixdevex.uplive.R
import com.ixdevex.uplive.chat.im.ChatSender
import com.ixdevex.uplive.common.APIConfigs
import com.ixdevex.uplive.common.AppApiConfigs
import com.ixdevex.uplive.common.AppSettings
import com.ixdevex.uplive.game.GameSharkConstant
import com.ixdevex.uplive.game.model.GameRewardModel
import com.ixdevex.uplive.game.model.GamesharkInfoModel
import com.ixdevex.uplive.live.utils.LiveAPIConfigs
import com.ixdevex.uplive.model.ResponseBaseModel
import com.ixdevex.uplive.model.db.LiveListModel
import com.ixdevex.uplive.model.event.BattlePassBadgeEvent
import com.ixdevex.uplive.model.event.BattlePassEvent
import com.ixdevex.uplive.net.NetCallbacks
import com.ixdevex.uplive.net.ApiRequests
import com.ixdevex.uplive.net.ResponseCallback
import com.ixdevex.uplive.proto.ActivitySharkRegisterReward
import com.ixdevex.uplive.proto.FeedHotList
import com.ixdevex.uplive.proto.FeedPartyList
import com.ixdevex.uplive.proto.FollowMutualConcernList
import com.ixdevex.uplive.proto.FollowOpenIdList
import com.ixdevex.uplive.proto.ResultResponse
import com.ixdevex.uplive.proto.RoomGameMultiliveInfo
import com.ixdevex.uplive.proto.oauth.OauthV1Authorize
import com.ixdevex.uplive.proto.shark.SharkGameInvite
import com.ixdevex.uplive.proto.shark.SharkGameMatch
import com.ixdevex.uplive.proto.shark.SharkGameMatchCancel
import com.ixdevex.uplive.proto.shark.SharkGameQuit
import com.ixdevex.uplive.proto.shark.SharkGameResume
import com.ixdevex.uplive.proto.shark.SharkGameStart
import com.ixdevex.uplive.proto.shark.SharkVipRoomInfo
import com.ixdevex.uplive.proto.shark.third.SharkGameFetch
import com.ixdevex.uplive.sharkhome.model.GameResume
import com.ixdevex.uplive.sharkhome.model.GameResumeModel
import com.google.gson.JsonParser

import java.util.UUID

import unnamed.ApiCall
import unnamed.ApiCallback
import unnamed.ApiResponse
import unnamed.BackgroundExecutor
import unnamed.EventPoster
import unnamed.LiveModelMapper
import unnamed.LocationStore
import unnamed.Logger
import unnamed.NetworkUtils2
import unnamed.UrlConfig as RequestConfig
import unnamed.RequestData
import unnamed.RequestEncoder
import unnamed.RequestManager
import unnamed.StringListUtils
import unnamed.UserInfoUtils

/**
 * Holds only the Context, which is used to issue requests, read string resources and build chat
 * messages; every result reaches the caller through the listener passed to that call.
 */
class GameSharkDaoImpl(private val context: Context) : GameSharkDao {

    /**
     * Asks the server to match the user into a game with the given player count, mode, stake and
     * prop flag, and returns a GameSharkStateModel with the match id, room and matched users.
     */
    override fun matchGameRequest(peoples: String, modelType: String, amount: String, isprop: String, raceId: String?, raceLevel: String?, listener: NetCallbacks.ResponseListener<GameSharkStateModel>) {
        val builder = SharkGameMatch.Request.newBuilder()
                .setPeoples(peoples)
                .setModelType(modelType)
                .setAmount(amount)
                .setIsprop(isprop)
        // raceId and raceLevel are optional; a null leaves the builder field at its protobuf
        // default, so the request carries no race.
        if (raceId != null) {
            builder.raceId = raceId
        }
        if (raceLevel != null) {
            builder.raceLevel = raceLevel
        }
        ApiRequests.request(context, builder.build(), APIConfigs.getGameMatchUrl(),
                NetCallbacks.ResultCallback { result ->
                    val dto = GameSharkStateModel()
                    // Any exception while unpacking is logged and the partly filled model is still
                    // returned, so the listener always gets a non-null model from this callback.
                    try {
                        val data = result.data
                        // The state depends only on the result code, while the fields below are
                        // copied whenever the payload is a match response, so a failed state can
                        // still carry match data.
                        dto.state = if (result.code === ResultResponse.Code.SC_SUCCESS) PPGameResponseState.SuccessState else PPGameResponseState.FailState
                        // Checking the packed type first matters because unpack on an Any of
                        // another type throws, which would skip all the copying below.
                        if (data.`is`(SharkGameMatch.Response::class.java)) {
                            val info = data.unpack(SharkGameMatch.Response::class.java)
                            dto.gameMatchId = info.gameMatchId
                            dto.userGameType = info.userGameType
                            dto.roomId = info.roomId
                            dto.roomType = info.roomType
                            dto.raceId = info.raceId
                            dto.raceLevel = info.raceLevel
                            // With no matched users multiUsers is never assigned and keeps
                            // whatever the model defaults to, rather than becoming an empty list.
                            if (info.matchUserInfoCount > 0) {
                                dto.multiUsers = ArrayList()
                                for (m in info.matchUserInfoList) {
                                    val user = PPGameUserModel()
                                    user.uid = m.uid
                                    user.username = m.username
                                    user.avatar = m.avatar
                                    user.openId = m.openId
                                    user.gender = m.gender
                                    user.isRobot = m.isRobot
                                    // Each server user entry becomes one PPGameUserModel in the
                                    // same order, so the list keeps the server's ordering.
                                    dto.multiUsers?.add(user)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        Logger.error(e)
                    }
                    // The lambda's last expression is the value ApiRequests passes on to the
                    // listener.
                    dto
                }, listener, null
        )
    }

    /**
     * Cancels a pending match on the server and reports only the result's message and code.
     */
    override fun cancelMatchGameRequest(listener: NetCallbacks.ResponseListener<ResponseBaseModel>) {
        ApiRequests.request(context, SharkGameMatchCancel.Request.newBuilder().build(), APIConfigs.getGameMatchCancelUrl(),
                NetCallbacks.ResultCallback { result ->
                    val dto = ResponseBaseModel()
                    try {
                        // The safe calls leave msg and code null when no result object arrives,
                        // rather than failing.
                        dto.msg = result?.msg
                        dto.code = result?.code
                    } catch (e: Exception) {
                        Logger.error(e)
                    }
                    dto
                }, listener, null
        )
    }

    /**
     * Re-checks the current match state by sending an empty SharkGameMatch request to the same
     * match URL that matchGameRequest uses, then builds the same model plus roomOwner.
     */
    override fun checkGameRequest(listener: NetCallbacks.ResponseListener<GameSharkStateModel>) {
        // Cancels whatever is pending in ApiRequests under this tag before the new request goes
        // out; getGameRoomVipRequest cancels the same tag.
        ApiRequests.cancelRequest("requestCheckMatchTag")
        ApiRequests.request(context, SharkGameMatch.Request.newBuilder().build(), APIConfigs.getGameMatchUrl(),
                NetCallbacks.ResultCallback { result ->
                    val dto = GameSharkStateModel()
                    try {
                        val data = result.data
                        dto.state = if (result.code === ResultResponse.Code.SC_SUCCESS) PPGameResponseState.SuccessState else PPGameResponseState.FailState
                        if (data.`is`(SharkGameMatch.Response::class.java)) {
                            val info = data.unpack(SharkGameMatch.Response::class.java)
                            dto.gameMatchId = info.gameMatchId
                            dto.userGameType = info.userGameType
                            dto.roomId = info.roomId
                            dto.roomType = info.roomType
                            dto.raceId = info.raceId
                            dto.raceLevel = info.raceLevel
                            // roomOwner is copied only here and in the resume list;
                            // matchGameRequest leaves it unset.
                            dto.roomOwner = info.roomOwner

                            if (info.matchUserInfoCount > 0) {
                                dto.multiUsers = ArrayList()
                                for (m in info.matchUserInfoList) {

                                    val user = PPGameUserModel()

                                    user.uid = m.uid
                                    user.username = m.username
                                    user.avatar = m.avatar
                                    user.openId = m.openId
                                    user.gender = m.gender
                                    user.isRobot = m.isRobot

                                    dto.multiUsers?.add(user)
                                }
                            }
                        }
                        // Logs the finished model, including on a failed state, so each poll
                        // result shows up in the log.
                        Logger.info("checkGameRequestReturnData $dto")
                    } catch (e: Exception) {
                        Logger.error(e)
                    }
                    dto
                }, listener, null
        )
    }

    /**
     * Fetches every game the user can resume; each entry becomes a GameResume with its own user
     * list, collected in a GameResumeModel.
     */
    override fun checkMoreGameStateRequest(listener: NetCallbacks.ResponseListener<GameResumeModel>) {
        ApiRequests.request(context, SharkGameResume.Request.newBuilder().build(), APIConfigs.getGameResume(),
                NetCallbacks.ResultCallback { result ->

                    val dtos = GameResumeModel()

                    try {
                        val data = result.data
                        Logger.info("checkGameRequestReturnData $data")
                        // msg and code are copied before the type check, so a non-success reply
                        // still carries the server's message even when no list is built.
                        dtos.msg = result.msg
                        dtos.code = result.code
                        if (data.`is`(SharkGameResume.Response::class.java)) {
                            val info = data.unpack(SharkGameResume.Response::class.java)

                            Logger.info("checkGameRequestReturnData $info")
                            // The list is created as soon as the payload unpacks, so a valid reply
                            // with zero games gives an empty list, while a missing or foreign
                            // payload leaves gameResumes unset.
                            dtos.gameResumes = ArrayList()
                            val model = info.userGameListList
                            if (model != null) {
                                for (m in model) {
                                    val dto = GameResume()
                                    dto.gameMatchId = m.gameMatchId
                                    dto.userGameType = m.userGameType
                                    dto.roomId = m.roomId
                                    dto.roomType = m.roomType
                                    dto.raceId = m.raceId
                                    dto.raceLevel = m.raceLevel
                                    dto.roomOwner = m.roomOwner
                                    // gameIdValue is the numeric value that protobuf generates for
                                    // an enum field, so gameId holds the number, not the enum
                                    // constant.
                                    dto.gameId = m.gameIdValue

                                    if (m.matchUserInfoCount > 0) {
                                        dto.multiUsers = ArrayList()
                                        for (n in m.matchUserInfoList) {

                                            val user = PPGameUserModel()

                                            user.uid = n.uid
                                            user.username = n.username
                                            user.avatar = n.avatar
                                            user.openId = n.openId
                                            user.gender = n.gender
                                            user.isRobot = n.isRobot

                                            dto.multiUsers?.add(user)
                                        }
                                    }
                                    // Every game is added even if it has no users; in that case
                                    // its multiUsers stays unset, as in the single-match methods.
                                    dtos.gameResumes?.add(dto)
                                }
                            }
                        }
                        Logger.info("checkGameRequestReturnData $dtos")
                    } catch (e: Exception) {
                        Logger.error(e)
                    }
                    dtos
                }, listener, null)
    }

    /**
     * Starts the game for the given uids; addAllUids keeps the list order, and an empty list sends
     * a request with no uids.
     */
    override fun startGameRequest(userIds: List<Long>, listener: NetCallbacks.ResponseListener<ResponseBaseModel>) {
        ApiRequests.request(context, SharkGameStart.Request.newBuilder().addAllUids(userIds).build(), APIConfigs.getGameStartUrl(),
                NetCallbacks.ResultCallback { result ->
                    val dto = ResponseBaseModel()
                    try {
                        dto.msg = result?.msg
                        dto.code = result?.code
                    } catch (e: Exception) {
                        Logger.error(e)
                    }
                    dto
                }, listener, null
        )
    }

    /**
     * Quits the game for the given uids and, like startGameRequest, returns only the server's
     * message and code.
     */
    override fun quitGameRequest(userIds: List<Long>, listener: NetCallbacks.ResponseListener<ResponseBaseModel>) {
        ApiRequests.request(context, SharkGameQuit.Request.newBuilder().addAllUids(userIds).build(), APIConfigs.getGameQuitUrl(),
                NetCallbacks.ResultCallback { result ->
                    val dto = ResponseBaseModel()
                    try {
                        dto.msg = result?.msg
                        dto.code = result?.code
                    } catch (e: Exception) {
                        Logger.error(e)
                    }
                    dto
                }, listener, null
        )
    }

    /**
     * Requests an OAuth authorization code and returns it inside a ResponseBaseModel.
     */
    override fun getOauthCodeRequest(listener: NetCallbacks.ResponseListener<ResponseBaseModel>) {
        ApiRequests.request(context, OauthV1Authorize.Request.newBuilder().build(), APIConfigs.getOauthCodeUrl(),
                NetCallbacks.ResultCallback { result ->
                    val dto = ResponseBaseModel()
                    try {
                        dto.code = result?.code
                        if (result.data.`is`(OauthV1Authorize.Response::class.java)) {
                            val response = result.data.unpack(OauthV1Authorize.Response::class.java)
                            // The auth code goes into the msg field; when the payload is not an
                            // authorize response, msg stays unset and only code is filled.
                            dto.msg = response.authCode
                        }
                    } catch (e: Exception) {
                        Logger.error(e)
                    }
                    dto
                }, listener, null
        )
    }

    /**
     * Checks the shark registration reward and returns coin amount and show status, or null.
     */
    override fun checkRewardCoinRequest(listener: NetCallbacks.ResponseListener<GameRewardModel>) {
        ApiRequests.request(context, ActivitySharkRegisterReward.Request.newBuilder().build(), APIConfigs.getSharkRewardUrl(),
                NetCallbacks.ResultCallback { result ->

                    var dto: GameRewardModel? = null

                    try {
                        // All three conditions must hold before unpacking; on any other code or
                        // payload type dto stays null, so the listener receives null rather than
                        // an empty reward.
                        if (result != null && result.code === ResultResponse.Code.SC_SUCCESS && result.data.`is`(ActivitySharkRegisterReward.Response::class.java)) {
                            val response = result.data.unpack(ActivitySharkRegisterReward.Response::class.java)
                            dto = GameRewardModel(response.coinAmount, response.showStatus)
                        }
                    } catch (e: Exception) {
                        Logger.error(e)
                    }

                    dto
                }, listener, null
        )
    }

    /**
     * Fetches battle pass data for the current openId; the payload is a JSON string that drives
     * badge events and builds a BattlePassEvent.
     */
    override fun getBattlePassRequest(listener: NetCallbacks.ResponseListener<BattlePassEvent>) {
        ApiRequests.request(context, SharkGameFetch.Request.newBuilder().setOpenId(AppSettings.getOpenId()).build(), APIConfigs.getSharkBattlePassUrl(),
                NetCallbacks.ResultCallback { result ->

                    var dto: BattlePassEvent? = null

                    try {
                        if (result != null && result.code === ResultResponse.Code.SC_SUCCESS && result.data.`is`(SharkGameFetch.Response::class.java)) {
                            // fetchData is parsed as JSON; if it is not a JSON object,
                            // asJsonObject throws, the exception is logged and the listener gets
                            // null.
                            val json = JsonParser.parseString(result.data.unpack(SharkGameFetch.Response::class.java).fetchData).asJsonObject
                            if (json.has("task") && json.get("task").isJsonObject) {
                                val task = json.getAsJsonObject("task")
                                // A task badge is posted with time 0L and is shown only when getn
                                // is positive; for example getn 0 posts a hidden badge and getn 3
                                // a shown one.
                                if (task.has("getn")) {
                                    val event = BattlePassBadgeEvent(task.get("getn").asInt > 0, 0L)
                                    EventPoster.post(event)
                                }
                            }
                            if (json.has("events") && json.get("events").isJsonArray) {
                                val events = json.get("events").asJsonArray
                                // An empty events array posts nothing; the scan below only runs
                                // when there is at least one event.
                                if (events.size() > 0) {
                                    // earliest "gettime" among the events
                                    var earliest = Long.MAX_VALUE
                                    for (i in 0 until events.size()) {
                                        // Events without gettime are skipped; for gettime values
                                        // 300, none and 120 the scan ends with earliest 120.
                                        if (events.get(i).asJsonObject.has("gettime") && events.get(i).asJsonObject.get("gettime").asLong < earliest) {
                                            earliest = events.get(i).asJsonObject.get("gettime").asLong
                                        }
                                    }
                                    // If no event has gettime, earliest stays at Long.MAX_VALUE
                                    // and no badge is posted.
                                    if (earliest != Long.MAX_VALUE) {
                                        EventPoster.post(BattlePassBadgeEvent(true, earliest))
                                    }
                                }
                            }
                            if (json.has("battle") && json.get("battle").isJsonObject) {
                                val battle = json.getAsJsonObject("battle")
                                // All seven keys must be present, or dto stays null and the
                                // listener gets null even though badge events may already have
                                // been posted above.
                                if (battle.has("banner") && battle.has("begintime") && battle.has("endtime")
                                        && battle.has("lv") && battle.has("exp_cur") && battle.has("exp_max")
                                        && battle.has("getn")) {
                                    var pos = ""
                                    var exp = 0
                                    // getexp is optional: without it exp stays 0 and pos stays an
                                    // empty string, and within it each of exp and pos falls back
                                    // separately.
                                    if (battle.has("getexp")) {
                                        val getExp = battle.getAsJsonObject("getexp")
                                        exp = if (getExp.has("exp")) getExp.get("exp").asInt else 0
                                        if (getExp.has("pos")) {
                                            pos = getExp.get("pos").asString
                                        }
                                    }
                                    // The arguments go in this order: banner, begin and end times,
                                    // level, current and max exp, getn, then the gained exp and
                                    // pos from getexp.
                                    dto = BattlePassEvent(battle.get("banner").asString,
                                            battle.get("begintime").asLong, battle.get("endtime").asLong,
                                            battle.get("lv").asInt, battle.get("exp_cur").asInt,
                                            battle.get("exp_max").asInt, battle.get("getn").asInt, exp, pos)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        Logger.error(e)
                    }

                    dto
                }, listener, null
        )
    }

    /**
     * Looks up a VIP room by id and returns the same GameSharkStateModel shape as a match, without
     * race fields or room owner.
     */
    override fun getGameRoomVipRequest(roomId: String, listener: NetCallbacks.ResponseListener<GameSharkStateModel>) {
        // Uses the same cancel tag as checkGameRequest, so calling either one cancels whatever is
        // still pending under that tag.
        ApiRequests.cancelRequest("requestCheckMatchTag")
        ApiRequests.request(context, SharkVipRoomInfo.Request.newBuilder().setVipRoomId(roomId).build(), APIConfigs.getSharkVipRoomInfoUrl(),
                NetCallbacks.ResultCallback { result ->
                    val dto = GameSharkStateModel()
                    try {
                        val data = result.data
                        dto.state = if (result.code === ResultResponse.Code.SC_SUCCESS) PPGameResponseState.SuccessState else PPGameResponseState.FailState
                        if (data.`is`(SharkVipRoomInfo.Response::class.java)) {
                            val info = data.unpack(SharkVipRoomInfo.Response::class.java)
                            dto.gameMatchId = info.gameMatchId
                            dto.userGameType = info.userGameType
                            dto.roomId = info.roomId
                            dto.roomType = info.roomType
                            // User entries get only identity fields here; stream fields are filled
                            // only by getGameInfoVipRequest.
                            if (info.matchUserInfoCount > 0) {
                                dto.multiUsers = ArrayList()
                                for (m in info.matchUserInfoList) {
                                    val user = PPGameUserModel()
                                    user.uid = m.uid
                                    user.username = m.username
                                    user.avatar = m.avatar
                                    user.openId = m.openId
                                    user.gender = m.gender
                                    user.isRobot = m.isRobot
                                    dto.multiUsers?.add(user)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        Logger.error(e)
                    }
                    dto
                }, listener, null
        )
    }

    /**
     * Fetches the connection and stream info for a game room and returns it as a
     * GamesharkInfoModel.
     */
    override fun getGameInfoVipRequest(roomId: Long, userType: Int, listener: NetCallbacks.ResponseListener<GamesharkInfoModel>) {
        // This call cancels a different tag from the match calls, so it does not touch pending
        // match checks.
        ApiRequests.cancelRequest("requestRoomTag")
        val builder = RoomGameMultiliveInfo.Request.newBuilder().setRoomId(roomId)
        // A negative userType, such as -1, leaves the field unset; zero and above are sent.
        if (userType > -1) {
            builder.userType = userType
        }
        val request = builder.build()
        // The request is encrypted before sending, while ResponseCallback gets the plain request
        // object.
        ApiRequests.request(context, RequestEncoder.encrypt(request), LiveAPIConfigs.getGameInfoEnv1Url(),
                object : ResponseCallback(request) {
                    override fun onResponse(`object`: Any?, extra: NetCallbacks.RequestExtra): Any {

                        val dto = GamesharkInfoModel()

                        // roomId is set only when a Result arrives; for any other object the
                        // listener gets an empty model with no room id.
                        if (`object` is ResultResponse.Result) {
                            dto.roomId = roomId
                            try {
                                val data = `object`.data
                                dto.msg = `object`.msg
                                dto.code = `object`.code
                                if (data.`is`(RoomGameMultiliveInfo.Response::class.java)) {
                                    val info = data.unpack(RoomGameMultiliveInfo.Response::class.java)
                                    dto.channelName = info.channelName
                                    dto.ip = info.ip
                                    dto.port = info.port
                                    dto.m1 = info.m1
                                    dto.authMsg = info.authMsg
                                    dto.newProtoSwitch = info.newProtoSwitch
                                    // The backup IP and address lists are converted by
                                    // StringListUtils, with a separate label string for each list.
                                    dto.backUpIps = StringListUtils.toStringList(info.backupIpsList, "game_backupIps")
                                    dto.addrs = StringListUtils.toStringList(info.addrsList, "game_addrs")
                                    if (info.multiUsersCount > 0) {
                                        dto.multiUsers = ArrayList()
                                        for (m in info.multiUsersList) {
                                            val user = PPGameUserModel()
                                            user.uid = m.uid
                                            // Users here carry index, stream id and FLV play URL
                                            // instead of the name and avatar fields filled by the
                                            // match calls.
                                            user.index = m.index
                                            user.streamId = m.streamId
                                            user.httpFlvPlayUrl = m.httpFlvPlayUrl
                                            dto.multiUsers?.add(user)
                                        }
                                    }
                                    // parseAuthMsg runs only after authMsg and the other fields
                                    // are set, and only when the payload unpacked.
                                    dto.parseAuthMsg()
                                }
                            } catch (e: Exception) {
                                Logger.error(e)
                            }
                        }
                        return dto
                    }
                }, listener, null
        )
    }


    /**
     * Loads one page of mutual-follow friends for the invite list, with a page size of 1000, and
     * hands back the raw protobuf response or null.
     */
    override fun getGameInviteFriendList(pageNum: Int, listener: NetCallbacks.ResponseListener<FollowMutualConcernList.Response>) {

        val request = FollowMutualConcernList.Request.newBuilder().setPage(pageNum).setPageSize(1000).build()
        val pbReq = RequestEncoder.encrypt(request)
        ApiRequests.request(context, pbReq, APIConfigs.getInviteFriendListUrl(),
                object : ResponseCallback(request) {
                    override fun onResponse(`object`: Any?, extra: NetCallbacks.RequestExtra): Any? {

                        var response: FollowMutualConcernList.Response? = null

                        try {
                            if (`object` != null && `object` is ResultResponse.Result) {
                                // A null object, a non-success code or a different payload type
                                // all end with null for the listener.
                                if (`object`.code === ResultResponse.Code.SC_SUCCESS && `object`.data.`is`(FollowMutualConcernList.Response::class.java)) {
                                    response = `object`.data.unpack(FollowMutualConcernList.Response::class.java)
                                }
                            }
                        } catch (e: Exception) {
                            Logger.error(e)
                        }

                        return response
                    }
                }, listener, null
        )
    }

    /**
     * Loads the openIds of followed users into the shared UserInfoUtils.followOpenIds map and
     * reports true when at least one entry arrived.
     */
    override fun getFollowList(listener: NetCallbacks.ResponseListener<Boolean>) {
        val request = FollowOpenIdList.Request.newBuilder().build()
        val pbReq = RequestEncoder.encrypt(request)
        ApiRequests.request(context, pbReq, APIConfigs.getFollowOpenIdListUrl(),
                object : ResponseCallback(request) {
                    override fun onResponse(`object`: Any?, extra: NetCallbacks.RequestExtra): Any? {

                        try {
                            if (`object` != null && `object` is ResultResponse.Result) {
                                if (`object`.code === ResultResponse.Code.SC_SUCCESS && `object`.data.`is`(FollowOpenIdList.Response::class.java)) {
                                    val response = `object`.data.unpack(FollowOpenIdList.Response::class.java)
                                    // A success reply with zero infos falls through to the final
                                    // return, so the listener sees null for both "no follows" and
                                    // failure.
                                    if (response.infosCount > 0) {
                                        val infoList = response.infosList
                                        if (infoList != null) {
                                            for (item in infoList) {
                                                // Entries are keyed by uid, so a uid already in the
                                                // map, or repeated in the list, keeps the last
                                                // openId written.
                                                UserInfoUtils.followOpenIds[item.uid] = item.openId
                                            }
                                            Logger.debug("GameSharkDaoImpl", "getFollowList.infoList.size=${infoList.size}")
                                        }
                                        return true
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            Logger.error(e)
                        }
                        return null
                    }
                }, listener, null
        )
    }

    /**
     * Invites a user to a VIP or private room; if the server accepts, also sends the invite to
     * that user as a bubble chat message.
     */
    override fun getGameInviteUser(uid: Long, vipRoomId: String, roomType: String, roomPrice: String, listener: NetCallbacks.ResponseListener<ResponseBaseModel>) {
        ApiRequests.request(context, SharkGameInvite.Request.newBuilder().setVuid(uid).setVipRoomId(vipRoomId).setRoomType(roomType).setRoomPrice(roomPrice).build(), APIConfigs.getSharkInviteFriendUrl(),
                NetCallbacks.ResultCallback { result ->
                    val dto = ResponseBaseModel()
                    try {
                        dto.msg = result?.msg
                        dto.code = result?.code
                        // The chat message is built only on success; on failure the listener still
                        // gets the msg and code copied above.
                        if (result?.code === ResultResponse.Code.SC_SUCCESS) {

                            val builder = BaseChatModel.Builder(context)
                                    .setMsgType(0)
                                    .setmType(if (GameSharkConstant.isInviteRoomVip(roomType.toInt())) 340 else 341)  //vip房邀请/私人房邀请
                                    .setChatWithUid(uid)
                                    .setFormat(7)


                            val messageBuilder = IMMsgContent.MsgBubble.newBuilder()

                            // Room types "1" to "3" pick the VIP titles and "4" to "6" the private
                            // titles; any other value, for example "9", reuses the third private
                            // title.
                            val title = when (roomType) {
                                "1" -> {
                                    context.resources.getString(R.string.vip_game_invite_title1)
                                }
                                "2" -> {
                                    context.resources.getString(R.string.vip_game_invite_title2)
                                }
                                "3" -> {
                                    context.resources.getString(R.string.vip_game_invite_title3)
                                }
                                "4" -> {
                                    context.resources.getString(R.string.private_game_invite_title1)
                                }
                                "5" -> {
                                    context.resources.getString(R.string.private_game_invite_title2)
                                }
                                "6" -> {
                                    context.resources.getString(R.string.private_game_invite_title3)
                                }
                                else -> {
                                    context.resources.getString(R.string.private_game_invite_title3)
                                }
                            }

                            messageBuilder.title = title

                            // The bubble text is the invite string with roomPrice filled into its
                            // format argument.
                            val content = context.resources.getString(R.string.vip_game_invite_txt, roomPrice)
                            messageBuilder.content = content


                            // The built model is cast to ChatModel, so a different subtype from
                            // the builder would throw and be logged.
                            val chatMsg = builder.setMessage(messageBuilder.build()).build() as ChatModel

                            // sendResult is set to 1 on the model before it is handed to
                            // ChatSender.
                            chatMsg.sendResult = 1
                            ChatSender.send(context, chatMsg)
                        }
                    } catch (e: Exception) {
                        Logger.error(e)
                    }
                    dto
                }, listener, null
        )
    }

    /**
     * Loads the first 50 party rooms near the user, using GPS coordinates when they are available,
     * and delivers LiveListModels to the listener.
     */
    override fun getPartyRoomList(listener: NetCallbacks.ResponseListener<MutableList<LiveListModel>>) {

        // -500.0 is sent when no location is available
        var latitude = -500.0
        var longitude = -500.0

        // The stored location is read only when location services are enabled; otherwise both
        // coordinates keep the -500.0 value.
        val gps = NetworkUtils2.isLocationEnabled(context)
        val location = if (gps) LocationStore.getLocation() as String? else null

        // The stored location is a JSON string with lat and lng, for example lat 1.3 and lng
        // 103.8; a missing key or malformed text here throws outside any try.
        if (gps && !TextUtils.isEmpty(location)) {
            val jsonParser = JsonParser()
            val jsonObject = jsonParser.parse(location).asJsonObject
            latitude = jsonObject.get("lat").asDouble
            longitude = jsonObject.get("lng").asDouble
        }

        // Page 1 with page size 50 is fixed, so only the first 50 rooms are ever requested.
        val request = FeedPartyList.Request.newBuilder().setPage(1).setPageSize(50).setLat(latitude).setLng(longitude).setCountryCode(UserInfoUtils.getCountryCode()).build()

        // Each call gets a fresh random request id, and the config gives both an HTTP URL and a
        // TCP path and module, with encryption turned off.
        val requestData = RequestData.Builder<Any>()
                .requestId(UUID.randomUUID().toString())
                .config(RequestConfig.Builder()
                        .url(APIConfigs.getFeedPartyListUrl())
                        .tcpPath("/feed/en/party/list")
                        .tcpModule(AppApiConfigs.getLiveListTCPModule())
                        .encrypt(false)
                        .build())
                .body(request)
                .build()
        RequestManager.getInstance().newCall(context, requestData).enqueue(object : ApiCallback<Any, ApiResponse<*>> {
            // On failure the error is logged and the listener gets null on the main thread.
            override fun onFailure(call: ApiCall<*, Any>?, t: Throwable) {
                Logger.debug("GameSharkDaoImpl", "getPartyRoomList onFailure ${t.message}")
                BackgroundExecutor.getInstance().execute(Runnable {
                    listener.onResponse(null)
                })
            }

            override fun onResponse(call: ApiCall<*, Any>?, response: ApiResponse<*>) {
                try {
                    val responseTmp = response.body

                    var modelList: MutableList<LiveListModel>? = null

                    try {
                        if (responseTmp is ResultResponse.Result) {
                            if (responseTmp.code === ResultResponse.Code.SC_SUCCESS && responseTmp.data.`is`(FeedPartyList.Response::class.java)) {
                                val onlineResponse = responseTmp.data.unpack(FeedPartyList.Response::class.java)
                                if (onlineResponse.infosCount > 0) {
                                    val list = ArrayList<LiveListModel>()
                                    // The user token comes from the request's extras under
                                    // "userToken", or an empty string when that key is absent or
                                    // not a string.
                                    val endToken = response.request?.let { it.extras["userToken"] } as? String ?: ""
                                    val infoList = onlineResponse.infosList
                                    if (infoList != null) {
                                        for (item in infoList) {
                                            list.add(LiveModelMapper.toLiveListModel(item, false, false, endToken))
                                        }
                                        Logger.debug("GameSharkDaoImpl", "getPartyRoomList.infoList.size=${infoList.size},modelList.size=${list.size}")
                                    }
                                    // modelList is set only when infosCount is positive, so the
                                    // listener gets null both for an empty feed and for a failed
                                    // reply.
                                    modelList = list
                                }
                            }
                        }
                    } catch (e: Exception) {
                        Logger.error(e)
                    }

                    // The listener is called on the main thread through BackgroundExecutor, not on
                    // the thread that delivered the response.
                    BackgroundExecutor.getInstance().execute(Runnable {
                        listener.onResponse(modelList)
                    })
                } catch (e: Exception) {
                    Logger.error(e)
                }
            }
        })
    }

    /**
     * Loads the first 50 hot rooms for the user's country and delivers them as LiveListModels, or
     * null.
     */
    override fun getHotRoomList(listener: NetCallbacks.ResponseListener<MutableList<LiveListModel>>) {

        val request = FeedHotList.Request.newBuilder().setPage(1).setPageSize(50).setCountryCode(UserInfoUtils.getCountryCode()).build()
        ApiRequests.request(context, request, APIConfigs.getFeedHotListUrl(),
                object : NetCallbacks.ResponseParser<ResultResponse.Result> {
                    // This typed overload does the parsing; the token for each model comes from
                    // the request extra instead of from request extras as in the party list.
                    override fun onResponse(result: ResultResponse.Result?, extra: NetCallbacks.RequestExtra): Any? {

                        var modelList: MutableList<LiveListModel>? = null

                        try {
                            if (result != null) {
                                if (result.code === ResultResponse.Code.SC_SUCCESS && result.data.`is`(FeedHotList.Response::class.java)) {
                                    val response = result.data.unpack(FeedHotList.Response::class.java)
                                    if (response.infosCount > 0) {
                                        val list = ArrayList<LiveListModel>()
                                        val infoList = response.infosList
                                        if (infoList != null) {
                                            for (item in infoList) {
                                                list.add(LiveModelMapper.toLiveListModel(item, false, false, extra.userToken()))
                                            }
                                            // The log shows both the server count and the mapped
                                            // count; they match unless the mapper throws partway
                                            // through.
                                            Logger.debug("GameSharkDaoImpl", "getHotRoomList.infoList.size=${infoList.size},modelList.size=${list.size}")
                                        }
                                        modelList = list
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            Logger.error(e)
                        }
                        return modelList
                    }

                    // The untyped overload always returns null, so only the typed overload above
                    // produces the list.
                    override fun onResponse(response: Any): Any? {
                        return null
                    }
                }, listener, null
        )
    }
}
