/*
 * Implements LiveNetService as a set of independent server calls, one per method, for game resume,
 * match, invite, room, feed, follow, reward and banner data. Each method builds a protobuf
 * request, hands it to HttpClientHelper with a URL from APIConfigs, and passes a ResultParser
 * lambda that checks the packed data of the returned ResultResponse.Result with `is`, unpacks it
 * and maps it into an app model for the caller's DataCallback. The only state is the Context given
 * to the constructor. Three calls send under a tag and call cancelByTag with that same tag just
 * before sending; two of them share "requestCheckMatchTag". Some parsers also act outside their
 * return value: createPaidRoom sends an IM message, fetchGiftList posts EventBus events, and
 * checkFeature writes into UserPreferences.openIdByUid.
 */
package unnamed

import android.content.Context
import android.text.TextUtils
import com.aig.ludoup.R
import com.ixdevex.garuda.im.proto.IMMsgContent
import com.ixdevex.uplive.chat.im.ImMessageSender
import com.ixdevex.uplive.chat.model.BaseChatModel
import com.ixdevex.uplive.chat.model.ChatModel
import com.ixdevex.uplive.common.APIConfigs
import com.ixdevex.uplive.live.dao.LiveRoomApi
import com.ixdevex.uplive.model.ResponseBaseModel
import com.ixdevex.uplive.model.db.LiveListModel
import com.ixdevex.uplive.net.HttpClientHelper
import com.ixdevex.uplive.net.ResponseCallbacks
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
import com.ixdevex.game.base.model.PPGameUserModel
import com.google.gson.JsonObject
import com.google.gson.JsonParser

/**
 * The Context is used to send requests, to build the IM chat model, and to read string resources
 * for invite messages.
 */
class GameSharkRepositoryImpl(private val context: Context) : LiveNetService {
    /**
     * Sends an empty SharkGameResume request and maps the reply into a GameResumeModel. The model
     * is created before the try block, so it reaches the listener even when parsing throws. When
     * `it` is null, the `it.data` access throws inside the try, and the model goes back with its
     * default fields.
     */
    override fun fetchConfig(listener: ResponseCallbacks.DataCallback<GameResumeModel>) {
        HttpClientHelper.sendMessage(
            context,
            SharkGameResume.Request.newBuilder().build(),
            APIConfigs.sharkGameResumeUrl(),
            ResponseCallbacks.ResultParser<ResultResponse.Result> {
                var configInfo = GameResumeModel()
                try {
                    val anyData = it.data
                    Logger.info("checkGameRequestReturnData "+anyData)
                    configInfo.msg = it.msg
                    configInfo.code = it.code
                    // msg and code are copied whatever the code value is, so a failure reply still
                    // carries its server message. gameResumes is only replaced by a fresh list
                    // when the payload really is a SharkGameResume.Response.
                    if (anyData.`is`(SharkGameResume.Response::class.java)) {
                        val rsp = anyData.unpack(SharkGameResume.Response::class.java)
                        Logger.info("checkGameRequestReturnData "+rsp)
                        // One GameResume is added per entry of userGameList, in server order. An
                        // empty userGameList gives an empty list, not null.
                        configInfo.gameResumes = ArrayList()
                        rsp.userGameListList?.forEach {
                            val userGameEntry = GameResume()
                            userGameEntry.gameMatchId = it.gameMatchId
                            userGameEntry.userGameType = it.userGameType
                            userGameEntry.roomId = it.roomId
                            userGameEntry.roomType = it.roomType
                            userGameEntry.raceId = it.raceId
                            userGameEntry.raceLevel = it.raceLevel
                            userGameEntry.roomOwner = it.roomOwner
                            // gameId takes the numeric enum value (gameIdValue), so values the
                            // client's enum does not know still come through as plain numbers.
                            userGameEntry.gameId = it.gameIdValue
                            // multiUsers is only set when there is at least one match user. With
                            // zero users it keeps whatever GameResume starts with. The inner `it`
                            // is the match user and shadows the outer game entry.
                            if (it.matchUserInfoCount > 0) {
                                userGameEntry.multiUsers = ArrayList()
                                it.matchUserInfoList.forEach {
                                    val gameMatchUser = PPGameUserModel()
                                    gameMatchUser.uid = it.uid
                                    gameMatchUser.username = it.username
                                    gameMatchUser.avatar = it.avatar
                                    gameMatchUser.openId = it.openId
                                    gameMatchUser.gender = it.gender
                                    gameMatchUser.isRobot = it.isRobot
                                    userGameEntry.multiUsers?.add(gameMatchUser)
                                }
                            }
                            configInfo.gameResumes?.add(userGameEntry)
                        }
                    }
                    Logger.info("checkGameRequestReturnData "+configInfo)
                } catch (e: Exception) {
                    Logger.error(e)
                }
                // The partly filled model is returned even after an exception, so fields set
                // before the throw still reach the listener.
                return@ResultParser configInfo
            },
            listener,
            null
        )
    }

