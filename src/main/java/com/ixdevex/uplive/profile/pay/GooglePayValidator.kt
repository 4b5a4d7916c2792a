/*
 * Verifies Google Play purchases with the app's server and applies the returned balances to the
 * user session. Query results come from startQuery, or from startAppQuery on a background thread
 * with orders loaded from the database, and go to validateOrder, which filters them into the
 * validateList queue. startValidateForOrder moves one purchase into currentValidate, and
 * startValidate sends it. Its response lambdas then call startValidate again, either to retry that
 * purchase or to move to the next queued one. Shared companion state records validated order ids
 * and cached receipts across instances, and stopFlag counts query callbacks until validateOrder
 * releases the billing manager.
 */
package com.ixdevex.uplive.profile.pay

import android.app.Activity
import android.text.TextUtils
import com.android.billingclient.api.Purchase
import com.ixdevex.ppgooglepay.GooglePayManager
import com.ixdevex.ppgooglepay.listener.PurchaseQueryListener
import com.ixdevex.uplive.proto.MallPayValidate
import com.ixdevex.uplive.proto.ResultResponse
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import unnamed.BalanceRefreshEvent
import unnamed.CollectionUtils2
import unnamed.DbHelper
import unnamed.EventBusUtils
import unnamed.GooglePurchaseValidator
import unnamed.Logger
import unnamed.MallApi
import unnamed.MallPayValidateHolder
import unnamed.OrderInfo
import unnamed.UserSession

class GooglePayValidator {
    /**
     * Server API used for every validation request; when null, the validatePay calls are skipped
     * through ?. and neither response lambda runs.
     */
    var mallDao: MallApi? = null
    /**
     * Receives onSuccess only for a purchase whose sku equals the skuDetail passed in, onComplete
     * when validateOrder finds nothing to queue, and onError when billing setup fails; when it is
     * set, the query throttle in startQuery and startAppQuery is reset instead of applied.
     */
    var callback: ThirdPayBaseUtil.PayResultCallback? = null
    /**
     * Counts purchase-query callbacks: startQuery sets it to -10, startAppQuery to 0 or -10, and
     * validateOrder calls resetValidation once it reaches 3, which sets it to -1.
     */
    private var stopFlag = 0
    /**
     * Pending purchases keyed by Google order id; being a HashMap, the next purchase taken via
     * keys.firstOrNull() follows hash order, not arrival order.
     */
    var validateList: HashMap<String, Purchase>? = HashMap()
    /**
     * Remaining retries for currentValidate; reset to 5 for each new purchase, so one purchase is
     * sent at most six times: the first try plus five retries counting it down to 0.
     */
    private var deadCount = 5
    /**
     * True while a queue run is in progress; startValidateForOrder returns without doing anything
     * while it is set.
     */
    private var isStartValidate = false
    /**
     * The purchase being sent to the server right now; startValidate ends the run when it is null.
     */
    private var currentValidate: Purchase? = null
    /**
     * Time of the last throttled query and how many have run; with no callback set, a query is
     * skipped until currentQueryIndex × 5 minutes after preQueryTime.
     */
    var preQueryTime = 0L
    var currentQueryIndex = 0

