/*
 * Base class for pages that buy a product through DiamondPayEngine. requestOrder takes the product
 * id, pack config id and purpose from the subclass, shows loading and asks the engine for an
 * order. Results come back as Messages, and handleMessage routes each code to an open handler. A
 * successful order moves on to pay, a successful payment moves on to payValidate, and validation
 * success or error hides loading and shows a toast. Subclasses supply the abstract ids and may
 * override any handler or the loading text.
 */
package com.ixdevex.uplive.profile.diamond

import android.os.Message
import android.text.TextUtils

import com.ixdevex.base.BaseActivity
import com.ixdevex.uplive.R
import com.ixdevex.uplive.model.json.RechargeConfigModel
import com.ixdevex.uplive.model.mall.CON_TYPE
import com.ixdevex.uplive.model.mall.MallOrderModel
import com.ixdevex.uplive.sharkhome.dialog.limited.LimitedTimeBundleManager
import com.ixdevex.uplive.statistics.ClientStatisticsReporter

import unnamed.DiamondPayEngine
import unnamed.GooglePurchase
import unnamed.Logger
import unnamed.OrderInfo
import unnamed.PageManager
import unnamed.PayOrderStore
import unnamed.PayResultModel

abstract class MallPayBaseManager(activity: BaseActivity) : PageManager(activity) {

    private var purpose: Int = 0

    /**
     * Captured in requestOrder and reused later when a GooglePurchase is validated, so the value
     * the order was made with is the one sent to validation.
     */
    private var productId = 0
    var engineDiamond: DiamondPayEngine? = null

    private var model: RechargeConfigModel? = null
    private var orderId: String = ""
    private var packConfigId: String = ""

    init {
        engineDiamond = DiamondPayEngine(this)
    }

    /**
     * Set only when an order of conType GP is handed to pay. It is cleared by each new order and
     * by the next onResume, so the engine's onResume runs at most once per such order.
     */
    private var hasClickGoogle = false


    override fun handleMessage(msg: Message) {
        // Any exception from a handler, such as a failed cast of msg.obj, is logged and not
        // rethrown.
        try {
            when (msg.what) {
                10024 -> responseOrderSuccess(msg)

                10025 -> responseOrderFailure(msg)

                60004 -> {
                    showToastShort(R.string.pay_not_support_google)
                    dismissLoading()
                }
                // pay
                60001 -> responsePaySuccess(msg)
                60000 -> responsePayCancel(msg)

                // validate
                10026 -> {
                    // The extra statistic is recorded only when this instance is a
                    // LimitedTimeBundleManager, before the normal success handling.
                    if (this is LimitedTimeBundleManager) {
                        Logger.d("LimitedTime", "click limitedtime_recharge_success upConfigId = ${getUpConfigId()}")
                        ClientStatisticsReporter.saveStatistics("limitedtime_recharge_success", getUpConfigId())
                    }

                    responseValidateSuccess(msg)
                }
                // Both codes go to the same handler, which expects msg.obj to be a String.
                10027,
                10030 -> responseValidateError(msg)
                10029 -> responseValidate(msg)
            }
        } catch (e: Exception) {
            Logger.e(e)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        engineDiamond?.stop()
    }

    override fun onResume() {
        super.onResume()
        if (hasClickGoogle) {
            hasClickGoogle = false
            engineDiamond?.onResume(context)
        }
    }

    abstract fun getUpConfigId(): String

    abstract fun getProductId(): Int
    abstract fun getPackConfigId(): String
    abstract fun getPurpose(): Int

    open fun requestOrder() {
        productId = getProductId()
        packConfigId = getPackConfigId()
        purpose = getPurpose()
        Logger.d("PPPay", "home recharge productId : $productId , packConfigId : $packConfigId")
        hasClickGoogle = false
        // The abstract values are read before loading is shown and the engine is called, so every
        // later step uses the same ids.
        showloading()
        engineDiamond?.orderCoins(productId.toString(), packConfigId, purpose)
    }


    open fun responseOrderFailure(msg: Message) {
        dismissLoading()
        val code = msg.arg1
        // A positive arg1 is passed to showToastShort unchanged. Zero or a negative value falls
        // back to the generic pay_failure text.
        if (code > 0) {
            showToastShort(code)
        } else {
            showToastShort(R.string.pay_failure)
        }
    }

    open fun responseOrderSuccess(msg: Message) {
        val model: MallOrderModel = msg.obj as MallOrderModel
        orderId = model.orderId
        if (TextUtils.isEmpty(orderId)) {
            // An empty orderId is handled as a failure, and the same message is passed on, so its
            // arg1 picks the toast.
            responseOrderFailure(msg)
        } else {
            if (model.conType == CON_TYPE.GP) {
                hasClickGoogle = true
            }
            engineDiamond?.pay(model)
        }

    }

    open fun responsePayCancel(msg: Message) {
        dismissLoading()
        showToastShort(R.string.pay_cancel)
    }

    open fun responsePaySuccess(msg: Message) {
        showloading(getLoadingStr())
        val obj = msg.obj
        if (obj != null && obj is PayResultModel) {
            val result: PayResultModel = obj
            // A stored order id is kept. The result's id is used only when the store is empty.
            if (TextUtils.isEmpty(PayOrderStore.orderId)) {
                PayOrderStore.orderId = result.orderId
            }
            // A Google purchase is validated with its token and the productId saved in
            // requestOrder. Any other result, or a missing result, is validated by the stored
            // order id.
            if (result.payData != null && result.payData is GooglePurchase) {
                val model: GooglePurchase = result.payData as GooglePurchase
                engineDiamond?.payValidate(model.purchaseToken, productId.toString(), model)

            } else {
                engineDiamond?.payValidate(PayOrderStore.orderId)
            }

        } else {
            engineDiamond?.payValidate(PayOrderStore.orderId)
        }


    }


    /**
     * The runtime type of msg.obj chooses which payValidate overload runs. A null obj only shows
     * the pay_error toast, and an unknown type does nothing.
     */
    open fun responseValidate(msg: Message) {
        val obj = msg.obj
        if (obj == null) {
            showToastShort(R.string.pay_error)
        } else if (obj is RechargeConfigModel) {
            showloading(getLoadingStr())
            // The config is kept in the field. Validation starts only if it carries an OrderInfo.
            model = msg.obj as RechargeConfigModel
            val info: OrderInfo? = model!!.info
            if (info != null) {
                engineDiamond?.payValidate(info)
            }
        } else if (obj is OrderInfo) {
            showloading(getLoadingStr())
            engineDiamond?.payValidate(msg.obj as OrderInfo)
        } else if (obj is GooglePurchase) {
            showloading(getLoadingStr())
            engineDiamond?.payValidate(msg.obj as GooglePurchase)
        }
    }

    open fun responseValidateError(msg: Message) {
        dismissLoading()
        showToastShort(msg.obj as String)
    }

    open fun responseValidateSuccess(msg: Message) {
        dismissLoading()
        showToastShort(R.string.pay_success)
    }

    /**
     * Subclasses can override this to change the text shown during payment and validation.
     */
    open fun getLoadingStr(): String? {
        return getString(R.string.diamong_loading_text)
    }
}