    /**
     * Requests page 1 of up to 50 party rooms for the user's country, with coordinates taken from
     * the stored location JSON when one can be read.
     */
    override fun fetchLiveList(listener: ResponseCallbacks.DataCallback<List<LiveListModel>>) {
        // These -500.0 values are what gets sent when the device is offline or no location JSON is
        // stored.
        var latStr = -500.00
        var lngStr = -500.00
        var jsonStr: String? = null
        val connected = NetworkUtils.isNetworkConnected(context)
        // The stored location is read only when a network connection is reported. When offline,
        // jsonStr stays null and the defaults are kept.
        if (connected) {
            jsonStr = AppFlags.getLocationJson()
        }

        // Reads the "lat" and "lng" keys as doubles. For example, {"lat":1.5,"lng":2.5} sends lat
        // 1.5 and lng 2.5 in place of -500.0.
        if (connected && !TextUtils.isEmpty(jsonStr)) {
            val gson: JsonObject = JsonParser().parse(jsonStr).asJsonObject
            latStr = gson.get("lat").asDouble
            lngStr = gson.get("lng").asDouble

        }
        // Page, page size and country code are fixed in the request. The coordinates are the only
        // values that depend on local state.
        HttpClientHelper.sendMessage(
            context,
            FeedPartyList.Request.newBuilder()
                .setPage(1)
                .setPageSize(50)
                .setLat(latStr)
                .setLng(lngStr)
                .setCountryCode(UserPreferences.getCountryCode())
                .build(),
            APIConfigs.feedPartyListUrl(),
            ResponseCallbacks.ResultParser<ResultResponse.Result> {
                try {
                    // Only a successful code with a FeedPartyList.Response payload gives a list.
                    // Every other case falls through to null.
                    if (it != null && it.code == ResultResponse.Code.SC_SUCCESS) {
                        val anyData = it.data
                        if (anyData.`is`(FeedPartyList.Response::class.java)) {
                            val rsp = anyData.unpack(FeedPartyList.Response::class.java)
                            // A reply with zero infos yields null rather than an empty list, so
                            // the listener cannot tell an empty feed apart from a failed one.
                            if (rsp.infosCount > 0) {
                                val modelList: MutableList<LiveListModel> = ArrayList<LiveListModel>()
                                val infos = rsp.infosList
                                if (infos != null) {
                                    for (i in infos.indices) {
                                        val entity = LiveModelMapper.toLiveListModel(
                                            infos[i],
                                            false,
                                            false
                                        )
                                        modelList.add(entity)
                                    }
                                    Logger.debug(
                                        "GameSharkDaoImpl",
                                        "getPartyRoomList.infoList.size=" + infos.size.toString() + ",modelList.size=" + modelList.size
                                    )
                                }
                                return@ResultParser modelList
                            }
                        }
                    }
                } catch (e: Exception) {
                    Logger.error(e)
                }
                // Reached on a non-success code, a null result, a different payload type, an empty
                // info list, or any exception caught above.
                return@ResultParser null
            },
            listener,
            null
        )
    }

    /**
     * Sends a SharkGameQuit request carrying all the given uids and reports only the server's msg
     * and code.
     */
    override fun followUsers(
        userIds: List<Long>,
        listener: ResponseCallbacks.DataCallback<ResponseBaseModel>
    ) {
        HttpClientHelper.sendMessage(
            context,
            SharkGameQuit.Request.newBuilder().addAllUids(userIds).build(),
            APIConfigs.sharkGameQuitUrl(),
            ResponseCallbacks.ResultParser<ResultResponse.Result> {
                val responseBaseModel = ResponseBaseModel()
                try {
                    // The safe calls leave msg and code null when the result itself is null, so
                    // the listener still gets a non-null ResponseBaseModel.
                    responseBaseModel.msg = it?.msg
                    responseBaseModel.code = it?.code
                } catch (e: Exception) {
                    Logger.error(e)
                }
                return@ResultParser responseBaseModel
            },
            listener,
            null
        )
    }