    /**
     * Sends currentValidate's receipt to the server and, from the response lambdas, either retries
     * the same purchase with the resolved order id or advances to the next queued purchase by
     * calling itself again. The server order id comes from orderIdCache, then from orderMap keyed
     * by the Google order id, then from GooglePurchaseValidator.consumeOrderId for the sku, and
     * otherwise is an empty string.
     */
    @Synchronized
    fun startValidate(skuDetail: String?="", orderIdCache: String?="", orderMap: HashMap<String, String>?=null) {
        Logger.d("PPPay.GP.Utils.startValidate","skuDetail $skuDetail orderIdCache $orderIdCache ${orderMap==null}")
        // Local copy so the request and the later logs refer to this purchase even after the
        // callbacks replace currentValidate.
        val tempValidate = currentValidate
        if (tempValidate == null) {
            Logger.d("PPPay.GP.Utils.startValidate","currentValidate null return")
            // Nothing to send: restore retries and end the run so startValidateForOrder can begin
            // a new one.
            deadCount = 5
            isStartValidate = false
            return
        }
        // Receipt body for the server; the same JSON is stored in OrderInfo.orderInfo and parsed
        // back by validateOrder using the keys purchase_data and data_signature.
        val jsonObject = JsonObject()
        jsonObject.addProperty("purchase_data", tempValidate.originalJson ?: "")
        jsonObject.addProperty("data_signature", tempValidate.signature ?: "")

        // A non-empty orderIdCache marks a retry, so the id resolved on the previous attempt is
        // reused without another lookup.
        var orderId = orderIdCache

        val purchaseId = tempValidate.orderId
        if (TextUtils.isEmpty(orderId)) {
            orderId = orderMap?.get(purchaseId)
            Logger.d("PPPay.GP.Utils.startValidate","orderIdCache $orderIdCache , order id in db $orderId")
            if (TextUtils.isEmpty(orderId)) {
                // Last lookup; the empty-string fallback keeps the request builder from receiving
                // null.
                orderId = GooglePurchaseValidator.consumeOrderId(tempValidate.sku) ?: ""
            }
        }
        try {
            // Ends up true only when the purchase id is not yet in cacheHistoryList, so an
            // existing entry keeps its first stored order id and receipt.
            var containsKey = false

            if (!orderId.isNullOrEmpty()) {
                if (cacheHistoryList?.containsKey(tempValidate.orderId) == true) {
                } else {
                    containsKey = true
                }

                if (containsKey) {
                    // Has no effect while cacheHistoryList is null; startAppQuery is where it gets
                    // created.
                    cacheHistoryList?.put(tempValidate.orderId, OrderInfo().apply {
                        this.orderId =orderId
                        this.orderInfo = jsonObject.toString()
                    })
                }
            }

            //记录历史记录

        } catch (e: Exception) {
            Logger.printException(e)
        }
        Logger.d("PPPay.GP.Utils.startValidate","currentValidate ${tempValidate.developerPayload} ${tempValidate.orderId} ${tempValidate.purchaseTime} orderId $orderId")

        // The first lambda handles a server reply (a MallPayValidate.Response, a
        // ResultResponse.Code, or null) and the second runs when the request fails; every branch
        // ends by retrying, advancing the queue, or ending the run.
        mallDao?.validatePay(MallPayValidate.Request.newBuilder()
                .setReceipt(jsonObject.toString())
                .setOrderId(orderId)
                .build(), {
            try {
                if (it != null) {
                    when (it) {
                        is MallPayValidate.Response -> {
                            // Balances from the response replace the session values; zero or
                            // negative fields leave them untouched.
                            if (it.diamond > 0) {
                                UserSession.setDiamond(it.diamond)
                                ThirdPayBaseUtil.setBuyFrom(ThirdPayBaseUtil.BuyFrom.DIAMOND)
                                ThirdPayBaseUtil.setPaying(false)
                            }
                            if (it.coin > 0) {
                                UserSession.setGameCoins(it.coin)
                                EventBusUtils.post(BalanceRefreshEvent("RECHARGE_SUCCESS"))
                            }
                            // A positive subEndTime is forwarded as an event carrying the whole
                            // response.
                            if (it.subEndTime > 0) {
                                EventBusUtils.post(MallPayValidateHolder(it))
                            }

                            // onSuccess fires only for the purchase the caller asked about; with
                            // an empty skuDetail, as on background runs, it never fires.
                            if (!TextUtils.isEmpty(skuDetail) && skuDetail == currentValidate?.sku && currentValidate != null) {
                                callback?.onSuccess(currentValidate!!)
                            }
                            // Wrapping the id in commas lets validateOrder and validateHistory
                            // test membership with contains(",id,"); doubled commas from repeated
                            // appends, as in ",,a,,b,", do not affect that test.
                            successValidateOrderId += "," + (currentValidate?.orderId) + ","
                            Logger.d("PPPay.GP.Utils.validateResponse","${tempValidate?.developerPayload} ${tempValidate?.orderId} ${tempValidate?.purchaseTime} ${tempValidate?.purchaseState} orderId $orderId \n continue ${validateList?.size}")
                            // Advance: take another queued purchase with fresh retries and recurse
                            // with an empty orderIdCache so its server order id is looked up anew.
                            if ((validateList?.size ?: 0) > 0) {
                                deadCount = 5
                                validateList?.keys?.firstOrNull()?.apply {
                                    currentValidate = validateList?.get(this)
                                    validateList?.remove(this)
                                }
                                startValidate(skuDetail, "", orderMap)
                            } else {
                                // Queue empty: the run ends and a later startValidateForOrder may
                                // begin a new one.
                                currentValidate = null
                                isStartValidate = false
                            }

                        }
                        is ResultResponse.Code -> {
                            // These codes are treated as final answers: the purchase is marked
                            // validated if its state is PURCHASED, and the run advances without
                            // retrying.
                            if (it == ResultResponse.Code.SC_MALL_PAY_FAIL || it == ResultResponse.Code.SC_MALL_IAB_VALIDATE_FAIL || it == ResultResponse.Code.SC_MALL_ORDER_NOT_EXIST) {
                                if (tempValidate?.purchaseState == Purchase.PurchaseState.PURCHASED) {
                                    successValidateOrderId += "," + (currentValidate?.orderId) + ","
                                }
                                if (!TextUtils.isEmpty(skuDetail) && skuDetail == currentValidate?.sku && currentValidate != null) {
                                    callback?.onSuccess(currentValidate!!)
                                }
                                Logger.d("PPPay.GP.Utils.validateResponse","${tempValidate?.developerPayload} ${tempValidate?.orderId} ${tempValidate?.purchaseTime} ${tempValidate?.purchaseState} orderId $orderId \n continue ${validateList?.size}")
                                if ((validateList?.size ?: 0) > 0) {
                                    deadCount = 5
                                    validateList?.keys?.firstOrNull()?.apply {
                                        currentValidate = validateList?.get(this)
                                        validateList?.remove(this)
                                    }
                                    startValidate(skuDetail, "", orderMap)
                                } else {
                                    currentValidate = null
                                    isStartValidate = false
                                }
                            } else {
                                //最大循环5次
                                if (deadCount == 0) {
                                    // Retries exhausted on a non-final code: the purchase is
                                    // dropped without being recorded in successValidateOrderId, so
                                    // a later query can queue it again.
                                    if ((validateList?.size ?: 0) > 0) {
                                        deadCount = 5
                                        validateList?.keys?.firstOrNull()?.apply {
                                            currentValidate = validateList?.get(this)
                                            validateList?.remove(this)
                                        }
                                        startValidate(skuDetail, "", orderMap)
                                    } else {
                                        currentValidate = null
                                        isStartValidate = false
                                    }
                                } else {
                                    // Retry path: passing orderId as orderIdCache skips the
                                    // lookup; starting from 5 the count goes 4, 3, 2, 1, 0 before
                                    // the give-up branch runs.
                                    deadCount--
                                    startValidate(skuDetail, orderId, orderMap)
                                }
                            }
                        }
                    }
                }else{
                    //最大循环5次
                    if (deadCount == 0) {
                        // A null reply after the last retry counts as done: unlike a non-final
                        // code, the purchase is recorded in successValidateOrderId and onSuccess
                        // may fire.
                        if (!TextUtils.isEmpty(skuDetail) && skuDetail == currentValidate?.sku && currentValidate != null) {
                            callback?.onSuccess(currentValidate!!)
                        }
                        successValidateOrderId += "," + (currentValidate?.orderId) + ","
                        Logger.d("PPPay.GP.Utils.validateResponse","${tempValidate?.developerPayload} ${tempValidate?.orderId} ${tempValidate?.purchaseTime} ${tempValidate?.purchaseState} orderId $orderId \n continue ${validateList?.size}")
                        if ((validateList?.size ?: 0) > 0) {
                            deadCount = 5
                            validateList?.keys?.firstOrNull()?.apply {
                                currentValidate = validateList?.get(this)
                                validateList?.remove(this)
                            }
                            // Keeps the run flagged while it moves on to the next purchase.
                            isStartValidate = true
                            startValidate(skuDetail, "", orderMap)
                        } else {
                            currentValidate = null
                            isStartValidate = false
                        }
                    } else {
                        // deadCount is one counter per purchase, so null replies, non-final codes
                        // and request failures all draw on the same five retries.
                        deadCount--
                        startValidate(skuDetail, orderId, orderMap)
                    }
                }
            } catch (e: Exception) {
                Logger.printException(e)
            }
        }, {
            //最大循环5次
            try {
                // A request failure follows the null-reply path: retry while deadCount is above 0,
                // then record the purchase as validated and advance.
                if (deadCount == 0) {
                    if (!TextUtils.isEmpty(skuDetail) && skuDetail == currentValidate?.sku && currentValidate != null) {
                        callback?.onSuccess(currentValidate!!)
                    }
                    successValidateOrderId += "," + (currentValidate?.orderId) + ","
                    Logger.d("PPPay.GP.Utils.validateResponse","${tempValidate?.developerPayload} ${tempValidate?.orderId} ${tempValidate?.purchaseTime} ${tempValidate?.purchaseState} orderId $orderId \n continue ${validateList?.size}")
                    if ((validateList?.size ?: 0) > 0) {
                        deadCount = 5
                        validateList?.keys?.firstOrNull()?.apply {
                            currentValidate = validateList?.get(this)
                            validateList?.remove(this)
                        }
                        isStartValidate = true
                        startValidate(skuDetail, "", orderMap)
                    } else {
                        currentValidate = null
                        isStartValidate = false
                    }
                } else {
                    deadCount--
                    startValidate(skuDetail, orderId, orderMap)
                }
            } catch (e: Exception) {
                Logger.printException(e)
            }
        })
    }

