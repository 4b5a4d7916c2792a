/*
 * Reads two optional background-music flags from the incoming JSON into static fields on
 * AnalyticsEvent, then tells the JS side that the call succeeded.
 */
package unnamed

import com.ixdevex.game.base.GameBaseContext
import com.ixdevex.game.base.processor.GameProtocolProcessor
import com.ixdevex.game.base.protocol.BaseHandleProtocol
import com.google.gson.JsonObject

class BackgroundMusicProcessor(manager: GameBaseContext, handleProtocol: BaseHandleProtocol) : GameProtocolProcessor(manager, handleProtocol) {
    override fun process(jsonObject: JsonObject?) {
        // A null payload returns at once, without sending any callback to JS.
        if (jsonObject == null) {
            return
        }
        // 背景音乐 开关
        if (jsonObject.has("bgMusicSwitch")) {
            // Each flag is written only when its key is present, so an absent key leaves the
            // earlier value in place.
            AnalyticsEvent.bgMusicSwitch = jsonObject.get("bgMusicSwitch").asBoolean
        }
        if (jsonObject.has("dynamicMusicSwitch")) {
            AnalyticsEvent.dynamicMusicSwitch = jsonObject.get("dynamicMusicSwitch").asBoolean
        }
        // A true result is sent only when the payload names a JS method to call back.
        val callJsMethodName = getCallJsMethodName(jsonObject)
        if (callJsMethodName != null) {
            callbackResult(callJsMethodName, true)
        }

    }

    override fun getProtocolName(): String {
        return ConfigManager.getBgMusicName()
    }

}