    /**
     * Same flow as fetchLiveList, but for the FeedHotList endpoint and without coordinates: page
     * 1, up to 50 entries, user's country code.
     */
    override fun fetchRecommendLives(listener: ResponseCallbacks.DataCallback<List<LiveListModel>>) {
        HttpClientHelper.sendMessage(
            context,
            FeedHotList.Request.newBuilder()
                .setPage(1)
                .setPageSize(50)
                .setCountryCode(UserPreferences.getCountryCode())
                .build(),
            APIConfigs.feedHotListUrl(),
            ResponseCallbacks.ResultParser<ResultResponse.Result> {
                try {
                    // As in fetchLiveList, the list comes back only on a success code with a
                    // FeedHotList.Response that has at least one info. Otherwise the parser
                    // returns null.
                    if (it != null && it.code == ResultResponse.Code.SC_SUCCESS) {
                        val anyData = it.data
                        if (anyData.`is`(FeedHotList.Response::class.java)) {
                            val rsp = anyData.unpack(FeedHotList.Response::class.java)
                            if (rsp.infosCount > 0) {
                                val modelList: MutableList<LiveListModel> = ArrayList<LiveListModel>()
                                val infos = rsp.infosList
                                if (infos != null) {
                                    for (i in infos.indices) {
                                        val entity = LiveModelMapper.toLiveListModel(
                                            infos[i],
                                            false,
                                            false
                                        )
                                        modelList.add(entity)
                                    }
                                    Logger.debug(
                                        "GameSharkDaoImpl",
                                        "getHotRoomList.infoList.size=" + infos.size.toString() + ",modelList.size=" + modelList.size
                                    )
                                }
                                // Each info is mapped by LiveModelMapper.toLiveListModel with both
                                // flags false, the same as the party list.
                                return@ResultParser modelList
                            }
                        }
                    }
                } catch (e: Exception) {
                    Logger.error(e)
                }
                return@ResultParser null
            },
            listener,
            null
        )
    }

    /**
     * Sends a SharkGameInvite for the given uid and VIP room. On success it also sends an IM
     * invite bubble to that uid, from inside the parser, before the result reaches the listener.
     */
    override fun createPaidRoom(
        uid: Long,
        vipRoomId: String,
        roomType: String,
        roomPrice: String,
        listener: ResponseCallbacks.DataCallback<ResponseBaseModel>
    ) {
        HttpClientHelper.sendMessage(
            context,
            SharkGameInvite.Request.newBuilder()
                .setVuid(uid)
                .setVipRoomId(vipRoomId)
                .setRoomType(roomType)
                .setRoomPrice(roomPrice)
                .build(),
            APIConfigs.sharkGameInviteUrl(),
            ResponseCallbacks.ResultParser<ResultResponse.Result> {
                // msg and code are set before any IM work, so an exception while building or
                // sending the message still leaves them in the returned model.
                val responseBaseModel = ResponseBaseModel()
                try {
                    responseBaseModel.msg = it?.msg
                    responseBaseModel.code = it?.code
                    // The chat message is only built on SC_SUCCESS. Its mType is 340 when
                    // ConfigManager.isVipGameType accepts the numeric room type and 341 otherwise.
                    // A roomType that is not a number makes toInt throw, which skips the message
                    // but still returns msg and code.
                    if (it?.code == ResultResponse.Code.SC_SUCCESS) {
                        // 发送IM聊天消息
                        val builder = BaseChatModel.Builder(context)
                            .setMsgType(0)
                            .setmType(
                                if (ConfigManager.isVipGameType(
                                        roomType.toInt()
                                    )
                                )
                                    340
                                else 341
                            )
                            .setChatWithUid(uid)
                            .setFormat(7)
                        val msgBubble: IMMsgContent.MsgBubble.Builder =
                            IMMsgContent.MsgBubble.newBuilder()
                        // The title is chosen by the roomType string. For example, "2" gives
                        // vip_game_invite_title2 and "5" gives private_game_invite_title2. Any
                        // value outside "1" to "6" falls back to private_game_invite_title3, the
                        // same as "6".
                        var content1 = ""
                        when (roomType) {
                            "1" -> content1 =
                                context.resources.getString(R.string.vip_game_invite_title1)
                            "2" -> content1 =
                                context.resources.getString(R.string.vip_game_invite_title2)
                            "3" -> content1 = context.resources.getString(
                                R.string.vip_game_invite_title3
                            )
                            "4" -> content1 =
                                context.resources.getString(R.string.private_game_invite_title1)
                            "5" -> content1 =
                                context.resources.getString(R.string.private_game_invite_title2)
                            "6" -> content1 = context.resources.getString(
                                R.string.private_game_invite_title3
                            )
                            else -> content1 = context.resources.getString(
                                R.string.private_game_invite_title3
                            )
                        }
                        msgBubble.setTitle(content1)
                        // The body text is vip_game_invite_txt formatted with roomPrice exactly as
                        // passed, for every room type.
                        val content = context.resources.getString(
                            R.string.vip_game_invite_txt,
                            roomPrice
                        )
                        msgBubble.setContent(content)
                        // The built model is cast to ChatModel so that sendResult can be set to 1
                        // before ImMessageSender.send is called. If the builder returns another
                        // type, the cast throws and the message is not sent.
                        val chatModel = builder.setMessage(msgBubble.build()).build()
                        (chatModel as ChatModel).sendResult = 1
                        ImMessageSender.send(context, chatModel)
                    }
                } catch (e: Exception) {
                    Logger.error(e)
                }
                return@ResultParser responseBaseModel
            },
            listener,
            null
        )
    }