    /**
     * Entry point for a queue run: ignored while a run is active; otherwise it pops one purchase
     * into currentValidate with fresh retries and hands it to startValidate.
     */
    fun startValidateForOrder(skuDetail: String?="", orderMap: HashMap<String, String>?=null) {
        try {
            Logger.d("PPPay.GP.Utils.startValidateForOrder","skuDetail $skuDetail ${orderMap?.size} ")
            if (isStartValidate) {
                return
            }
            deadCount = 5

            validateList?.keys?.firstOrNull()?.apply {
                currentValidate = validateList?.get(this)
                validateList?.remove(this)
            }

            // No purchase to send, so the run is not started.
            if (currentValidate == null) {
                isStartValidate = false
                return
            }
            isStartValidate = true
            startValidate(skuDetail, "", orderMap)
        } catch (e: Exception) {
            Logger.printException(e)
        }
    }

    /**
     * Setting stopFlag to -1 restarts the counter below the threshold of 3; the run flag is
     * cleared and the shared GooglePayManager released.
     */
    fun resetValidation() {
        stopFlag = -1
        isStartValidate = false
        GooglePayManager.getInstance().release()
    }

    /**
     * One-shot validation of history results: each recent, not yet validated purchase is sent once
     * with the order id from consumeOrderId, without queueing, retries, or recording it in
     * successValidateOrderId.
     */
    fun validateHistory(historyList: Purchase.PurchasesResult?) {
        Logger.trace("PPPay.GP.Utils.validateHistory")
        val list = historyList?.purchasesList
        list?.forEach {
            // only purchases from the last 30 hours that have not been validated yet
            val purchaseId = it.orderId
            // The cutoff is 1000*60*60*30 = 108,000,000 ms, so a purchase made 31 hours ago is
            // skipped.
            if (!purchaseId.isNullOrEmpty() && it.purchaseTime >= System.currentTimeMillis() - 1000 * 60 * 60 * 30 && !successValidateOrderId.contains("," + it.orderId + ",")) {
                try {
                    val jsonObject = JsonObject()
                    jsonObject.addProperty("purchase_data", it.originalJson ?: "")
                    jsonObject.addProperty("data_signature", it.signature ?: "")
                    var orderId = GooglePurchaseValidator.consumeOrderId(it.sku) ?: ""
                    Logger.d("PPPay.GP.Utils.validateHistory","orderId $orderId purchase ${it.orderId}")

                    mallDao?.validatePay(MallPayValidate.Request.newBuilder()
                            .setReceipt(jsonObject.toString())
                            .setOrderId(orderId)
                            .build(), {
                        // Only a full Response updates balances here; codes and null replies are
                        // ignored, and failures go to the empty lambda.
                        try {
                            if (it != null && it is MallPayValidate.Response) {
                                if (it.diamond > 0) {
                                    UserSession.setDiamond(it.diamond)
                                    EventBusUtils.post(BalanceRefreshEvent("RECHARGE_SUCCESS"))
                                }
                                if (it.subEndTime > 0) {
                                    EventBusUtils.post(MallPayValidateHolder(it))
                                }
                            }
                        } catch (e: Exception) {
                            Logger.printException(e)
                        }
                    }, {})

                } catch (e: Exception) {
                    Logger.printException(e)
                }
            }
        }

    }

