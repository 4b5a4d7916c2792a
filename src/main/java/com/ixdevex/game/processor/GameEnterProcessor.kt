/*
 * Handles the enter-room protocol. process reads roomId, openId, type and gameType from the JSON
 * and branches on type. Type 1 shows the match dialog for non-hosts, and type 3 starts a match
 * that closes the activity. Type 2 either jumps to a room category and closes the activity, or
 * retries entering the room through enterRoom. Unless a branch returns early, a JS callback named
 * in the JSON is then answered with true.
 */
package com.ixdevex.game.processor

import com.ixdevex.game.base.GameBaseContext
import com.ixdevex.game.base.PPGameMatchOrOpenLiveSourceType
import com.ixdevex.game.base.processor.GameProtocolProcessor
import com.ixdevex.game.base.protocol.BaseHandleProtocol
import com.ixdevex.game.utils.ServiceLocator
import com.google.gson.JsonObject
import com.growingio.android.sdk.autoburry.VdsAgent
import unnamed.ConfigManager
import unnamed.GameMode
import unnamed.GameSdk
import unnamed.Logger
import unnamed.MatchOrOpenLive
import unnamed.ProtoResultState
import unnamed.RoomClickEvent

class GameEnterProcessor(
        manager: GameBaseContext,
        handleProtocol: BaseHandleProtocol
) : GameProtocolProcessor(manager, handleProtocol) {

    /**
     * 匹配/开播服务，首次使用时获取并初始化，可能为空
     */
    private val matchOrOpenLive by lazy {
        // Runs once, on first access. If the locator returns null, every later use is skipped
        // through safe calls. bind and initialize run only on a service that was found.
        ServiceLocator.getService(MatchOrOpenLive::class.java)?.apply {
            bind(manager)
            initialize()
        }

    }

    override fun getProtocolName(): String {
        return ConfigManager.enterRoomProtocolName()
    }

    override fun process(jsonObj: JsonObject?) {
        try {
            if (jsonObj != null) {
                // Missing fields default to 0 or an empty string. A present but non-numeric value
                // throws, is caught below, and skips the JS callback.
                val roomId = if (jsonObj.has("roomId")) jsonObj.get("roomId").asLong else 0L
                var openId = ""
                if (jsonObj.has("openId")) {
                    openId = jsonObj.get("openId").asString
                }
                val type = if (jsonObj.has("type")) jsonObj.get("type").asInt else 0
                val gameType = if (jsonObj.has("gameType")) jsonObj.get("gameType").asInt else 0

                when (type) {
                    1 -> {
                        sharedDataModel.gameMode?.let { livingRoom ->
                            GameSdk.trackEvent("bullet_change_room", livingRoom.type)
                        }
                        if (sharedDataModel.hostUid != GameSdk.getUserId()) {
                            // A non-host in draw-guess mode who is not in a game returns here. No
                            // dialog is shown and the JS callback is not answered.
                            if (GameMode.DrawGuessMode == sharedDataModel.gameMode && !sharedDataModel.isInGame) {
                                return
                            }
                            sharedDataModel.gameMode?.let { livingRoom ->
                                matchOrOpenLive?.getMatchDialog(manager, livingRoom)?.run {
                                    if (!isShowing) {
                                        matchOrOpenLive?.getMatchDialog(manager, livingRoom)?.run {
                                            show()
                                            VdsAgent.showDialog(this)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    2 -> {
                        if (GameSdk.getUserId() == sharedDataModel.hostUid) {
                            // 上报点击事件
                            GameSdk.postEvent(RoomClickEvent(sharedDataModel.hostUid))
                        }
                        var roomType = "jump_type_game_live_room"

                        // Example: gameType 2 maps to jump_type_face and leaves the page. gameType
                        // 4, or any value outside 0 to 3, keeps the live-room type and takes the
                        // retry path.
                        when (gameType) {
                            0 -> {
                                roomType = "jump_type_match"
                            }
                            1 -> {
                                roomType = "jump_type_vip_room"
                            }
                            2 -> {
                                roomType = "jump_type_face"
                            }
                            3 -> {
                                roomType = "jump_type_rice"
                            }
                            else -> {
                                roomType = "jump_type_game_live_room"
                            }
                        }

                        // Only gameType 4 calls enterRoom. Other unmapped gameTypes reach the
                        // retry path and nothing happens.
                        val retryEnter = {
                            if (gameType == 4) {
                                enterRoom(roomId, openId, true)
                            }
                        }


                        Logger.debug("GameEnter", "RESTORE.click.roomType=$roomType")

                        if (roomType == "jump_type_game_live_room") {
                            // 重试进房
                            retryEnter()
                        } else {
                            GameSdk.jumpToRoom(roomType, true)
                            // The game activity is closed as soon as the jump is requested.
                            manager.activity.finish()
                        }
                    }
                    3 -> {
                        //游戏主动匹配
                        sharedDataModel.gameMode?.let { livingRoom ->
                            matchOrOpenLive?.startMatch(true, livingRoom, PPGameMatchOrOpenLiveSourceType.CLICK_MATCH_FROM_SEAT_FAILURE) {
                                // The activity closes only when startMatch invokes this callback.
                                manager.activity.finish()
                            }
                        }
                    }
                }

                // Reached for every type, including unknown ones, unless a branch returned early.
                getCallJsMethodName(jsonObj)?.let {
                    callbackResult(it, true)
                }
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * For a positive roomId, requests room entry. On the Empty state it opens the live room with
     * the returned uid, passes gaming through, and then finishes the activity. A roomId of 0 or
     * less, a null gameApi or a Failure state does nothing.
     */
    fun enterRoom(roomId: Long, openId: String, gaming: Boolean = false) {
        // 重试进房
        if (roomId > 0) {
            gameApi?.let { jsonApi ->
                jsonApi.requestEnterRoom(manager, roomId, null, openId) { type, rUid ->
                    when (type) {
                        ProtoResultState.Failure -> {
                            //进房失败
                        }
                        ProtoResultState.Empty -> {
                            //进房成功
                            if (!manager.activity.isFinishing) {
                                GameSdk.enterLiveRoom(manager.activity, rUid, roomId, false, gaming)
                                manager.activity.finish()
                            }
                        }
                    }
                }
            }
        }
    }
}