    /**
     * Fetches multi-live connection data for a room through a tagged request. The returned
     * RoomMultiliveInfo always carries the requested roomId.
     */
    override fun fetchUserRelation(
        roomId: Long,
        userType: Int,
        listener: ResponseCallbacks.DataCallback<RoomMultiliveInfo>
    ) {
        // cancelByTag is called with "requestRoomTag", the same tag the new request is sent under,
        // right before a new request is sent.
        HttpClientHelper.cancelByTag("requestRoomTag")
        val request =
            RoomGameMultiliveInfo.Request.newBuilder().setRoomId(roomId)
        // userType goes into the request only when it is 0 or more, so -1 or any lower value
        // leaves the field unset.
        if (userType > -1) {
            request.setUserType(userType)
        }
        HttpClientHelper.sendRequest(context, "requestRoomTag",
            request.build(),
            APIConfigs.multiliveGameInfoUrl(),
            ResponseCallbacks.ResultParser<ResultResponse.Result> {
                val entity = RoomMultiliveInfo()
                // roomId is set before the try block, so even a failed or unparsable reply carries
                // the room it was asked for.
                entity.setRoomId(roomId)
                try {
                    val anyData = it.data
                    entity.msg = it.msg
                    entity.code = it.code
                    // msg and code are copied first. The connection fields are filled only when
                    // the payload is a RoomGameMultiliveInfo.Response.
                    if (anyData.`is`(RoomGameMultiliveInfo.Response::class.java)) {
                        val rsp = anyData.unpack(RoomGameMultiliveInfo.Response::class.java)
                        entity.channelName = rsp.channelName
                        entity.setIp(rsp.ip)
                        entity.setPort(rsp.port)
                        entity.setM1(rsp.m1)
                        entity.authMsg = rsp.authMsg
                        entity.newProtoSwitch = rsp.newProtoSwitch
                        // Backup IPs and addresses arrive as byte strings and are turned into
                        // strings by LiveRoomApi.byteStringsToStrings. The second argument differs
                        // per list ("game_backupIps", "game_addrs").
                        entity.backupIps = LiveRoomApi.byteStringsToStrings(
                            rsp.backupIpsList,
                            "game_backupIps"
                        )
                        entity.setAddrs(
                            LiveRoomApi.byteStringsToStrings(
                                rsp.addrsList,
                                "game_addrs"
                            )
                        )

                        // multiUsers is only replaced when there is at least one user. Each user
                        // keeps the uid, index, stream id and FLV URL from the reply.
                        if (rsp.multiUsersCount > 0) {
                            entity.multiUsers = ArrayList()
                            rsp.multiUsersList.forEach {
                                val matchUser = GameMatchUser()
                                matchUser.uid = it.uid
                                matchUser.index = it.index
                                matchUser.streamId = it.streamId
                                matchUser.httpFlvPlayUrl = it.httpFlvPlayUrl
                                entity.multiUsers?.add(matchUser)
                            }
                        }
                        // finish() runs only after every field from the response has been set, and
                        // never when the payload type does not match or an exception was thrown
                        // earlier.
                        entity.finish()
                    }
                } catch (e: Exception) {
                    Logger.error(e)
                }
                return@ResultParser entity
            },
            listener,
            null
        )
    }

    /**
     * Sends an empty SharkGameMatchCancel request and returns just the server's msg and code, null
     * when the result is null.
     */
    override fun checkUserStatus(
        listener: ResponseCallbacks.DataCallback<ResponseBaseModel>
    ) {
        HttpClientHelper.sendMessage(
            context,
            SharkGameMatchCancel.Request.newBuilder().build(),
            APIConfigs.sharkGameCancelUrl(),
            ResponseCallbacks.ResultParser<ResultResponse.Result> {
                val responseBaseModel = ResponseBaseModel()
                try {
                    responseBaseModel.msg = it?.msg
                    responseBaseModel.code = it?.code
                } catch (e: Exception) {
                    Logger.error(e)
                }
                return@ResultParser responseBaseModel
            },
            listener,
            null
        )
    }

