package unnamed

import com.ixdevex.uplive.net.ResponseCallbacks
import android.content.Context
import android.text.TextUtils
import com.ixdevex.uplive.proto.MallPayValidate
import com.ixdevex.uplive.proto.ResultResponse
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser

/**
 * Purchase validation helper
 */
object GooglePurchaseValidator {

    var mallDao: MallApi? = null

    /**
     * Handle validation result callback
     * @param o Callback object
     */
    private fun handleValidateResult(o: Any?) {
        if (o == null) return
        if (o is MallPayValidate.Response) {
            val resp = o
            UserPreferences.setDiamond(resp.diamond)
            UserPreferences.setGameCoins(resp.coin)
            // Balances are updated for every response; only a positive subEndTime is posted as an
            // event.
            if (resp.subEndTime > 0) {
                EventBusUtils.post(MallPayValidateHolder(resp))
            }
        } else if (o is ResultResponse.Code) {
            if (o == ResultResponse.Code.SC_MALL_PAY_FAIL) {
            } else if (o == ResultResponse.Code.SC_MALL_IAB_VALIDATE_FAIL) {
            } else if (o == ResultResponse.Code.SC_MALL_ORDER_NOT_EXIST) {
            }
        }
    }

    /**
     * Takes the last stored order id for a product and removes it from storage
     * @param sku Product id
     * @return The order id, or an empty string if none is stored
     */
    fun consumeOrderId(sku: String): String {
        try {
            val json = UserPreferences.getPrefs("googleval").getString("sku" + sku, "")
            if (TextUtils.isEmpty(json)) {
                return ""
            }
            val array = JsonParser.parseString(json).asJsonArray
            // Takes the newest entry, so orders stored for one product come back last-in
            // first-out. An empty stored array makes remove throw, and the catch then returns an
            // empty string.
            val obj = array.remove(array.size() - 1).asJsonObject
            // The shortened array is written back before the id is read, so each stored entry is
            // handed out at most once, even if reading its orderId then fails.
            UserPreferences.getPrefs("googleval").edit().putString("sku" + sku, array.toString()).apply()
            return obj.get("orderId").asString
        } catch (e: Exception) {
            Logger.logException(e)
        }
        return ""
    }

    /**
     * Purchase callback, send to backend for validation
     * @param purchase_data Purchase data, JSON
     * @param data_signature Purchase signature data
     */
    fun validatePurchase(context: Context, purchase_data: String,
                         data_signature: String) {
        // purchase_data must parse as a JSON object with a "productId" string; a parse failure
        // here is not caught and escapes this method.
        val jsonObject = JsonParser().parse(purchase_data).asJsonObject
        val receiptJson = JsonObject()
        receiptJson.addProperty("purchase_data", purchase_data)
        receiptJson.addProperty("data_signature", data_signature)
        if (mallDao == null) {
            mallDao = MallNetRequester(context)
        }
        if (mallDao != null) {
            val productId = jsonObject.get("productId").asString
            // The order id is taken out of storage before the request is sent, so a failed request
            // does not put it back.
            val orderId = consumeOrderId(productId)
            mallDao!!.validatePay(MallPayValidate.Request.newBuilder()
                    .setReceipt(receiptJson.toString())
                    .setOrderId(orderId)
                    .build(), ResponseCallbacks.DataCallback<Any> { o -> handleValidateResult(o) }, null)
        }
    }

    /**
     * Records an order id with its time under the "gpa" key
     * @param orderId Transaction number
     * @param timestamp Time stored with the order
     */
    fun recordGpaOrder(orderId: String?, timestamp: Long) {
        try {
            val json = UserPreferences.getPrefs("googleval").getString("gpa", "")
            val array = if (TextUtils.isEmpty(json)) {
                JsonArray()
            } else {
                val tmp = JsonParser.parseString(json).asJsonArray
                // Drops the oldest entries until at most 10 remain, then one may be appended. For
                // example, 14 stored means 4 are removed, and after the append 11 remain.
                if (tmp.size() > 10) {
                    while (tmp.size() > 10) {
                        tmp.remove(0)
                    }
                }
                tmp
            }
            val receiptJson = JsonObject()
            receiptJson.addProperty("orderId", orderId)
            receiptJson.addProperty("time", timestamp)
            // contains compares JSON by value, so the same orderId and time pair is stored once,
            // while the same order with another time adds a new entry.
            if (!array.contains(receiptJson)) {
                array.add(receiptJson)
            }
            UserPreferences.getPrefs("googleval").edit().putString("gpa", array.toString()).apply()
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    /**
     * Stores an order id under the given product id
     * @param sku Product id
     * @param orderId Transaction number
     */
    fun recordSkuOrder(sku: String, orderId: String?) {
        try {
            val json = UserPreferences.getPrefs("googleval").getString("sku" + sku, "")
            val array = if (TextUtils.isEmpty(json)) {
                JsonArray()
            } else {
                val tmp = JsonParser.parseString(json).asJsonArray
                while (tmp.size() > 10) {
                    tmp.remove(0)
                }
                tmp
            }
            val receiptJson = JsonObject()
            // A null orderId is stored as JSON null. consumeOrderId then fails on asString and
            // returns an empty string.
            receiptJson.addProperty("orderId", orderId)
            if (!array.contains(receiptJson)) {
                array.add(receiptJson)
            }
            UserPreferences.getPrefs("googleval").edit().putString("sku" + sku, array.toString()).apply()
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }
}
