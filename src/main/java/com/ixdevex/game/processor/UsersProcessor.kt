package com.ixdevex.game.processor

import com.ixdevex.game.base.GameBaseContext
import com.ixdevex.game.base.processor.GameProtocolProcessor
import com.ixdevex.game.base.protocol.BaseHandleProtocol
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import unnamed.ConfigManager
import unnamed.GameSdkBus
import unnamed.Logger
import unnamed.ProtoResultState
import unnamed.UidListEvent

/**
 * 游戏到APP接口
 * 验证多个个openId是否有效
 */
class UsersProcessor(manager: GameBaseContext, handleProtocol: BaseHandleProtocol) :
    GameProtocolProcessor(manager, handleProtocol) {
    override fun getProtocolName(): String = ConfigManager.usersProtocolName()

    override fun process(jsonObj: JsonObject?) {
        if (jsonObj != null) {
            getCallJsMethodName(jsonObj)?.let {
                if (jsonObj.has("users")) {
                    // A non-array users, a non-object entry or a missing openId throws. That is
                    // logged and a false reply goes back to the callback.
                    try {
                        val users: JsonArray = jsonObj["users"].asJsonArray
                        Logger.debug(TAG, "users = $users")
                        val uIds = ArrayList<Long>()
                        // One verifyAccount request goes out per openId. An empty users array
                        // sends no request and posts an empty event.
                        if (users.size() == 0) {
                            UidListEvent().apply {
                                uids = uIds
                            }.also { GameSdkBus.post(it) }
                        }
                        var failed = false
                        users.iterator().forEach { user ->
                            val openId: String = user.asJsonObject["openId"].asString
                            gameRoomApi?.verifyAccount(manager, sharedDataModel.getUid(), null, openId) { state, uId ->
                                if (state == ProtoResultState.Failure) {
                                    if (!failed) {
                                        failed = true
                                        logResultError(it, "chatroomProfileGetUid 接口请求失败")
                                        callbackResult(it, false)
                                    }
                                } else if (state == ProtoResultState.Empty) {
                                    // uIds is filled in callback order, not in the order of users.
                                    uIds.add(uId)
                                    // The event is posted only when every openId has come back
                                    // Empty. A single Failure keeps the count below users.size(),
                                    // so no event is posted, and only the first Failure sends false.
                                    if (uIds.size == users.size()) {
                                        Logger.debug(TAG, "uIds = $uIds")
                                        UidListEvent().apply {
                                            uids = uIds
                                        }.also { GameSdkBus.post(it) }
                                    }
                                }
                            }
                        }
                    } catch (ex: Exception) {
                        Logger.error(ex)
                        logResultError(it, "游戏协议参数 users 不存在")
                        callbackResult(it, false)
                    }
                } else {
                    logResultError(it, "游戏协议参数 users 不存在")
                    callbackResult(it, false)
                }
            }
        }
    }
}
