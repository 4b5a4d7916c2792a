package unnamed

import com.ixdevex.game.base.GameBaseContext
import com.ixdevex.game.base.processor.GameProtocolProcessor
import com.ixdevex.game.base.protocol.BaseHandleProtocol
import com.google.gson.JsonObject

class VoiceSwitchProcessor(manager: GameBaseContext, handleProtocol: BaseHandleProtocol) : GameProtocolProcessor(manager, handleProtocol) {

    override fun process(jsonObj: JsonObject?) {
        jsonObj?.let {
            if (jsonObj.has("switch")) {
                // Any nonzero value counts as on.
                val switch = jsonObj.get("switch").asInt != 0
                val openId = jsonObj["openId"]?.asString ?: ""
                val streams = sharedDataModel.userInfoMapOpenId
                val matchUser = streams[openId]

               var result = false
                // The local user's own openId toggles publishing through setActive, with no stream
                // lookup.
                if (openId == AnalyticsEvent.openId) {
                    getRoom()?.setActive(switch)
                    sharedDataModel.switchMapOpenId[openId] = switch
                    result = true
                }
                else if (matchUser == null) {
                    val keys = streams.keys
                    // This branch leaves result false, so the callback reports failure.
                    logResultError(getProtocolName(), "游戏协议参数 openId 找不到用户 allOpens = $keys")
                } else {
                    val soundLevel = if (switch) 100 else 0 // 0:静音 100:非静音
                    val streamID = matchUser.getStreamId()
                    // A user with no stream id leaves result false and the switch map unchanged.
                    streamID?.let {
                        // Anything after '?' is dropped before matching, so "abc?x=1" becomes
                        // "abc".
                        getRoom()?.handleStream(soundLevel, if (streamID.contains("?")) streamID.split("?")[0] else streamID)
                        sharedDataModel.switchMapOpenId[openId] = switch
                        result = true
                    }
                }
                getCallJsMethodName(jsonObj)?.let {
                    callbackResult(it, result)
                }
            } else {
                getCallJsMethodName(jsonObj)?.let {
                    logResultError(it, "游戏协议参数  switch 不存在")
                    callbackResult(it, false)
                }
            }
        }
    }

    override fun getProtocolName(): String {
        return ConfigManager.switchProtocolName()
    }

    fun getRoom(): ZegoStreamCallback? {
        return sharedDataModel.callback as ZegoStreamCallback?
    }
}
