/*
 * Turns an event payload from the game into EventReminder posts on AnalyticsEvent, then reports
 * success or failure to the JS callback. A payload must carry "getn", "events" or both. The getn
 * reminder is always posted first, and a second reminder follows when any event has a gettime.
 */
package unnamed

import com.ixdevex.game.base.GameBaseContext
import com.ixdevex.game.base.processor.GameProtocolProcessor
import com.ixdevex.game.base.protocol.BaseHandleProtocol
import com.google.gson.JsonObject

class GameEventProcessor(manager: GameBaseContext, handleProtocol: BaseHandleProtocol) : GameProtocolProcessor(manager, handleProtocol) {
    override fun process(jsonObject: JsonObject?) {
        if (jsonObject == null) {
            return
        }
        // With neither key, the callback gets false and no reminder is posted.
        if (!jsonObject.has("getn") && !jsonObject.has("events")) {
            val callJsMethodName = getCallJsMethodName(jsonObject)
            if (callJsMethodName != null) {
                logResultError(callJsMethodName, "游戏协议参数  getn，events，都没有")
                callbackResult(callJsMethodName, false)
            }
            return
        }
        if (jsonObject.has("getn")) {
            // Any getn above zero posts a reminder with the flag set and time 0. Zero or a
            // negative value posts the flag cleared.
            AnalyticsEvent.post(EventReminder(jsonObject.get("getn").asInt > 0, 0L))
        } else {
            // 当不存在时，默认getn = 0
            AnalyticsEvent.post(EventReminder(false, 0L))
        }
        if (jsonObject.has("events")) {
            // 最早的领取时间
            var earliestReceiveTime = Long.MAX_VALUE
            // Finds the smallest gettime. For example, events with gettime 500 and 300, plus one
            // without gettime, give 300.
            val events = jsonObject.get("events").asJsonArray
            if (events.size() > 0) {
                for (i in 0 until events.size()) {
                    if (events[i].asJsonObject.has("gettime")) {
                        val gettime = events[i].asJsonObject.get("gettime").asLong
                        if (gettime < earliestReceiveTime) {
                            earliestReceiveTime = gettime
                        }
                    }
                }
            }
            // An empty array, or one with no gettime field, leaves the MAX_VALUE sentinel, so no
            // second reminder is posted.
            if (earliestReceiveTime != Long.MAX_VALUE) {
                AnalyticsEvent.post(EventReminder(true, earliestReceiveTime))
            }
        }
        val callJsMethodName = getCallJsMethodName(jsonObject)
        if (callJsMethodName != null) {
            callbackResult(callJsMethodName, true)
        }

    }

    override fun getProtocolName(): String {
        return ConfigManager.getEventName()
    }

}
