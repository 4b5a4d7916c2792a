package com.ixdevex.uplive.game.dao

import android.os.Handler
import com.ixdevex.game.base.GameBaseContext
import com.ixdevex.game.base.model.GameSharkStateModel
import com.ixdevex.game.model.PPGameResponseState
import com.ixdevex.game.source.proto.GameSource
import com.ixdevex.uplive.common.APIConfigs
import com.ixdevex.uplive.init.dao.user.UserRepository
import com.ixdevex.uplive.live.game.live.dao.GameRoomDaoImpl
import com.ixdevex.uplive.live.model.FollowRequest
import com.ixdevex.uplive.live.model.RoomM1Response
import com.ixdevex.uplive.model.db.ProfileModel
import com.ixdevex.uplive.net.HttpClientHelper
import com.ixdevex.uplive.net.ResponseCallbacks
import com.ixdevex.uplive.proto.ChatRoomProfileGet
import com.ixdevex.uplive.proto.FollowUserAdd
import com.ixdevex.uplive.proto.ResultResponse
import com.ixdevex.uplive.proto.RoomNormalM1Get
import com.ixdevex.uplive.proto.shark.SharkGameRoomStatus
import com.ixdevex.uplive.proto.shark.SharkOpenid2Uid
import unnamed.AnalyticsEvent
import unnamed.GameInfo
import unnamed.GameMatchResult
import unnamed.GameMatchUser
import unnamed.GameResources
import unnamed.GameRoomApi
import unnamed.GameRoomInfo
import unnamed.GameRoomRepository
import unnamed.Logger
import unnamed.ProtoResultState
import unnamed.RoomGameModeInfo

/**
 * The game protocol processors' server calls (GameRoomApi). The processors find it through
 * ServiceLocator (META-INF/services/unnamed.GameRoomApi). Each call goes through the game's own
 * clients: GameSharkDaoImpl for matching, VIP rooms, lists and follows; UserRepository for the
 * chat-room profile and follow; GameRoomDaoImpl / GameRoomRepository for the room's status and
 * type. A call answers Empty (done, with the data when the reply held some) or Failure.
 */
class GameRoomApiImpl : GameRoomApi {

    private fun sharkDao(context: GameBaseContext) = GameSharkDaoImpl(context.getContext())

    private fun state(ok: Boolean): ProtoResultState = if (ok) ProtoResultState.Empty else ProtoResultState.Failure

    private fun isSuccess(code: ResultResponse.Code?) = code == ResultResponse.Code.SC_SUCCESS

    /** Replies come on the client's worker thread; the processors show them on the page, on its thread. */
    private fun onPage(context: GameBaseContext, block: () -> Unit) {
        context.getHandler().post { block() }
    }

    /**
     * A match reply as the processors read it: a reply that names a room is matched, one without a
     * room is still waiting for players. The players' openIds map to their uids in content.
     */
    private fun toMatchResult(model: GameSharkStateModel): GameMatchResult {
        val result = GameMatchResult()
        result.setMatchState(if (model.roomId > 0) GameMatchResult.STATE_MATCHED else GameMatchResult.STATE_WAITING)
        result.setRoomId(model.roomId)
        result.setRoomType(model.roomType)
        result.setGameMatchId(model.gameMatchId.toString())
        val players = model.multiUsers?.map { user ->
            GameMatchUser().apply {
                setUid(user.uid)
                setOpenId(user.openId)
                setUsername(user.username)
                setAvatar(user.avatar)
                setGender(user.gender)
                setIsRobot(if (user.isRobot) 1 else 0)
                setIndex(user.index)
                setStreamId(user.streamId)
                setHttpFlvPlayUrl(user.httpFlvPlayUrl)
            }
        }
        result.setUserInfos(players)
        result.setContent(model.multiUsers?.map { GameMatchResult.Content(it.openId, it.uid) })
        return result
    }

    private fun matchCallback(responseCallback: (ProtoResultState, GameMatchResult?) -> Unit): (GameSharkStateModel?) -> Unit = { model ->
        if (model != null && model.state == PPGameResponseState.SuccessState) {
            responseCallback(ProtoResultState.Empty, toMatchResult(model))
        } else {
            responseCallback(ProtoResultState.Failure, null)
        }
    }

