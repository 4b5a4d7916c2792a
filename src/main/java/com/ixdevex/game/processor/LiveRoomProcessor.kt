/*
 * Routes a room request from the game by its "key" field: "goHotLiveRoom" runs queryServerTime and
 * "goVoiceLiveRoom" runs loadConfig, each wrapped in the manager's loading indicator. Each request
 * answers the JS callback with false on Failure and true on Empty, and a null body, missing key or
 * unknown key answers false at once.
 */
package com.ixdevex.game.processor

import com.ixdevex.game.base.GameBaseContext
import com.ixdevex.game.base.processor.GameProtocolProcessor
import com.ixdevex.game.base.protocol.BaseHandleProtocol
import com.google.gson.JsonObject
import unnamed.ConfigManager
import unnamed.ProtoResultState

/**
 * 语音房，热门房
 */
class LiveRoomProcessor(manager: GameBaseContext, handleProtocol: BaseHandleProtocol) :
    GameProtocolProcessor(manager, handleProtocol) {
    /**
     * 热门房列表
     */
    private fun requestHotRoomList(callBackMethod: String?) {
        // Loading is hidden inside the callback, so it stays up until queryServerTime reports a
        // state; states other than Failure and Empty send no reply.
        manager.showLoading()
        gameRoomApi?.queryServerTime(manager) { state ->
            manager.hideLoading()
            if (state == ProtoResultState.Failure) {
                callBackMethod?.let {
                    logResultError(it, "getHotRoomList 接口请求失败")
                    callbackResult(it, false)
                }
            } else if (state == ProtoResultState.Empty) {
                callBackMethod?.let {
                    callbackResult(it, true)
                }
            }
        }
    }

    /**
     * 语音房列表
     */
    private fun requestPartyRoomList(callBackMethod: String?) {
        manager.showLoading()
        gameRoomApi?.loadConfig(manager) { state ->
            manager.hideLoading()
            if (state == ProtoResultState.Failure) {
                callBackMethod?.let {
                    logResultError(it, "getPartyRoomList 接口请求失败")
                    callbackResult(it, false)
                }
            } else if (state == ProtoResultState.Empty) {
                callBackMethod?.let {
                    callbackResult(it, true)
                }
            }
        }
    }

    override fun getProtocolName(): String = ConfigManager.hotRoomProtocolName()

    override fun process(jsonObj: JsonObject?) {
        // getCallJsMethodName accepts a null object here, so a failure reply can still be sent
        // whenever it yields a name.
        if (jsonObj == null || !jsonObj.has("key")) {
            val callbackMethod = getCallJsMethodName(jsonObj)
            callbackMethod?.let {
                logResultError(it, "游戏 协议 key 不存在")
                callbackResult(it, false)
            }
            return
        }
        val key = jsonObj["key"].asString
        // Keys are matched exactly and case-sensitively; for example "goHotLiveRoom" runs the
        // hot-room request, while "gohotliveroom" falls to else.
        when (key) {
            "goHotLiveRoom" -> {
                requestHotRoomList(getCallJsMethodName(jsonObj))
            }
            "goVoiceLiveRoom" -> {
                requestPartyRoomList(getCallJsMethodName(jsonObj))
            }
            else -> {
                getCallJsMethodName(jsonObj)?.let {
                    logResultError(it, "游戏 协议 key 不识别无法跳转 key = $key")
                    callbackResult(it, false)
                }
            }
        }
    }
}
