/*
 * Drives game matchmaking and room entry from two sources: JSON match requests and station
 * messages. process stores the match settings in GameMatchSettings and calls queryRaceResult.
 * Results from that call, from polling and from message 1006 all pass through dealMatching, which
 * saves the result in sharedDataModel, makes sure the player list is filled and enters the room
 * once matched or ready. enterRoom asks gameRoomApi for the room, rebuilds the uid and openId user
 * maps, stores the room info and can notify the voice and chat channels. Delayed checkMatchWhat
 * and intoRoomWhat messages on manager.handler form the polling and retry loop, and each is
 * removed once its step succeeds.
 */
package com.ixdevex.game.processor

import android.text.TextUtils
import com.ixdevex.game.base.GameBaseContext
import com.ixdevex.game.base.processor.GameProtocolProcessor
import com.ixdevex.game.base.protocol.BaseHandleProtocol
import com.google.gson.JsonObject
import unnamed.AnalyticsEvent
import unnamed.ConfigManager
import unnamed.GameMatchResult
import unnamed.GameMatchSettings
import unnamed.GameMatchUser
import unnamed.GameRoomInfo
import unnamed.GameRoomMessage
import unnamed.Logger
import unnamed.MessageType
import unnamed.ProtoResultState

internal open class RoomMatchProcessor(manager: GameBaseContext, baseHandleProtocol: BaseHandleProtocol) : GameProtocolProcessor(manager, baseHandleProtocol) {

    override fun getProtocolName(): String = ConfigManager.gameMatch()

    /**
     * The base class handles the message first; any type other than the four below gets no further
     * handling here.
     */
    override fun onStationMessage(message: GameRoomMessage) {
        super.onStationMessage(message)
        when (message.type()) {
            1004 -> {
                // 自动探测匹配房间状态
                requestMatching()
            }
            // This is a hard cast, so a message 1006 whose data is null or of another type throws
            // a ClassCastException or NullPointerException. Message 1003 avoids this by using an
            // is check.
            1006 -> {
                // 处理游戏匹配结果
                dealMatching(message.data() as GameMatchResult)
            }
            1003 -> {
                // 服务器分配房间进入房间
                val response = message.data()
                if (response is GameMatchResult) {
                    enterRoom(response)
                }
            }
            // A null room id is turned into an empty string before the request.
            1016 -> {
                // 请求服务器加入房间
                val roomId = message.data() as String?
                requestRoom(roomId ?: "")
            }
        }
    }

    /**
     * 处理游戏匹配
     * @param response 匹配结果
     */
    private fun dealMatching(response: GameMatchResult) {
        Logger.d(tag, "dealMatching.response $response")
        // The result must be stored before ensureSelfInRoom runs, because that method reads
        // matchResult() back without a null check.
        sharedDataModel.setMatchResult(response)
        ensureSelfInRoom()
        // A waiting result is stored and its players are updated, but the room is not entered yet.
        if (response.isMatched || response.isRoomReady) {
            enterRoom(response)
        }
    }

    /**
     * 进入房间
     */
    private fun enterRoom(response: GameMatchResult) {
        Logger.d(tag, "intoRoomRequest.roomId=" + response.roomId + ",roomType=" + response.roomType + ",gameMode=" + sharedDataModel.gameMode() + ",gamePlayer=" + sharedDataModel.gamePlayer())
        // The room id is saved before the request, so it is set even if purchaseItem fails.
        sharedDataModel.setRoomId(response.roomId)
        // gentType is -1 when gameMode is 0 or less. Otherwise it is 1 only for gamePlayer 1, so
        // gameMode 2 with gamePlayer 3 gives 0.
        var gentType = -1
        if (sharedDataModel.gameMode() > 0) {
            gentType = if (sharedDataModel.gamePlayer() == 1) 1 else 0
        }
        // If gameRoomApi is null, nothing is requested and no retry is scheduled. The lambda's
        // response shadows the outer one, and its user list is mapped before the state is checked,
        // whatever the state.
        gameRoomApi?.purchaseItem(manager, response.roomId, gentType) { state, response ->
            response?.let {
                val userInfoList = it.userList()
                if (userInfoList != null) {
                    mapUserInfo(userInfoList)
                }
            }
            when (state) {
                ProtoResultState.Failure -> {
                    // On Failure, an intoRoomWhat message is posted after intoRoomDelay(). The
                    // Empty branch removes those messages again.
                    manager.handler.sendEmptyMessageDelayed(MessageType.intoRoomWhat(), MessageType.intoRoomDelay())
                }
                ProtoResultState.Empty -> {
                    // In the Empty state with a null response, nothing is stored and any queued
                    // intoRoomWhat retries stay pending.
                    response?.let {
                        storeRoomInfo(it)
                        if (sharedDataModel.needNotifyRoom()) {
                            notifyRoomChannels(it)
                        }
                        manager.handler.removeMessages(MessageType.intoRoomWhat())
                    }
                }
            }
        }
    }

