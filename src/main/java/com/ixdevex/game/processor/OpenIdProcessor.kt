/*
 * Checks whether an openId from the game maps to a valid uid: a cached uid from handleProtocol is
 * checked with GameSdkBus.isValidUid directly, otherwise verifyAccount is asked for it. The result
 * goes to the JS callback named in the request, and nothing is sent if the body or callback name
 * is missing.
 */
package com.ixdevex.game.processor

import com.ixdevex.game.base.GameBaseContext
import com.ixdevex.game.base.processor.GameProtocolProcessor
import com.ixdevex.game.base.protocol.BaseHandleProtocol
import com.google.gson.JsonObject
import unnamed.ConfigManager
import unnamed.GameSdkBus
import unnamed.Logger
import unnamed.ProtoResultState

/**
 * 游戏到APP接口
 * 验证openId是否有效
 */
class OpenIdProcessor(manager: GameBaseContext, handleProtocol: BaseHandleProtocol) :
    GameProtocolProcessor(manager, handleProtocol) {
    override fun getProtocolName(): String = ConfigManager.openIdProtocolName()

    override fun process(jsonObj: JsonObject?) {
        if (jsonObj != null) {
            getCallJsMethodName(jsonObj)?.let {
                if (jsonObj.has("openId")) {
                    val openId = jsonObj["openId"].asString
                    var uid = handleProtocol.getUidByOpenid(openId)
                    // A cached 0 counts as no mapping, so both null and 0 fall through to the
                    // network lookup.
                    if (uid != null && uid != 0L) {
                        Logger.debug(TAG, "本地缓存 openId 映射 uid数据 uid = $uid")
                        callbackResult(it, GameSdkBus.isValidUid(uid))
                    } else {
                        Logger.debug(TAG, "本地没有缓存 openId 映射 uid数据 ，通过chatroomProfileGet 获取")
                        // The uid passed in is the null or 0 from the cache; the callback's own
                        // uid shadows it and is the one validated.
                        gameRoomApi?.verifyAccount(manager, sharedDataModel.getUid(), uid, openId) { state, uid ->
                            if (state == ProtoResultState.Failure) {
                                logResultError(it, "chatroomProfileGetUid 接口请求失败")
                                callbackResult(it, false)
                            } else if (state == ProtoResultState.Empty) {
                                callbackResult(it, GameSdkBus.isValidUid(uid))
                            }
                        }
                    }
                } else {
                    logResultError(it, "游戏协议参数 openId 不存在")
                    callbackResult(it, false)
                }
            }
        }
    }
}