    /**
     * Builds the validateList queue from a query result and from stored orders, then starts a
     * queue run, or reports onComplete when nothing is pending.
     */
    fun validateOrder(historyList: Purchase.PurchasesResult?, isHistory: Boolean = false, skuDetail: String?=null, orderList:List<OrderInfo>?=null) {
        try {
            Logger.d("PPPay.GP.Utils.validateOrder","skuDetail $skuDetail isHistory $isHistory ${orderList==null}")
            // Once query callbacks push stopFlag to 3 or more (three callbacks from a start of 0,
            // thirteen from -10), the run flag is cleared and the manager released before the
            // queue is built.
            if (stopFlag >= 3) {
                isStartValidate = false
                resetValidation()
            }
            // Becomes true when any purchase in the result has the requested sku; only then is
            // skuDetail passed on, so that onSuccess can fire for it.
            var isSubValidate = false

            val list = historyList?.purchasesList
            if (historyList != null && CollectionUtils2.isNotEmpty(historyList.purchasesList) && list != null) {
                list.forEach { importantList ->
                    if (isHistory) {
                        // only purchases from the last 30 hours
                        val purchaseId = importantList.orderId
                        // Same 30-hour window as validateHistory, applied only when isHistory is
                        // true.
                        if (purchaseId.isNullOrEmpty() || importantList.purchaseTime < System.currentTimeMillis() - 1000 * 60 * 60 * 30) {
                            return@forEach
                        }
                    }
                    // Purchases whose developerPayload starts with GPA are not queued here and are
                    // removed from the queue if present; the orderId computed below is only
                    // logged.
                    if (importantList.developerPayload != null && importantList.developerPayload!!.startsWith("GPA")) {
                        if (validateList?.containsKey(importantList.orderId) == true) {
                            validateList?.remove(importantList.orderId)
                        }
                        val orderId = if (importantList.developerPayload != null) importantList.developerPayload else importantList.sku
                        Logger.d("PPPay.GP.Utils.developerPayload",orderId)
                        return@forEach
                    }

                    if (skuDetail != null && importantList.sku == skuDetail) {
                        isSubValidate = true
                    }
                    // Already validated ids are skipped and removed from the queue.
                    if (successValidateOrderId.contains("," + importantList.orderId + ",")) {
                        Logger.d("PPPay.GP.Utils.validateOrder","had validate ${importantList.orderId}")
                        if (validateList?.containsKey(importantList.orderId) == true) {
                            validateList?.remove(importantList.orderId)
                        }
                        return@forEach
                    }

                    // put replaces any entry with the same order id, so each purchase is queued
                    // once.
                    validateList?.put(importantList.orderId, importantList)

                }
            }

            // Maps Google order id to the stored server order id; it is null when no stored orders
            // are given, and startValidate then falls back to consumeOrderId.
            val orderMap = if (orderList!=null) HashMap<String, String>() else null
            orderList?.forEach {
                // Rebuilds the Purchase from the receipt JSON that startValidate stored, using the
                // same two keys.
                val js = JsonParser().parse(it?.orderInfo).asJsonObject
                val import = js?.get("purchase_data")?.asString ?: ""
                val sign = js?.get("data_signature")?.asString ?: ""
                val purchase = Purchase(import, sign)
                // Each stored order is written back into the cache before the filters below, so
                // skipped orders stay cached too.
                cacheHistoryList?.put(purchase.orderId, it)
                if (successValidateOrderId.contains("," + purchase.orderId + ",")) {
                    Logger.d("PPPay.GP.Utils.validateOrder","had validate ${it?.orderInfo}")
                    if (validateList?.containsKey(purchase.orderId) == true) {
                        validateList?.remove(purchase.orderId)
                    }
                    return@forEach
                }
                //3天前的数据舍弃
                if (purchase.purchaseTime <= System.currentTimeMillis() - 1000 * 60 * 60 * 72){
                    // Stored orders more than 72 hours old (1000*60*60*72 = 259,200,000 ms) are
                    // skipped and not queued.
                    Logger.d("PPPay.GP.Utils.validateOrder","order is to old ${it?.orderInfo}")
                    return@forEach
                }
                // A copy already queued from the query result is kept over the stored one, while
                // the order-id mapping below is added either way.
                if (validateList?.containsKey(purchase.orderId) == false) {
                    validateList?.put(purchase.orderId, purchase)
                }
                orderMap?.put(purchase.orderId, it.orderId)
            }

            // When isSubValidate is false, an empty skuDetail goes on, so no onSuccess fires
            // during this run.
            if ((validateList?.size ?: 0) > 0) {
                if (isSubValidate) {
                    startValidateForOrder(skuDetail, orderMap)
                } else {
                    startValidateForOrder("", orderMap)
                }
            } else {
                isStartValidate = false
                callback?.onComplete()
            }
        } catch (e: Exception) {
            Logger.error(e.message)
        }
    }

