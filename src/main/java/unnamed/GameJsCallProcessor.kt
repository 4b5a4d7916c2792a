/*
 * Registers the JavaScript callback names that the game page sends in its config message, then may
 * answer the page with a snapshot of the current user's profile, wallet, sound switches and game
 * state. Each recognised "on..." key is stored separately in ConfigManager. If the message names a
 * callback, the snapshot is sent to it. After any non-null message, GET_CONFIG_SUCCESS is reported
 * to the handle protocol, whether or not any key matched. The protocol this processor answers is
 * named by ConfigManager.gameConfigMethod().
 */
package unnamed

import android.text.TextUtils
import com.ixdevex.game.base.GameBaseContext
import com.ixdevex.game.base.processor.GameProtocolProcessor
import com.ixdevex.game.base.protocol.BaseHandleProtocol
import com.google.gson.JsonObject

/**
 * 半屏游戏消息处理
 *
 */
class GameJsCallProcessor constructor(manager: GameBaseContext, handleProtocol: BaseHandleProtocol) :
    GameProtocolProcessor(manager, handleProtocol) {

    override fun process(jsonObj: JsonObject?) {
        // A null message does nothing at all, not even the GET_CONFIG_SUCCESS report.
        jsonObj?.let {
            // Each key is optional, and a missing key leaves the stored name unchanged. Each value
            // is read with asString, so it must be a JSON primitive. Anything else throws out of
            // process and skips every later step.
            if (it.has("onGameMicStatus")) {
                val result = it.get("onGameMicStatus").asString
                ConfigManager.setGameMicStatusMethod(result)
            }
            if (it.has("onGameChat")) {
                val result = it.get("onGameChat").asString
                ConfigManager.setGameChatMethod(result)
            }
            if (it.has("onMatchProgress")) {
                val result = it.get("onMatchProgress").asString
                ConfigManager.setMatchProgressMethod(result)
            }
            if (it.has("onWebviewClose")) {
                val result = it.get("onWebviewClose").asString
                ConfigManager.setWebviewCloseMethod(result)
            }
            if (it.has("onGameInvite")) {
                val result = it.get("onGameInvite").asString
                ConfigManager.setGameInviteMethod(result)
            }
            if (it.has("onUnReadBadge")) {
                val result = it.get("onUnReadBadge").asString
                ConfigManager.setUnReadBadgeMethod(result)
            }
            if (it.has("onShowMessage")) {
                val result = it.get("onShowMessage").asString
                ConfigManager.setShowMessageMethod(result)
            }
            if (it.has("onBalanceChange")) {
                val result = it.get("onBalanceChange").asString
                ConfigManager.setBalanceChangeMethod(result)
            }
            if (it.has("onLiveMessage")) {
                val result = it.get("onLiveMessage").asString
                ConfigManager.setLiveMessageMethod(result)
            }
            if (it.has("onConnectVoice")) {
                val result = it.get("onConnectVoice").asString
                ConfigManager.setConnectVoiceMethod(result)
            }
            // The reply is built only when the message names a callback.
            val methodName = getCallJsMethodName(it)
            if (methodName != null) {
                val jsonObject = JsonObject()
                jsonObject.addProperty("openId", AnalyticsEvent.getOpenId())
                jsonObject.addProperty("username", AnalyticsEvent.getUserName())
                jsonObject.addProperty("avatar", AnalyticsEvent.getAvatar())
                jsonObject.addProperty("gender", AnalyticsEvent.getGender())
                jsonObject.addProperty("grade", AnalyticsEvent.getGrade())
                jsonObject.addProperty("bgMusicSwitch", AnalyticsEvent.isBgMusicOn())
                jsonObject.addProperty("dynamicMusicSwitch", AnalyticsEvent.isDynamicMusicOn())
                jsonObject.addProperty("countryCode", AnalyticsEvent.getCountry())
                jsonObject.addProperty("diamond", AnalyticsEvent.getDiamond())
                jsonObject.addProperty("coin", AnalyticsEvent.getCoin())
                // The state is read here before it is reset to 0 two lines down. The page receives
                // the current state once, and later reads see 0.
                jsonObject.addProperty("gameState", sharedDataModel.currentGameState())
                // Falls back to the default language when the stored one is null or empty.
                jsonObject.addProperty("language", if (TextUtils.isEmpty(AnalyticsEvent.getLanguage())) AnalyticsEvent.getDefaultLanguage() else AnalyticsEvent.getLanguage())
                sharedDataModel.updateGameState(0)
                callbackWebView(methodName, jsonObject)
            }
            // Reported even when no callback was named.
            handleProtocol.onRegisterTime(BaseHandleProtocol.REGISTER_TIME.GET_CONFIG_SUCCESS)
        }
    }

    override fun getProtocolName(): String {
        return ConfigManager.gameConfigMethod()
    }
}