    /**
     * 按 uid 和 openId 映射房间用户信息
     */
    private fun mapUserInfo(userInfoList: List<GameMatchUser>?) {
        Logger.d(tag, "mapUserInfo.mutableList=" + userInfoList)
        if (userInfoList != null) {
            // Both maps are emptied first, so they end up holding only the users in this list.
            sharedDataModel.uidUserMap().clear()
            sharedDataModel.openIdUserMap().clear()
            for (info in userInfoList) {
                val newInfo = GameMatchUser()
                // The map holds the same newInfo object that is filled in below, so the later
                // setters show up in the map entry.
                sharedDataModel.uidUserMap()[info.uid()] = newInfo
                newInfo.setNickname(info.nickname())
                newInfo.setAvatar(info.avatar())
                newInfo.setOpenId(info.openId())
                newInfo.setUid(info.uid())
                Logger.d(tag, "mapUserInfo.uid=" + info.uid() + ",userInfoMapUid.openId=" + info.openId())
                // The user is enriched from any match player with the same uid. openId is copied
                // only when the room list gave none, while the other fields are overwritten, so if
                // two players share a uid, the last one wins.
                val gameResult = sharedDataModel.matchResult()
                gameResult?.let {
                    val players = it.players()
                    players?.let { it1 ->
                        for (player in it1) {
                            if (info.uid() == player.uid()) {
                                if (TextUtils.isEmpty(newInfo.openId())) {
                                    newInfo.setOpenId(player.openId())
                                    Logger.d(tag, "mapUserInfo.uid=" + player.uid() + ",new.userInfoMapUid.openId=" + player.openId())
                                }
                                newInfo.setUserName(player.userName())
                                newInfo.setVip(player.vip)
                                newInfo.setCoin(player.coin)
                                newInfo.setFrame(player.frame())
                            }
                        }
                    }
                }
                // A user is also keyed by openId only when that id is non-null. If uids repeat,
                // the later user replaces the earlier one in the uid map, but both can remain in
                // the openId map.
                val tempInfo = sharedDataModel.uidUserMap()[info.uid()]
                tempInfo?.let {
                    val openId = tempInfo.openId()
                    openId?.let { it1 ->
                        Logger.d(tag, "mapUsmapUserInfoerInfo.uid=" + newInfo.uid() + ",userInfoMapOpenId.openId=" + newInfo.openId())
                        sharedDataModel.openIdUserMap()[it1] = newInfo
                    }
                }
            }
        }
    }

    /**
     * 玩家列表为空时加入自己，再更新房间玩家
     */
    private fun ensureSelfInRoom() {
        // matchResult() is used without a null check, so this method relies on dealMatching having
        // stored a result first.
        val gameResult = sharedDataModel.matchResult()
        if (gameResult.isWaiting || gameResult.isMatched || gameResult.isRoomReady) {
            val players = gameResult.players()
            // With no players, a new list is created holding only the current user, whose values
            // are taken from AnalyticsEvent.
            if (players == null || players.isEmpty()) {
                gameResult.setPlayers(mutableListOf())
                val roomPlayer = GameMatchUser()
                val instance = AnalyticsEvent
                roomPlayer.setUid(instance.userId)
                roomPlayer.setOpenId(instance.openId)
                roomPlayer.setUserName(instance.userName)
                roomPlayer.setVip(instance.userLevel())
                roomPlayer.setCoin(instance.vipLevel())
                roomPlayer.setFrame(instance.avatarUrl())
                roomPlayer.setLevel(0)
                // The list is read back after setPlayers, so the user is added to the list that
                // the result now holds.
                val players2 = gameResult.players()
                players2?.add(roomPlayer)
            }
            // updatePlayers runs for every waiting, matched or ready result, whether or not the
            // current user was added.
            manager.updatePlayers(gameResult.gameType(), gameResult.gameId(), gameResult.players())
        }
    }

    private fun storeRoomInfo(info: GameRoomInfo) {
        sharedDataModel.setRoomInfo(info)
    }

