package unnamed

import com.ixdevex.game.base.GameBaseContext
import com.ixdevex.game.base.processor.GameProtocolProcessor
import com.ixdevex.game.base.protocol.BaseHandleProtocol
import com.google.gson.JsonObject

class SetSeatProcessor(manager: GameBaseContext, handleProtocol: BaseHandleProtocol) : GameProtocolProcessor(manager, handleProtocol) {

    override fun process(jsonObj: JsonObject?) {
        // A null payload is ignored and no callback is sent.
        jsonObj?.let {
            if (jsonObj.has("type")) {
                val type = jsonObj.get("type").asInt
                Logger.d(TAG, "SetSeatProcessor processor type = $type")

                // Types 1 and 3 post a RoomEvent carrying the type. Type 2 posts DownWheatEvent
                // only when the operating user is not the local user. Other values post nothing.
                if (type == 1 || type == 3) {
                    AnalyticsEvent.postEvent(RoomEvent(type))
                } else if (type == 2) {
                    if (sharedDataModel.operateUserId != AnalyticsEvent.userId) {
                        AnalyticsEvent.postEvent(DownWheatEvent())
                    }
                }

                // Success is reported for any present type, including unrecognised ones.
                getCallJsMethodName(jsonObj)?.let {
                    callbackResult(it, true)
                }
            } else {
                // A failure is reported only when the payload names a callback.
                getCallJsMethodName(jsonObj)?.let {
                    logResultError(it, "游戏协议参数 type 不存在")
                    callbackResult(it, false)
                }
            }
        }
    }

    override fun getProtocolName(): String {
        return ConfigManager.setSeatProtocolName()
    }
}
