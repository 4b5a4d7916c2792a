/*
 * Handles the game's pay protocol. process checks the request, shows loading, submits the order
 * through payHandler and saves the pending flag, the callback method name and the order id in
 * sharedDataModel. The result arrives later as a type-1012 station message: the loading is closed,
 * any new balance is applied, and the game is called back only if the order ids match. After that
 * the saved name and id are cleared. onResume clears the pending flag and disconnects payHandler
 * if a payment was still pending.
 */
package unnamed

import com.ixdevex.game.base.GameBaseContext
import com.ixdevex.game.base.processor.GameProtocolProcessor
import com.ixdevex.game.base.protocol.BaseHandleProtocol
import com.google.gson.JsonObject

/**
 * 游戏支付请求统一处理
 *
 */
class PayOrderProcessor(manager: GameBaseContext, handleProtocol: BaseHandleProtocol) : GameProtocolProcessor(
    manager, handleProtocol
) {
    private fun handlePayOrderEvent(event: PayOrderEvent) {
        Logger.d(
            TAG, "PayOrderEvent.JsMethod=" +
                    sharedDataModel.payJsMethod() + " waitOrderId=" + sharedDataModel.waitOrderId() + " event=" + event
        )

        // The balance is updated for any paid event, even when its order id does not match the
        // waiting order.
        if (event.isPaid()) { //充值成功
            val balanceBean = event.balance()
            if (balanceBean != null) {
                manager.updateBalance(balanceBean)
            }
        }

        // 判断下单与充值结果中的id是否一致
        if (sharedDataModel.waitOrderId() == event.orderId()) {
            // A mismatch skips the callback, but the name and id are still cleared below, so a
            // later result for the waiting order will no longer match.
            val jsMethodName = sharedDataModel.payJsMethod()
            jsMethodName?.let { callbackResult(it, event.result()) } //同步给游戏
        }
        sharedDataModel.updatePayJsMethod(null) //重置回调方法名
        sharedDataModel.updateWaitOrderId(null) //重置订单id
    }

    override fun onStationMessage(message: GameRoomMessage) {
        super.onStationMessage(message)
        // For this type, data() is cast directly to PayOrderEvent.
        if (message.type() == 1012) { /**充值回调返回结果  */
            manager.dismissLoading() //关闭弹窗
            handlePayOrderEvent((message.data() as PayOrderEvent))
        }
    }

    /**
     * @desc 下单并等待充值结果
     */
    override fun process(jsonObj: JsonObject?) {
        AnalyticsEvent.trackCharge()
        // All three keys are needed; if the JSON is missing or lacks one, failure is reported to
        // the game when a callback name can be read, and no loading is shown.
        if (jsonObj != null && jsonObj.has("configId") && jsonObj.has("gameOrderId") && jsonObj.has("resultUrl")) {
            manager.showLoading() //弹窗
            if (payHandler != null) {
                payHandler!!.submitOrder(
                    manager, jsonObj["configId"].asInt,
                    jsonObj["gameOrderId"].asString,
                    jsonObj["resultUrl"].asString
                )
            }

            /** 保存下单信息，等待充值结果  */
            sharedDataModel.updatePayPending(true)
            // Incoming results are compared with the gameOrderId saved here.
            sharedDataModel.updatePayJsMethod(getCallJsMethodName(jsonObj))
            sharedDataModel.updateWaitOrderId(jsonObj["gameOrderId"].asString)
        } else {
            val jsMethodName = getCallJsMethodName(jsonObj)
            if (jsMethodName != null) {
                logResultError(jsMethodName, "游戏协议参数  configId，gameOrderId，resultUrl 不存在")
                callbackResult(jsMethodName, false)
            }
        }
    }

    override fun getProtocolName(): String {
        return ConfigManager.payProtocolName()
    }

    override fun onResume() {
        super.onResume()

        // A result message never resets this flag; only this method clears it.
        if (sharedDataModel.isPayPending()) {
            sharedDataModel.updatePayPending(false) //重置状态
            if (payHandler != null) {
                payHandler!!.disconnect(manager)
            }
        }
    }
}