    /** One page of the mutual-follow friends to invite (the raw reply). */
    override fun queryGameModel(context: GameBaseContext, pageNum: Int, responseCallback: (ProtoResultState, Any?) -> Unit) {
        sharkDao(context).getGameInviteFriendList(pageNum) { response -> onPage(context) { responseCallback(state(response != null), response) } }
    }

    /** The uids of the given openIds among the players the game room knows. */
    override fun queryUidsByOpenIds(context: GameBaseContext, openIds: MutableList<String>, responseCallback: (ProtoResultState, MutableMap<String, Long>?) -> Unit) {
        val uids = LinkedHashMap<String, Long>()
        context.getPlayers()?.forEach { player ->
            val uid = player.uid
            if (player.openId != null && openIds.contains(player.openId) && uid != null) {
                uids[player.openId] = uid
            }
        }
        responseCallback(state(uids.isNotEmpty()), uids)
    }

    override fun fetchRoomModel(context: GameBaseContext, roomId: Long, completionHandler: (ProtoResultState, RoomGameModeInfo?) -> Unit) {
        GameRoomRepository(context.getContext()).fetchRoomInfo(roomId,
                { model -> completionHandler(state(model != null), model) },
                { completionHandler(ProtoResultState.Failure, null) })
    }

    /** The game's OAuth code (the reply carries it in msg). */
    override fun requestVerifyCode(context: GameBaseContext, responseCallback: (ProtoResultState, String?) -> Unit) {
        sharkDao(context).getOauthCodeRequest { response ->
            responseCallback(state(response != null && isSuccess(response.code)), response?.msg)
        }
    }

    /** Cancels the player's pending match. */
    override fun logout(context: GameBaseContext, responseCallback: (ProtoResultState) -> Unit) {
        sharkDao(context).cancelMatchGameRequest { response -> responseCallback(state(response != null && isSuccess(response.code))) }
    }

    /** The VIP room's players (openId to uid in content). */
    override fun queryPlayerInfo(context: GameBaseContext, roomId: String, responseCallback: (ProtoResultState, GameMatchResult?) -> Unit) {
        sharkDao(context).getGameRoomVipRequest(roomId, matchCallback(responseCallback))
    }

    /** Invites a user into the player's VIP room. */
    override fun createVipRoom(context: GameBaseContext, uid: Long, vipRoomId: String, roomType: String, roomPrice: String, responseCallback: (ProtoResultState) -> Unit) {
        sharkDao(context).getGameInviteUser(uid, vipRoomId, roomType, roomPrice) { response ->
            responseCallback(state(response != null && isSuccess(response.code)))
        }
    }

    /** Starts matching with the game page's settings. */
    override fun queryRaceResult(context: GameBaseContext, peoples: String, modelType: String, amount: String, isprop: String, raceId: String?, raceLevel: String?,
                                 responseCallback: (ProtoResultState, GameMatchResult?) -> Unit) {
        sharkDao(context).matchGameRequest(peoples, modelType, amount, isprop, raceId, raceLevel, matchCallback(responseCallback))
    }

    /** Follows a player from the game (FollowProcessor: source 2 the profile card, 3 the game's end). */
    override fun joinRoom(context: GameBaseContext, source: Int, uid: Long, responseCallback: (ProtoResultState) -> Unit) {
        UserRepository(context.getContext()).followUserFrom(source, FollowUserAdd.Request.newBuilder().setFuid(uid).build(),
                { model -> responseCallback(state(model != null && isSuccess(model.code))) },
                { responseCallback(ProtoResultState.Failure) })
    }

    /**
     * The chat-room profile of a player, by uid, or by openId through the players the room knows, else
     * through the server's openId lookup (/shark/openid2uid).
     */
    override fun authenticateUser(context: GameBaseContext, roomId: Long?, uid: Long?, authOpenId: String?, responseCallback: (ProtoResultState, Any?) -> Unit) {
        loadProfile(context, roomId, uid, authOpenId) { profile -> responseCallback(state(profile != null), profile) }
    }

