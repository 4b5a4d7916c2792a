/*
 * Opens a player's profile for a JS request that carries an openId. The openId is resolved to a
 * uid, the room server is asked to authenticate that user in the current room, and on success a
 * lazily created gift service shows its panel for the returned proto. Results go back to the JS
 * callback, with manager's loading indicator around the request. Follow-state changes pushed as
 * station message 10010 are forwarded to the same service.
 */
package com.ixdevex.game.processor

import com.ixdevex.game.base.GameBaseContext
import com.ixdevex.game.base.processor.GameProtocolProcessor
import com.ixdevex.game.base.protocol.BaseHandleProtocol
import com.ixdevex.game.utils.ServiceLocator
import com.google.gson.JsonObject
import unnamed.ConfigManager
import unnamed.GameRoomMessage
import unnamed.GameGiftService as GameSendGiftWindow
import unnamed.UidPayload as GiftMessage
import unnamed.Logger
import unnamed.ProtoResultState

class OpenProfileCardProcessor constructor(manager: GameBaseContext, handleProtocol: BaseHandleProtocol) : GameProtocolProcessor(manager, handleProtocol) {

    override fun getProtocolName(): String {
        // 打开用户主页的协议名称
        return ConfigManager.instance.openProfileName()
    }

    override fun onStationMessage(message: GameRoomMessage) {
        // The data must be a GiftMessage, or the unchecked cast throws.
        if (message.code == 10010) {
            val giftMessage = message.data as GiftMessage
            // The first access creates the service. If none is available, the change is dropped.
            gameSendGiftWindow?.onFollowChanged(giftMessage.uid, giftMessage.flag)
        }
    }

    override fun process(jsonObj: JsonObject?) {
        Logger.d(TAG, "processor open profile")
        jsonObj?.run {
            // Without a callback name the whole request is ignored, including a missing openId.
            val callJsMethodName = getCallJsMethodName(jsonObj) ?: return

            if (has("openId")) {
                // This runs outside the try in showSendGiftProfile, so a non-string openId throws
                // from process.
                val openId = get("openId").asString

                showSendGiftProfile(openId, callJsMethodName)
            }else {
                logResultError(callJsMethodName, "游戏协议参数  openId 不存在")
                callbackResult(callJsMethodName, false)
            }
        }
    }

    /**
     * Resolved once on first use. A located service is initialised with manager and reset before
     * it is returned. A null from the locator is cached too, so every later call sees null.
     */
    private val gameSendGiftWindow: GameSendGiftWindow? by lazy {
        ServiceLocator.getService(GameSendGiftWindow::class.java)?.run {
            init(manager)
            onReset()
            this
        }
    }

    private fun showSendGiftProfile(openId: String, callBackMethod: String?) {
        try {
            val uid = handleProtocol.getUidByOpenid(openId)
            val roomId = sharedDataModel.getRoomId()
            Logger.d(TAG, "showSendGiftProfile.openId=${openId} uid=${uid} roomId=${roomId}")
            // A room id of 0 or below means no room. Example: roomId 0 sends false with an error,
            // and no request is made.
            if (roomId > 0) {
                manager.showLoading()
                gameRoomApi?.authenticateUser(manager, roomId, uid, openId) { state, proto ->
                    manager.hideLoading()
                    when (state) {
                        ProtoResultState.Failure -> {
                            callBackMethod?.let {
                                logResultError(it, "chatroomProfileGet 接口请求错误")
                                callbackResult(it, false)
                            }
                            // The network error is shown after the JS callback has been sent.
                            manager.showNetworkError()
                        }

                        // Empty is the success state. JS receives true before the panel opens, and
                        // a null proto still reports success but shows nothing.
                        ProtoResultState.Empty -> {
                            callBackMethod?.let {
                                callbackResult(it,true)
                            }
                            proto?.let {
                                gameSendGiftWindow?.showGiftFor(it, roomId)
                            }
                        }
                    }
                }
            } else {
                callBackMethod?.let {
                    logResultError(it, "共享变量中  roomId 为空")
                    callbackResult(it, false)
                }
            }
        }catch (ex: Exception) {
            // Exceptions thrown in this block are only logged, and no JS callback is sent for
            // them.
            Logger.error(ex)
        }
    }
}