    /**
     * Sends an empty OauthV1Authorize request. The returned model's msg holds the authCode from
     * the response, not the server message.
     */
    override fun fetchFollowStatus(listener: ResponseCallbacks.DataCallback<ResponseBaseModel>) {
        HttpClientHelper.sendMessage(
            context,
            OauthV1Authorize.Request.newBuilder().build(),
            APIConfigs.oauthAuthorizeUrl(), ResponseCallbacks.ResultParser<ResultResponse.Result> {
                val responseBaseModel = ResponseBaseModel()
                try {
                    // code is set first. If the result is null, `it.data` then throws inside the
                    // try, so the listener gets a model with code null and msg unset.
                    responseBaseModel.code = it?.code
                    // msg is only filled when the payload is an OauthV1Authorize.Response. A reply
                    // with another payload keeps its code but has no auth code.
                    if (it.data.`is`(OauthV1Authorize.Response::class.java)) {
                        responseBaseModel.msg =
                            it.data.unpack(OauthV1Authorize.Response::class.java).authCode
                    }
                } catch (e: Exception) {
                    Logger.error(e)
                }
                return@ResultParser responseBaseModel
            }, listener, null
        )
    }

    /**
     * Requests the shark register reward and maps it to RegisterRewardResult(coinAmount,
     * showStatus). It returns null for every reply that is not a successful reward response.
     */
    override fun fetchWalletInfo(listener: ResponseCallbacks.DataCallback<RegisterRewardResult>) {
        HttpClientHelper.sendMessage(
            context,
            ActivitySharkRegisterReward.Request.newBuilder().build(),
            APIConfigs.sharkRegisterRewardUrl(),
            ResponseCallbacks.ResultParser<ResultResponse.Result> {
                try {
                    // Both the success code and the payload type must match. A success reply with
                    // any other payload also gives null.
                    if (it != null && it.code == ResultResponse.Code.SC_SUCCESS) {
                        val anyData = it.data
                        if (anyData.`is`(ActivitySharkRegisterReward.Response::class.java)) {
                            val rsp =
                                anyData.unpack(ActivitySharkRegisterReward.Response::class.java)
                            return@ResultParser RegisterRewardResult(
                                rsp.coinAmount,
                                rsp.showStatus
                            )
                        }
                    }
                } catch (e: Exception) {
                    Logger.error(e)
                }
                return@ResultParser null
            },
            listener,
            null
        )
    }

    /**
     * Fetches one page of mutual follows at up to 1000 per page and passes the protobuf response
     * through unchanged, without mapping it.
     */
    override fun fetchMutualFollows(
        pageNum: Int,
        listener: ResponseCallbacks.DataCallback<FollowMutualConcernList.Response?>
    ) {
        HttpClientHelper.sendMessage(
            context,
            FollowMutualConcernList.Request.newBuilder()
                .setPage(pageNum)
                .setPageSize(1000)
                .build(),
            APIConfigs.mutualConcernListRefUrl(),
            ResponseCallbacks.ResultParser<ResultResponse.Result> {
                try {
                    if (it != null && it.code == ResultResponse.Code.SC_SUCCESS) {
                        val anyData = it.data
                        if (anyData.`is`(FollowMutualConcernList.Response::class.java)) {
                            // The unpacked FollowMutualConcernList.Response goes to the listener
                            // as is. Failures, other payload types and exceptions all give null.
                            return@ResultParser anyData.unpack(FollowMutualConcernList.Response::class.java)
                        }
                    }
                } catch (e: Exception) {
                    Logger.error(e)
                }
                return@ResultParser null
            },
            listener,
            null
        )
    }