    private fun loadProfile(context: GameBaseContext, roomId: Long?, uid: Long?, openId: String?, callback: (ProfileModel?) -> Unit) {
        val targetUid = uid?.takeIf { it > 0 } ?: context.getPlayers()?.firstOrNull { it.openId != null && it.openId == openId }?.uid
        if (targetUid == null || targetUid <= 0) {
            val lookup = SharkOpenid2Uid.Request.newBuilder().setOpenId(openId ?: "").build()
            HttpClientHelper.sendMessage<Long?, ResultResponse.Result>(context.getContext(), lookup, APIConfigs.sharkOpenidToUidUrl(),
                    ResponseCallbacks.ResultParser { result ->
                        if (result != null && isSuccess(result.code) && result.data.`is`(SharkOpenid2Uid.Response::class.java)) {
                            result.data.unpack(SharkOpenid2Uid.Response::class.java).uid
                        } else null
                    },
                    { found -> if (found != null && found > 0) loadProfile(context, roomId, found, openId, callback) else onPage(context) { callback(null) } },
                    { onPage(context) { callback(null) } })
            return
        }
        val request = ChatRoomProfileGet.Request.newBuilder().setUid(targetUid).setRoomId(roomId ?: 0L).build()
        UserRepository(context.getContext()).getChatRoomProfile(request,
                { profile -> onPage(context) { callback(if (profile != null && isSuccess(profile.code)) profile else null) } },
                { onPage(context) { callback(null) } })
    }

    /** Follows the user of a FollowRequest; answers the followed uid. */
    override fun requestFollow(context: GameBaseContext, obj: Any, responseCallback: (ProtoResultState, Long?) -> Unit) {
        val follow = obj as? FollowRequest
        if (follow == null) {
            responseCallback(ProtoResultState.Failure, null)
            return
        }
        UserRepository(context.getContext()).followUser(follow.request,
                { model -> responseCallback(state(model != null && isSuccess(model.code)), follow.uid) },
                { responseCallback(ProtoResultState.Failure, null) })
    }

    /** Drops the game's requests still in flight. */
    override fun disconnect(context: GameBaseContext) {
        HttpClientHelper.cancelByTag(context.requestTag())
    }

    /** The uid of a player, looked up by openId when it is not given. */
    override fun verifyAccount(context: GameBaseContext, roomId: Long?, uid: Long?, authOpenId: String?, responseCallback: (ProtoResultState, Long?) -> Unit) {
        loadProfile(context, roomId, uid, authOpenId) { profile -> responseCallback(state(profile != null), profile?.uid) }
    }

    /** The hot live rooms list. */
    override fun queryServerTime(context: GameBaseContext, responseCallback: (ProtoResultState) -> Unit) {
        sharkDao(context).getHotRoomList { list -> responseCallback(state(list != null)) }
    }

    /** The VIP room's chat-room and voice connection, with its users. */
    override fun purchaseItem(context: GameBaseContext, roomId: Long, userType: Int, responseCallback: (ProtoResultState, GameRoomInfo?) -> Unit) {
        sharkDao(context).getGameInfoVipRequest(roomId, userType) { model ->
            if (model == null) {
                responseCallback(ProtoResultState.Failure, null)
                return@getGameInfoVipRequest
            }
            val info = GameRoomInfo()
            info.code = model.code
            info.msg = model.msg
            info.ip = model.ip
            info.port = model.port
            info.roomId = model.roomId
            info.m1 = model.m1
            info.channelName = model.channelName
            info.authMsg = model.authMsg
            info.newProtoSwitch = model.newProtoSwitch
            info.backUpIps = model.backUpIps
            info.addrs = model.addrs
            info.multiUsers = model.multiUsers
            info.userList = model.multiUsers?.map { user ->
                GameMatchUser().apply {
                    setUid(user.uid)
                    setIndex(user.index)
                    setStreamId(user.streamId)
                    setHttpFlvPlayUrl(user.httpFlvPlayUrl)
                }
            }
            responseCallback(state(isSuccess(model.code)), info)
        }
    }

