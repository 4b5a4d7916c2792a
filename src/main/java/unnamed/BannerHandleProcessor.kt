/*
 * Handles a game protocol message that carries banner timing and level-experience data. It checks
 * that six required fields are present, reports them as a BannerInfo analytics event, and answers
 * the calling JS method with true. When a field is missing, it answers with false instead.
 */
package unnamed

import com.ixdevex.game.base.GameBaseContext
import com.ixdevex.game.base.processor.GameProtocolProcessor
import com.ixdevex.game.base.protocol.BaseHandleProtocol
import com.google.gson.JsonObject

/**
 * banner信息Processor
 */
class BannerHandleProcessor(
    manager: GameBaseContext,
    handleProtocol: BaseHandleProtocol
) : GameProtocolProcessor(manager, handleProtocol) {
    override fun getProtocolName(): String {
        // The protocol name is taken from ConfigManager rather than fixed in this class.
        return ConfigManager.protocolName()
    }

    /**
     * 处理Json类型参数。
     */
    override fun process(jsonObj: JsonObject?) {
        // A null message is ignored: nothing is reported and no callback is made.
        jsonObj?.let {
            // All six keys must be present. If any one is missing, failure goes back to the JS
            // method named in the message, if it names one, and nothing is sent to analytics.
            if (!it.has("banner") || !it.has("begintime") || !it.has("endtime") || !it.has("lv")
                || !it.has("exp_cur") || !it.has("exp_max")
            ) {
                val callMethodName = getCallJsMethodName(it)
                if (null != callMethodName) {
                    logResultError(callMethodName, "游戏协议参数  banner，begintime，endtime，lv，exp_cur，exp_max，不存在")
                    callbackResult(callMethodName, false)
                }
            } else {
                // These Gson conversions are not wrapped in a try, so a key that is present but
                // holds a value of the wrong type throws out of process.
                val banner = jsonObj.get("banner").asString
                val begintime = jsonObj.get("begintime").asLong
                val endtime = jsonObj.get("endtime").asLong
                val lv = jsonObj.get("lv").asInt
                val exp_cur = jsonObj.get("exp_cur").asInt
                val exp_max = jsonObj.get("exp_max").asInt
                // Optional fields fall back to defaults when absent: getn is -1, exp is 0 and pos
                // is empty. getexp is a nested object whose exp and pos are each optional.
                var getn: Int = -1
                var exp: Int = 0
                var pos: String = ""
                if (jsonObj.has("getn")) {
                    getn = jsonObj.get("getn").asInt
                }
                if (jsonObj.has("getexp")) {
                    val getexp = jsonObj.getAsJsonObject("getexp")
                    if (getexp.has("exp")) {
                        exp = getexp.get("exp").asInt
                    }
                    if (getexp.has("pos")) {
                        pos = getexp.get("pos").asString
                    }
                }
                AnalyticsEvent.report(
                    BannerInfo(
                        banner,
                        begintime,
                        endtime,
                        lv,
                        exp_cur,
                        exp_max,
                        getn,
                        exp,
                        pos
                    )
                )
                // Success is reported back only after the analytics event has been sent.
                val callMethodName = getCallJsMethodName(jsonObj)
                if (null != callMethodName) {
                    callbackResult(callMethodName, true)
                }
            }
        }

    }
}