    /**
     * Same as validateOrder, using the orders held in cacheHistoryList as the stored list.
     */
    fun validateOrderWithCache(historyList: Purchase.PurchasesResult?, isHistory: Boolean = false, skuDetail: String?=null) {
        validateOrder(historyList, isHistory, skuDetail, cachedOrderList)
    }

    fun connectBilling(context: Activity) {
        GooglePayManager.getInstance().connect(context)
    }

    /**
     * Snapshot list of the cached orders, or null when the cache has not been created.
     */
    val cachedOrderList: List<OrderInfo>?
        get() {
            try {
                return cacheHistoryList?.values?.toList()
            } catch (e: Exception) {
                Logger.printException(e)
            }
            return null
        }

    /**
     * With isMain true, it runs startAppQuery on a new thread, which also loads stored orders from
     * the local database. Otherwise it queries purchases directly with the cached orders, subject
     * to the throttle when no callback is set.
     */
    fun startQuery(context: Activity,isSubs: Boolean?=false, skuDetail: String?="", isMain:Boolean?=false) {
        Logger.d("PPPay.GP.Utils.onAppStart","skuDetail $skuDetail isMain $isMain")
        if (isMain==true){
            Thread(Runnable {
                startAppQuery(context,this,isMain, skuDetail, isSubs)
            }).start()
            return
        }
        // With a callback set, the throttle resets, so a caller-driven purchase flow always
        // queries.
        if (callback != null) {
            preQueryTime = 0
            currentQueryIndex = 0
        } else {
            // Example: a first query at time T sets the index to 1, so calls before T+5 min
            // return; the next one at T+6 min sets it to 2 and blocks until 10 minutes after that.
            if (preQueryTime > 0 && System.currentTimeMillis() <= preQueryTime + currentQueryIndex * 1000 * 60 * 5) {
                return
            }
            preQueryTime = System.currentTimeMillis()
            currentQueryIndex++
        }
        deadCount = 5
        // isMain is never true here because of the early return above, so this always sets -10.
        stopFlag = if (isMain==true) 0 else -10
        // The final argument is true only when skuDetail is exactly the empty string, not when it
        // is null.
        GooglePayManager.getInstance().queryPurchases(context, object : PurchaseQueryListener {
            override fun onSubsQueried(result: Purchase.PurchasesResult?) {
                stopFlag++
                Logger.d("PPPay.GP.Utils.querySubs",result?.purchasesList?.toString())
                // For subscription results, skuDetail is kept only when the caller asked for a
                // subscription.
                if (isSubs == true) {
                    validateOrder(result, false, skuDetail, cachedOrderList)
                } else {
                    validateOrder(result, false,  null, cachedOrderList)
                }
            }

            override fun onPurchasesQueried(result: Purchase.PurchasesResult?) {
                stopFlag++
                Logger.d("PPPay.GP.Utils.queryPurchase",result?.purchasesList?.toString())
                // For in-app results, skuDetail is kept only for a non-subscription request, which
                // is followed by connectBilling; a subscription request validates these results
                // without stored orders.
                if (isSubs == false) {
                    validateOrder(result, false, skuDetail, cachedOrderList)
                    connectBilling(context)
                } else {
                    validateOrder(result, false,  null, null)
                }
            }

            // Records whether Google billing is supported; a failure is also reported through
            // onError.
            override fun onSetupFinished(isSuccess: Boolean) {
                if (!isSuccess) {
                    callback?.onError()
                    UserSession.setSupportGoogle(false)
                } else {
                    UserSession.setSupportGoogle(true)
                }
            }

            // History results go to the one-shot validateHistory, not to the queue.
            override fun onHistoryQueried(result: Purchase.PurchasesResult?) {
                stopFlag++
                Logger.d("PPPay.GP.Utils.queryHistory",result?.purchasesList?.toString())
                validateHistory(result)
            }
        }, skuDetail == "")
    }