    /** The voice (party) rooms list. */
    override fun loadConfig(context: GameBaseContext, responseCallback: (ProtoResultState) -> Unit) {
        sharkDao(context).getPartyRoomList { list -> responseCallback(state(list != null)) }
    }

    /** Refreshes the room's game status on the server side of the chat room (the answer is only logged). */
    override fun getRoomStatus(context: GameBaseContext, roomId: Long) {
        val request = SharkGameRoomStatus.Request.newBuilder().setRoomId(roomId).build()
        GameRoomDaoImpl(context.getContext()).gameRoomStatus(request) { status ->
            Logger.d(TAG, "getRoomStatus roomId=$roomId status=$status")
        }
    }

    /** Whether the player is still matching, matched or in a room. */
    override fun queryPlayerState(context: GameBaseContext, responseCallback: (ProtoResultState, GameMatchResult?) -> Unit) {
        sharkDao(context).checkGameRequest(matchCallback(responseCallback))
    }

    /** The newest build of each installed game; one request per game, answered once all came back. */
    override fun fetchGameList(games: MutableList<GameInfo>, responseCallback: (ProtoResultState, MutableList<GameResources>?) -> Unit) {
        if (games.isEmpty()) {
            responseCallback(ProtoResultState.Empty, ArrayList())
            return
        }
        val resources = ArrayList<GameResources>()
        var answered = 0
        var failed = false
        games.forEach { game ->
            val request = GameSource.Request.newBuilder().setGameId(game.gameId).setAppVersion(game.appVersion).build()
            HttpClientHelper.sendMessage<GameResources?, ResultResponse.Result>(null, request, APIConfigs.gameSourceZipUrl(),
                    ResponseCallbacks.ResultParser { result ->
                        if (result != null && isSuccess(result.code) && result.data.`is`(GameSource.Response::class.java)) {
                            val response = result.data.unpack(GameSource.Response::class.java)
                            GameResources().apply {
                                gameId = game.gameId
                                appVersion = response.appVersion
                                buildVersion = response.buildVersion
                                md5 = response.md5
                                zipUrl = response.zip
                                mandatoryUpgrade = response.mandatoryUpgrade
                            }
                        } else null
                    },
                    { source ->
                        if (source != null) resources.add(source) else failed = true
                        if (++answered == games.size) responseCallback(state(!failed || resources.isNotEmpty()), resources)
                    },
                    {
                        failed = true
                        if (++answered == games.size) responseCallback(state(resources.isNotEmpty()), resources)
                    })
        }
    }

    /** The chat room's m1 (its connect ticket); the answer goes to the game page as message 4073. */
    override fun chatRoomM1Request(context: GameBaseContext, roomId: Long) {
        val request = RoomNormalM1Get.Request.newBuilder().setRoomId(roomId).build()
        val handler: Handler = context.getHandler()
        HttpClientHelper.sendMessage<RoomM1Response?, ResultResponse.Result>(context.getContext(), request, APIConfigs.roomNormalM1GetUrl(),
                ResponseCallbacks.ResultParser { result ->
                    if (result != null && isSuccess(result.code) && result.data.`is`(RoomNormalM1Get.Response::class.java)) {
                        RoomM1Response(roomId, result.data.unpack(RoomNormalM1Get.Response::class.java))
                    } else null
                },
                { response -> response?.let { handler.sendMessage(handler.obtainMessage(4073, it)) } },
                { error -> Logger.d(TAG, "chatRoomM1Request roomId=$roomId error=$error") })
    }

    /** A game's pay order is paid on the app's recharge page (diamonds), opened from the game; the game waits for its result. */
    override fun submitOrder(context: GameBaseContext, configId: Int, gameOrderId: String, resultUrl: String) {
        AnalyticsEvent.requestRecharge(context.getActivity(), 1, true)
    }

    /** Loads the follow list (the dao keeps it). */
    override fun getFollowList(context: GameBaseContext, completionHandler: (ProtoResultState) -> Unit) {
        sharkDao(context).getFollowList { loaded -> completionHandler(state(loaded == true)) }
    }

    companion object {
        private const val TAG = "GameRoomApiImpl"
    }
}
