/*
 * Opens a user profile for the game protocol and keeps a profile view holder in step with room
 * messages. The holder is a GameEventListener found through ServiceLocator. On first use it is
 * attached to the manager and its views are set up, and if none is registered every holder call is
 * skipped. process checks for openId and hands off to showProfile, which maps the openId to a uid,
 * authenticates against the current room and binds the returned profile.
 */
package com.ixdevex.game.processor

import com.ixdevex.game.base.GameBaseContext
import com.ixdevex.game.base.processor.GameProtocolProcessor
import com.ixdevex.game.base.protocol.BaseHandleProtocol
import com.ixdevex.game.utils.ServiceLocator
import com.google.gson.JsonObject
import unnamed.AnalyticsEvent
import unnamed.UidPayload as ClickUpdateEvent
import unnamed.ConfigManager
import unnamed.GameEventListener
import unnamed.GameRoomMessage
import unnamed.Logger
import unnamed.ProtoResultState

class ProfileProcessor constructor(manager: GameBaseContext, handleProtocol: BaseHandleProtocol) : GameProtocolProcessor(manager, handleProtocol) {
    private val profileHolder by lazy {
        ServiceLocator.getService(GameEventListener::class.java)?.apply {
            attach(manager)
            initViews()
        }
    }

    override fun onStationMessage(message: GameRoomMessage) {
        // 1009 carries a Long, 10010 a ClickUpdateEvent
        when (message.code) {
            1009 -> {
                // The casts throw if the data does not match the code's type; any other code is
                // ignored.
                val roomId: Long = message.data as Long
                profileHolder?.onRoomIdChanged(roomId)
            }
            10010 -> {
                val data = message.data as ClickUpdateEvent
                profileHolder?.onUserJoined(data.uid)
            }
        }
    }

    override fun getProtocolName(): String {
        return ConfigManager.profileProtocolName
    }

    override fun process(jsonObj: JsonObject?) {
        Logger.d(TAG, "processor open profile")
        jsonObj?.let {
            // Without a JS method name nothing runs, not even showProfile; the return below leaves
            // process because let is inline.
            getCallJsMethodName(it)?.let { callMethod ->
                if (!it.has("openId")) {
                    logResultError(callMethod, "游戏协议参数 openId 不存在")
                    callbackResult(callMethod, false)
                    return
                }
                showProfile(it.get("openId").asString, callMethod)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reading the lazy holder here creates it if it was never used, so attach and initViews
        // run just before release.
        profileHolder?.release()
    }

    fun showProfile(openId: String, callBackMethod: String?) {
        AnalyticsEvent.trackEvent("game_click_Perfile")
        val uid = handleProtocol.getUidByOpenid(openId)
        val roomId: Long = sharedDataModel.currentRoomId

        Logger.d(TAG, "showProfile.openId=$openId uid=$uid roomId=$roomId")
        Logger.d(TAG, "showProfile.ppgamedao = $gameDao")
        manager.showLoading()
        gameDao?.authenticateUser(manager, roomId, uid, openId) { state, data ->
            manager.hideLoading()
            if (state == ProtoResultState.Failure) {
                callBackMethod?.let {
                    logResultError(it, "chatroomProfileGet 接口请求失败")
                    callbackResult(it, false)
                }
            } else if (state == ProtoResultState.Empty) {
                // Null data still gives a true callback with no profile bound; the room id is
                // pushed to the holder only after binding.
                data?.let {
                    profileHolder?.bindProfile(it)
                    profileHolder?.onRoomIdChanged(roomId)
                }
                callBackMethod?.let {
                    callbackResult(it, true)
                }
            }
        }
    }
}
