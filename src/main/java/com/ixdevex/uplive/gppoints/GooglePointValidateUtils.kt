package com.ixdevex.uplive.gppoints

import android.app.Activity
import com.android.billingclient.api.Purchase
import com.google.gson.JsonObject
import com.ixdevex.uplive.model.ResponseBaseModel
import com.ixdevex.uplive.model.mall.MallPointsProductInfo
import com.ixdevex.uplive.profile.pay.ThirdPayBaseUtil
import com.ixdevex.uplive.proto.MallPayValidate
import com.ixdevex.uplive.proto.ResultResponse
import unnamed.LiveManager
import unnamed.MallNetRequester

/**
 * Validates a Google Play Points reward: the store's purchase of the product (the given one, or
 * the one the store still holds) is sent to the server as a receipt. The callback gets the
 * server's code, or null when there is no purchase to validate or the request failed.
 */
object GooglePointValidateUtils {

    @JvmStatic
    fun startValidate(activity: Activity?, manager: LiveManager, product: MallPointsProductInfo?, purchase: Purchase?, callback: (ResponseBaseModel?) -> Unit) {
        val bought = purchase ?: ThirdPayBaseUtil(null, null).queryPurchases(activity ?: manager.context)
            .firstOrNull { it.sku == product?.products?.productId }
        if (bought == null) {
            callback(null)
            return
        }
        val receipt = JsonObject()
        receipt.addProperty("purchase_data", bought.originalJson)
        receipt.addProperty("data_signature", bought.signature)
        val request = MallPayValidate.Request.newBuilder().setOrderId(bought.orderId ?: "").setReceipt(receipt.toString()).build()
        MallNetRequester(manager.context).validatePay(request, { reply ->
            val code = if (reply is ResultResponse.Code) reply else if (reply is MallPayValidate.Response) ResultResponse.Code.SC_SUCCESS else null
            callback(code?.let { ResponseBaseModel().apply { this.code = it } })
        }, { callback(null) })
    }
}
