/*
 * Relays recharge requests from a JS game page to native code and sends the outcome back. process
 * reads the requested type, starts or refuses a recharge, and stores the JS callback name in
 * sharedDataModel. When a station message with code 1013 arrives, sendRechargeResponse builds a
 * result object and calls that stored method once, then clears it. If process has not stored a
 * callback first, the response is logged but not delivered.
 */
package unnamed

import com.ixdevex.uplive.model.event.RechargeResponseEvent
import com.ixdevex.game.base.GameBaseContext
import com.ixdevex.game.base.processor.GameProtocolProcessor
import com.ixdevex.game.base.protocol.BaseHandleProtocol
import com.google.gson.JsonObject
import com.google.gson.JsonParser

/**
 * apk 向 js 发送支付完成状态
 */
class RechargeResponseProcessor(manager: GameBaseContext, handleProtocol: BaseHandleProtocol) : GameProtocolProcessor(manager, handleProtocol) {

    override fun onStationMessage(message: GameRoomMessage) {
        super.onStationMessage(message)
        // Only code 1013 is handled. Its data is cast to RechargeResponseEvent, and any other type
        // throws ClassCastException.
        if (message.code == 1013) {

            sendRechargeResponse(message.data as RechargeResponseEvent)
        }
    }

    /**
     * 发送充值信息
     */
    private fun sendRechargeResponse(event: RechargeResponseEvent) {
        val params: String

        // Type 0 reports the coin balance, type 1 the diamond balance, and other types only echo
        // the type. For example, a successful type 0 with 120 coins gives
        // {'result':true,'type':0,'coin':120}.
        if (event.type == 0) {
            params = if (event.isSuccess) String.format("{'result':true,'type':0,'coin':%s}", AnalyticsEvent.getCoin()) else String.format("{'result':false,'type':0,'coin':%s}", AnalyticsEvent.getCoin())
        } else if (event.type == 1) {
            params = if (event.isSuccess) String.format("{'result':true,'type':1,'diamond':%s}", AnalyticsEvent.getDiamond()) else String.format("{'result':false,'type':1,'diamond':%s}", AnalyticsEvent.getDiamond())
        } else {
            params = if (event.isSuccess) String.format("{'result':true,'type':%s}", event.type) else String.format("{'result':false,'type':%s}", event.type)
        }

        Logger.debug(TAG, "RechargeResponseEvent.JsMethod=${sharedDataModel.jsMethod}" + " params=" + params)
        sharedDataModel.jsMethod?.let {
            // Gson's JsonParser accepts the single-quoted text and turns it into a JsonObject for
            // the web callback.
            callbackWebView(it, JsonParser().parse(params).asJsonObject)
        }

        // Cleared so that a later response without a new request reaches no stale callback.
        sharedDataModel.jsMethod = null
    }

    override fun process(jsonObj: JsonObject?) {

        jsonObj?.let {
            if (it.has("type")) {

                // asInt throws if "type" is not numeric.
                val type = it.get("type").asInt

                if (type == 0) { //coin
                    if (AnalyticsEvent.isRechargeBusy || AnalyticsEvent.isRechargeBusy) {
                        // When a coin recharge is already busy, the handler gets message 10004
                        // instead of a new request being started.
                        manager.handler.sendEmptyMessage(10004)
                    } else {
                        AnalyticsEvent.requestRecharge(manager.activity, type, true)
                    }
                } else {
                    AnalyticsEvent.requestRecharge(manager.activity, type, true)
                }
            }
            // The callback name is recorded even when "type" is missing and no recharge is
            // requested.
            sharedDataModel.jsMethod = getCallJsMethodName(it)

            Logger.debug(TAG, "walletWaitResponseJsMethod = " + sharedDataModel.jsMethod)
        }
    }

    override fun getProtocolName(): String {
        return ConfigManager.processName()
    }
}