    /**
     * Looks up a VIP room by id under the "requestCheckMatchTag" tag, the same tag
     * fetchLiveRoomInfo uses.
     */
    override fun fetchRoomDetail(
        roomId: String,
        listener: ResponseCallbacks.DataCallback<GameMatchResult>
    ) {
        // cancelByTag("requestCheckMatchTag") is called before the new request is sent. Since
        // fetchLiveRoomInfo sends under this tag too, calling either method cancels under the tag
        // both share.
        HttpClientHelper.cancelByTag("requestCheckMatchTag")
        HttpClientHelper.sendRequest(
            context,
            "requestCheckMatchTag",
            SharkVipRoomInfo.Request.newBuilder().setVipRoomId(roomId).build(),
            APIConfigs.sharkVipRoomInfoUrl(),
            ResponseCallbacks.ResultParser<ResultResponse.Result> {
                val matchResult = GameMatchResult()
                try {
                    val anyData = it.data
                    // resultState is only Empty or Failure here, chosen from the code alone. The
                    // payload is still unpacked on a failure code if its type matches.
                    matchResult.resultState =
                        if (it.code == ResultResponse.Code.SC_SUCCESS) ProtoResultState.Empty else ProtoResultState.Failure
                    if (anyData.`is`(SharkVipRoomInfo.Response::class.java)) {
                        val rsp = anyData.unpack(SharkVipRoomInfo.Response::class.java)
                        // gameMatchId is stored as its decimal string, e.g. 12345 becomes "12345".
                        matchResult.gameMatchId = rsp.gameMatchId.toString()
                        matchResult.userGameType = rsp.userGameType
                        matchResult.roomId = rsp.roomId
                        matchResult.roomType = rsp.roomType
                        // matchUsers stays unset when the reply has no match users. With users,
                        // each keeps uid, name, avatar, openId, gender and the robot flag.
                        if (rsp.matchUserInfoCount > 0) {
                            matchResult.matchUsers = ArrayList()
                            rsp.matchUserInfoList.forEach {
                                val gameMatchUser = GameMatchUser()
                                gameMatchUser.uid = it.uid
                                gameMatchUser.username = it.username
                                gameMatchUser.avatar = it.avatar
                                gameMatchUser.openId = it.openId
                                gameMatchUser.gender = it.gender
                                gameMatchUser.robot = it.isRobot
                                matchResult.matchUsers?.add(gameMatchUser)
                            }
                        }
                    }
                } catch (e: Exception) {
                    Logger.error(e)
                }
                return@ResultParser matchResult
            },
            listener,
            null
        )
    }