    /**
     * State shared by every GooglePayValidator instance in the process, so validated ids and
     * cached orders carry across instances.
     */
    companion object {
        var preGetTime = 0L
        var successValidateOrderId = ","
        var cacheHistoryList : HashMap<String,OrderInfo>? = null
        /**
         * Background counterpart of startQuery. It creates the cache if needed and loads all
         * stored orders from the database, where a failure leaves the list null. It then applies
         * the same throttle and stopFlag setup and runs the query with the loaded orders instead
         * of the cache snapshot.
         */
        private fun startAppQuery(context: Activity, validator: GooglePayValidator, isMain:Boolean?, skuDetail: String?="", isSubs: Boolean?=false) {
            try {
                if (cacheHistoryList==null){
                    cacheHistoryList = HashMap()
                }
                var orderList:List<OrderInfo>?=null
                try {
                    orderList = DbHelper.openSession(context).orderInfoDao.loadAll()
                }catch(e1 : Exception){

                }
                Logger.d("PPPay.GP.Utils.onAppStart","query local order $orderList")
                if (validator.callback != null) {
                    validator.preQueryTime = 0
                    validator.currentQueryIndex = 0
                } else {
                    if (validator.preQueryTime > 0 && System.currentTimeMillis() <= validator.preQueryTime + validator.currentQueryIndex * 1000 * 60 * 5) {
                        return
                    }
                    validator.preQueryTime = System.currentTimeMillis()
                    validator.currentQueryIndex = validator.currentQueryIndex + 1
                }
                validator.deadCount = 5
                // Here isMain can be true, giving stopFlag 0, so three query callbacks reach the
                // release threshold in validateOrder.
                validator.stopFlag = if (isMain==true) 0 else -10
                GooglePayManager.getInstance().queryPurchases(context, object : PurchaseQueryListener {
                    override fun onSubsQueried(result: Purchase.PurchasesResult?) {
                        validator.stopFlag = validator.stopFlag + 1
                        Logger.d("PPPay.GP.Utils.querySubs",result?.purchasesList?.toString())
                        if (isSubs == true) {
                            validator.validateOrder(result, false, skuDetail, orderList)
                        } else {
                            validator.validateOrder(result, false,  null, orderList)
                        }
                    }

                    override fun onPurchasesQueried(result: Purchase.PurchasesResult?) {
                        validator.stopFlag = validator.stopFlag + 1
                        Logger.d("PPPay.GP.Utils.queryPurchase",result?.purchasesList?.toString())
                        if (isSubs == false) {
                            validator.validateOrder(result, false, skuDetail, orderList)
                            validator.connectBilling(context)
                        } else {
                            // Unlike startQuery, a subscription request still passes the stored
                            // orders along with the in-app results.
                            validator.validateOrder(result, false,  null,orderList)
                        }
                    }

                    override fun onSetupFinished(isSuccess: Boolean) {
                        if (!isSuccess) {
                            validator.callback?.onError()
                            UserSession.setSupportGoogle(false)
                        } else {
                            UserSession.setSupportGoogle(true)
                        }
                    }

                    override fun onHistoryQueried(result: Purchase.PurchasesResult?) {
                        validator.stopFlag = validator.stopFlag + 1
                        Logger.d("PPPay.GP.Utils.queryHistory",result?.purchasesList?.toString())
                        validator.validateHistory(result)
                    }
                }, skuDetail == "")
            } catch (e1: Exception) {
                Logger.printException(e1)
            }
        }

    }
}