    /**
     * 请求房间
     */
    private fun requestRoom(roomId: String) {
        // With gameMode above 0, a 1002 request goes to gvp_room, and the pending check carries
        // the roomId as its obj. Otherwise the player state is queried at once, and the check
        // carries no obj.
        if (sharedDataModel.gameMode() > 0) {
            sendStationMessages("gvp_room", GameRoomMessage(1002, roomId))
            manager.handler.sendMessageDelayed(manager.handler.obtainMessage(MessageType.checkMatchWhat(), roomId), MessageType.checkMatchDelay())
        } else {
            requestMatching()
            manager.handler.sendEmptyMessageDelayed(MessageType.checkMatchWhat(), MessageType.checkMatchDelay())
        }
    }

    /**
     * Both channels receive the same type-1000 message with the room info.
     */
    private fun notifyRoomChannels(info: GameRoomInfo) {
        sendStationMessages("game_room_voice", GameRoomMessage(1000, info))
        sendStationMessages("game_room_chat", GameRoomMessage(1000, info))
    }

    /**
     * 请求匹配
     */
    private fun requestMatching() {
        // A Failure is ignored, so any queued checkMatchWhat keeps the polling going. Polling
        // stops only when a result is no longer waiting.
        gameRoomApi?.queryPlayerState(manager) { state, response ->
            when (state) {
                ProtoResultState.Failure -> {
                }
                ProtoResultState.Empty -> {
                    response?.let {
                        dealMatching(it)
                        if (!it.isWaiting) {
                            manager.handler.removeMessages(MessageType.checkMatchWhat())
                        }
                    }
                }
            }
        }
    }

    override fun process(jsonObj: JsonObject?) {
        if (jsonObj != null) {
            try {
                // Missing keys leave these as empty strings, while raceId and raceLevel stay null.
                // asString on an object or array value throws, which the catch below handles.
                var settingIsProp = ""
                var settingCurrency = ""
                var settingPlayType = ""
                var settingPeoples = ""
                var settingRaceId: String? = null
                var settingRaceLevel: String? = null
                if (jsonObj.has("modelType")) {
                    settingCurrency = jsonObj.get("modelType").asString
                }
                if (jsonObj.has("peoples")) {
                    settingPeoples = jsonObj.get("peoples").asString
                }
                if (jsonObj.has("amount")) {
                    settingPlayType = jsonObj.get("amount").asString
                }
                if (jsonObj.has("isprop")) {
                    settingIsProp = jsonObj.get("isprop").asString
                }
                if (jsonObj.has("raceId")) {
                    settingRaceId = jsonObj.get("raceId").asString
                }
                if (jsonObj.has("raceLevel")) {
                    settingRaceLevel = jsonObj.get("raceLevel").asString
                }
                // The settings are stored before the request, so they hold the values of the
                // latest attempt even if the request fails.
                val state = GameMatchSettings
                state.setModelType(settingCurrency)
                state.setPeoples(settingPeoples)
                state.setAmount(settingPlayType)
                state.setProp(settingIsProp)
                state.setRaceId(settingRaceId)
                state.setRaceLevel(settingRaceLevel)
                Logger.d("GameEvent", "GAME_ACTION_MATCH")
                gameRoomApi?.queryRaceResult(manager, settingPeoples, settingCurrency, settingPlayType, settingIsProp, settingRaceId, settingRaceLevel) { state, response ->
                    when (state) {
                        ProtoResultState.Failure -> {
                            val methodName = getCallJsMethodName(jsonObj)
                            if (methodName != null) {
                                logResultError(methodName, "matchGameRequest 接口请求失败")
                                callbackResult(methodName, false)
                            }
                        }
                        ProtoResultState.Empty -> {
                            response?.let {
                                val methodName = getCallJsMethodName(jsonObj)
                                if (methodName != null) {
                                    // Success is reported as soon as the request returns data,
                                    // before the match result is handled.
                                    callbackResult(methodName, true)
                                }
                                dealMatching(it)
                                if (it.isWaiting) {
                                    // Any queued check is removed before a new one is posted, so
                                    // repeated waiting results do not build up several pending
                                    // checks.
                                    manager.handler.removeMessages(MessageType.checkMatchWhat())
                                    manager.handler.sendEmptyMessageDelayed(MessageType.checkMatchWhat(), MessageType.checkMatchDelay())
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Only exceptions thrown while parsing the fields or starting the request reach
                // this catch. Each one is logged and answered with false when the request names a
                // callback method.
                Logger.exception(e)
                val methodName = getCallJsMethodName(jsonObj)
                if (methodName != null) {
                    logResultError(methodName, "异常 msg = $e")
                    callbackResult(methodName, false)
                }
            }
        }
    }
}