    /**
     * Fetches a JSON string for the user's openId and reads three optional sections from it:
     * "task", "events" and "battle". The first two only post EventReminder events; only "battle"
     * can produce the BannerInfo handed to the listener.
     */
    override fun fetchGiftList(listener: ResponseCallbacks.DataCallback<BannerInfo>) {
        HttpClientHelper.sendMessage(
            context,
            SharkGameFetch.Request.newBuilder().setOpenId(UserPreferences.getOpenId()).build(),
            APIConfigs.oauthGameBannerUrl(),
            ResponseCallbacks.ResultParser<ResultResponse.Result> {
                try {
                    if (it != null && it.code == ResultResponse.Code.SC_SUCCESS) {
                        val anyData = it.data
                        if (anyData.`is`(SharkGameFetch.Response::class.java)) {
                            val rsp = anyData.unpack(SharkGameFetch.Response::class.java)
                            // fetchData is parsed as a JSON object. If it is malformed or not an
                            // object, the exception is caught below and the result is null, with
                            // no events posted.
                            val obj = JsonParser.parseString(rsp.fetchData).asJsonObject
                            // With a "task" object holding "getn", an EventReminder is posted with
                            // true when getn is above 0 and with time 0. For example, getn 0 posts
                            // false, 0.
                            if (obj.has("task") && obj.get("task").isJsonObject) {
                                var getTask = obj.getAsJsonObject("task")
                                if (getTask.has("getn")) {
                                    EventBusUtils.post(
                                        EventReminder(
                                            getTask.get("getn").asInt > 0,
                                            0
                                        )
                                    )
                                }
                            }
                            // Events are scanned for the smallest "gettime". For example, gettimes
                            // 300, 120 and one event without gettime give 120, posted as
                            // EventReminder(true, 120).
                            if (obj.has("events") && obj.get("events").isJsonArray) {
                                var getEvents = obj.get("events").asJsonArray
                                if (getEvents.size() > 0) {
                                    // 如果events列表不为空
                                    var finalRedTime = Long.MAX_VALUE
                                    // 遍历events列表
                                    for (k in 0 until getEvents.size()) {
                                        val item = getEvents
                                        // Each element is read as a JSON object. A non-object
                                        // element throws, which also skips the battle section
                                        // below and makes the result null.
                                        if (item.get(k).asJsonObject.has("gettime")) {
                                            // 如果gettime不为空，找到最小的时间
                                            if (item.get(k).asJsonObject.get("gettime").asLong < finalRedTime) {
                                                finalRedTime =
                                                    item.get(k).asJsonObject.get("gettime").asLong
                                            }
                                        }
                                    }
                                    // Long.MAX_VALUE stays only when no event had a gettime, and
                                    // then nothing is posted.
                                    if (finalRedTime != Long.MAX_VALUE) {
                                        EventBusUtils.post(
                                            EventReminder(
                                                true,
                                                finalRedTime
                                            )
                                        )
                                    }
                                }

                            }
                            // The battle section runs after the task and events sections, so their
                            // events are already posted even if this section later yields null.
                            if (obj.has("battle") && obj.get("battle").isJsonObject) {
                                // 如果battle不为空
                                val getBattle = obj.getAsJsonObject("battle")
                                // All seven keys must be present for a BannerInfo. Missing any one
                                // of them skips to the final null, while the events above remain
                                // posted.
                                if (getBattle.has("banner") && getBattle.has("begintime") && getBattle.has(
                                        "endtime"
                                    ) && getBattle.has("lv")
                                    && getBattle.has("exp_cur") && getBattle.has("exp_max") && getBattle.has(
                                        "getn"
                                    )
                                ) {
                                    // getexp is optional. Without it, or without its "exp" or
                                    // "pos" keys, the banner gets exp 0 and an empty pos.
                                    var getExp = 0
                                    var getPos = ""
                                    if (getBattle.has("getexp")) {
                                        // 如果getexp不为空
                                        val getExpBody = getBattle.getAsJsonObject("getexp")
                                        if (getExpBody.has("exp")) {
                                            getExp = getExpBody.get("exp").asInt
                                        }
                                        if (getExpBody.has("pos")) {
                                            getPos = getExpBody.get("pos").asString
                                        }
                                    }
                                    return@ResultParser BannerInfo(
                                        getBattle.get("banner").asString,
                                        getBattle.get("begintime").asLong,
                                        getBattle.get("endtime").asLong,
                                        getBattle.get("lv").asInt,
                                        getBattle.get("exp_cur").asInt,
                                        getBattle.get("exp_max").asInt,
                                        getBattle.get("getn").asInt,
                                        getExp,
                                        getPos
                                    )
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    Logger.error(e)
                }
                // Reached on a failed or empty reply, when "battle" is absent or incomplete, or
                // after any parse exception.
                return@ResultParser null
            },
            listener,
            null
        )
    }

    /**
     * Starts a match with the given string parameters. The optional raceId and raceLevel are only
     * added when they are not null.
     */
    override fun joinRace(
        peoples: String,
        modelType: String,
        amount: String,
        isprop: String,
        raceId: String?,
        raceLevel: String?,
        listener: ResponseCallbacks.DataCallback<GameMatchResult>
    ) {
        val request = SharkGameMatch.Request.newBuilder().setPeoples(peoples).setModelType(
            modelType
        ).setAmount(amount).setIsprop(isprop)
        // A null raceId or raceLevel leaves that field unset in the request, while an empty string
        // is still sent as a value.
        if (null != raceId) {
            request.setRaceId(raceId)
        }
        if (null != raceLevel) {
            request.setRaceLevel(raceLevel)
        }
        HttpClientHelper.sendMessage(
            context,
            request.build(),
            APIConfigs.sharkGameMatchUrl(),
            ResponseCallbacks.ResultParser<ResultResponse.Result> {
                val matchResult = GameMatchResult()
                try {
                    val anyData = it.data
                    // As in fetchRoomDetail, the code decides Empty or Failure, and a matching
                    // payload is unpacked either way. This method also copies raceId and
                    // raceLevel.
                    matchResult.resultState =
                        if (it.code == ResultResponse.Code.SC_SUCCESS) ProtoResultState.Empty else ProtoResultState.Failure
                    if (anyData.`is`(SharkGameMatch.Response::class.java)) {
                        val rsp = anyData.unpack(SharkGameMatch.Response::class.java)
                        matchResult.gameMatchId = rsp.gameMatchId.toString()
                        matchResult.userGameType = rsp.userGameType
                        matchResult.roomId = rsp.roomId
                        matchResult.roomType = rsp.roomType
                        matchResult.raceId = rsp.raceId
                        matchResult.raceLevel = rsp.raceLevel
                        if (rsp.matchUserInfoCount > 0) {
                            matchResult.matchUsers = ArrayList()
                            rsp.matchUserInfoList.forEach {
                                val gameMatchUser = GameMatchUser()
                                gameMatchUser.uid = it.uid
                                gameMatchUser.username = it.username
                                gameMatchUser.avatar = it.avatar
                                gameMatchUser.openId = it.openId
                                gameMatchUser.gender = it.gender
                                gameMatchUser.robot = it.isRobot
                                matchResult.matchUsers?.add(gameMatchUser)
                            }
                        }
                    }
                } catch (e: Exception) {
                    Logger.error(e)
                }
                return@ResultParser matchResult
            },
            listener,
            null
        )
    }

    /**
     * Sends a SharkGameStart request with every given uid and returns only msg and code, which are
     * null when the result is null.
     */
    override fun blockUsers(
        userIds: List<Long>,
        listener: ResponseCallbacks.DataCallback<ResponseBaseModel>
    ) {
        HttpClientHelper.sendMessage(
            context,
            SharkGameStart.Request.newBuilder().addAllUids(userIds).build(),
            APIConfigs.sharkGameStartUrl(),
            ResponseCallbacks.ResultParser<ResultResponse.Result> {
                val responseBaseModel = ResponseBaseModel()
                try {
                    responseBaseModel.msg = it?.msg
                    responseBaseModel.code = it?.code
                } catch (e: Exception) {
                    Logger.error(e)
                }
                return@ResultParser responseBaseModel
            },
            listener,
            null
        )
    }

    /**
     * Sends an empty SharkGameMatch request to the same match URL that joinRace uses, but under
     * the "requestCheckMatchTag" tag.
     */
    override fun fetchLiveRoomInfo(listener: ResponseCallbacks.DataCallback<GameMatchResult>) {
        // Shares its tag with fetchRoomDetail, so a call here cancels under the tag
        // fetchRoomDetail also sends with, and the reverse.
        HttpClientHelper.cancelByTag("requestCheckMatchTag")
        HttpClientHelper.sendRequest(context, "requestCheckMatchTag",
            SharkGameMatch.Request.newBuilder().build(),
            APIConfigs.sharkGameMatchUrl(),
            ResponseCallbacks.ResultParser<ResultResponse.Result> {
                val matchResult = GameMatchResult()
                try {
                    val anyData = it.data
                    matchResult.resultState =
                        if (it.code == ResultResponse.Code.SC_SUCCESS) ProtoResultState.Empty else ProtoResultState.Failure
                    if (anyData.`is`(SharkGameMatch.Response::class.java)) {
                        val rsp = anyData.unpack(SharkGameMatch.Response::class.java)
                        matchResult.gameMatchId = rsp.gameMatchId.toString()
                        matchResult.userGameType = rsp.userGameType
                        matchResult.roomId = rsp.roomId
                        matchResult.roomType = rsp.roomType
                        matchResult.raceId = rsp.raceId
                        matchResult.raceLevel = rsp.raceLevel
                        // Unlike joinRace, this path also copies roomOwner from the response.
                        matchResult.roomOwner = rsp.roomOwner
                        if (rsp.matchUserInfoCount > 0) {
                            matchResult.matchUsers = ArrayList()
                            rsp.matchUserInfoList.forEach {
                                val gameMatchUser = GameMatchUser()
                                gameMatchUser.uid = it.uid
                                gameMatchUser.username = it.username
                                gameMatchUser.avatar = it.avatar
                                gameMatchUser.openId = it.openId
                                gameMatchUser.gender = it.gender
                                gameMatchUser.robot = it.isRobot
                                matchResult.matchUsers?.add(gameMatchUser)
                            }
                        }
                    }
                    Logger.info("checkGameRequestReturnData "+matchResult)
                } catch (e: Exception) {
                    Logger.error(e)
                }
                return@ResultParser matchResult
            },
            listener,
            null
        )
    }

    /**
     * Fetches the follow openId list and stores each uid-to-openId pair in
     * UserPreferences.openIdByUid. The listener only learns whether anything was stored.
     */
    override fun checkFeature(listener: ResponseCallbacks.DataCallback<Boolean?>) {
        HttpClientHelper.sendMessage(context,
            FollowOpenIdList.Request.newBuilder().build(),
            APIConfigs.followOpenidListUrl(),
            ResponseCallbacks.ResultParser<ResultResponse.Result> {
                try {
                    if (it != null && it.code == ResultResponse.Code.SC_SUCCESS) {
                        val anyData = it.data
                        if (anyData.`is`(FollowOpenIdList.Response::class.java)) {
                            val rsp = anyData.unpack(FollowOpenIdList.Response::class.java)
                            // Entries are only written when the list has at least one info. The
                            // map is added to and never cleared here, so pairs from earlier calls
                            // stay.
                            if (rsp.infosCount > 0) {
                                val infos = rsp.getInfosList()
                                if (infos != null) {
                                    infos.forEach {
                                        // A uid that appears twice keeps the openId of its last
                                        // occurrence.
                                        UserPreferences.openIdByUid[it.getUid()] = it.getOpenId()
                                    }
                                    Logger.debug(
                                        "GameSharkDaoImpl",
                                        "getFollowList.infoList.size=" + infos.size.toString()
                                    )
                                }
                                // true is returned after the entries are written. The parser never
                                // returns false: every other outcome is null.
                                return@ResultParser true
                            }
                        }
                    }
                } catch (e: Exception) {
                    Logger.error(e)
                }
                return@ResultParser null
            },
            listener,
            null)
    }
}
