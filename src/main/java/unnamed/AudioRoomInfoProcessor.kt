/*
 * Answers a web page's request for audio room state. When the incoming JSON names a JS callback,
 * it builds a reply with the room id, seat state and position, openId and an anchor flag, and
 * sends it through callbackWebView. The protocol it handles is the name ConfigManager returns.
 */
package unnamed

import com.ixdevex.game.base.GameBaseContext
import com.ixdevex.game.base.processor.GameProtocolProcessor
import com.ixdevex.game.base.protocol.BaseHandleProtocol
import com.google.gson.JsonObject

class AudioRoomInfoProcessor(manager: GameBaseContext, handleProtocol: BaseHandleProtocol) : GameProtocolProcessor(manager, handleProtocol) {

    override fun process(jsonObj: JsonObject?) {
        // A null message, or one with no callback name, gets no reply at all.
        if (null != jsonObj) {
            val jsCallbackName = getCallJsMethodName(jsonObj)
            if (null != jsCallbackName) {
                try {
                    val jsObj = JsonObject()
                    jsObj.addProperty("result", true)
                    jsObj.addProperty("roomId", handleProtocol.sharedDataModel.getRoomId().toString())
                    jsObj.addProperty("onSeat", sharedDataModel.isOnSeat())
                    jsObj.addProperty("openId", AnalyticsEvent.openId)
                    jsObj.addProperty("position", sharedDataModel.getSeatPosition())
                    // True only when the anchor uid equals AnalyticsEvent.userId.
                    jsObj.addProperty("isAnchor", sharedDataModel.getAnchorUid() == AnalyticsEvent.userId)

                    PPLiveLogUtil.d(TAG, "GameAudioRoomInfoProcessor processor call js $jsObj")
                    callbackWebView(jsCallbackName, jsObj)
                } catch (e: Exception) {
                    // Any failure while building or sending is only logged, so the page gets no
                    // callback.
                    PPLiveLogUtil.logException(e)
                }
            }
        }
    }

    override fun getProtocolName(): String {
        return ConfigManager.getAudioRoomInfoProtocol()
    }
}
