package unnamed

import android.app.Activity
import com.android.billingclient.api.Purchase
import com.ixdevex.uplive.model.mall.MallOrderModel
import com.ixdevex.uplive.profile.pay.ThirdPayBaseUtil

/**
 * The diamond purchase steps of a bundle page (MallPayBaseManager): the coin order, paying it in
 * the store, and validating the payment. Results come back as MallPayEngine's message codes
 * (10024/10025 order, 60001/60000 pay, 10026/10027/10030 validation).
 */
class DiamondPayEngine(manager: LiveManager) : MallPayEngine(manager) {

    init {
        initThirdPay()
        startPayUtil()
    }

    fun orderCoins(productId: String, packConfigId: String, purpose: Int) {
        requestCoinOrder(productId.toIntOrNull() ?: 0, packConfigId, purpose)
    }

    fun pay(model: MallOrderModel) {
        payWithInApp(model)
    }

    /** A store purchase that did not go through ends as the page's unpaid (cancelled) pay, 60000. */
    override fun onPayResult(payType: String, payStatus: Int, resultEntity: Any?) {
        if (payStatus == ThirdPayBaseUtil.PAY_FAILED) sendWhat(60000) else super.onPayResult(payType, payStatus, resultEntity)
    }

    /** Validates a store purchase of the product, under the order the page is paying. */
    fun payValidate(purchaseToken: Any?, productId: String, purchase: GooglePurchase) {
        val bought = purchase.json as? Purchase
        validatePurchaseData(PayOrderStore.orderId ?: purchaseToken?.toString(), productId.toIntOrNull() ?: 0, bought)
    }

    fun payValidate(orderId: String?) {
        validateOrderId(orderId)
    }

    /** Validates an order the server handed back for a retry (10029). */
    fun payValidate(info: OrderInfo) {
        validateOrderInfo(info)
    }

    /** Validates a store purchase handed back for a retry (10029), under the stored order. */
    fun payValidate(purchase: GooglePurchase) {
        validatePurchaseData(PayOrderStore.orderId, 0, purchase.json as? Purchase)
    }

    /** Back from the store's page: the pay helper is bound to the page again. */
    fun onResume(activity: Activity) {
        startPay(activity)
    }

    fun stop() {
        releasePayUtil()
    }
}
