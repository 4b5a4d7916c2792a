/*
 * Runs the mall purchase flow: it asks the mall server to create an order, hands the returned
 * order model to a lazily built ThirdPayBaseUtil, then sends the receipt back to the server for
 * validation. Every outcome becomes a numeric message posted through the inherited sendWhat,
 * sendWhatObj and sendWhatArg. Order responses post 10024 with the model on success and 10025 on
 * failure. The pay helper reports back through the PayCallback and PayResultCallback overrides
 * here. Both validation paths share one retryCount, and WeChat entrust polling keeps its own
 * counter.
 */
package unnamed

import android.app.Activity
import android.text.TextUtils
import com.aig.ludoup.R
import com.android.billingclient.api.Purchase
import com.ixdevex.ppthird.PP_SHARE_CHANNEL
import com.ixdevex.uplive.common.AppConfig
import com.ixdevex.uplive.model.json.RechargeConfigModel
import com.ixdevex.uplive.model.mall.CON_TYPE
import com.ixdevex.uplive.model.mall.MallOrderModel
import com.ixdevex.uplive.profile.pay.ThirdPayBaseUtil
import com.ixdevex.uplive.proto.MallFansSubConfig
import com.ixdevex.uplive.proto.MallPayCoinOrder
import com.ixdevex.uplive.proto.MallPayOrder
import com.ixdevex.uplive.proto.MallPayValidate
import com.ixdevex.uplive.proto.MallWxEntrustValidate
import com.ixdevex.uplive.proto.ResultResponse
import com.ixdevex.uplive.utils.PPThirdUtils
import com.ixdevex.uplive.utils.scheduler.TaskScheduler
import com.google.gson.JsonObject

/**
 * The engine passes itself to ThirdPayBaseUtil as both callbacks, so the overrides below run when
 * the helper reports support checks, dismissals and pay results.
 */
open class MallPayEngine(baseManager: LiveManager) : MessageSender(baseManager), ThirdPayBaseUtil.PayCallback, ThirdPayBaseUtil.PayResultCallback {

    /**
     * Both this field and the inherited manager are used to reach the context and to post
     * messages.
     */
    var baseManager: LiveManager = baseManager

    /**
     * Every server call goes through mDao?., so if this is set to null, requests are skipped
     * silently and no message is posted.
     */
    var mDao: MallApi? = MallNetRequester(baseManager.context)

    /** 是否是金币场景 */
    var isCoins: Boolean = false

    private var thirdPayUtil: ThirdPayBaseUtil? = null

    /**
     * 重试次数
     */
    private var retryCount = 1

    /**
     * Counts down from 5, so requestWxEntrust can make up to five retries (six calls in all)
     * before posting 10036. It goes back to 5 whenever a status arrives or the retries run out.
     */
    private var entrustRetryCount = 5

    fun initThirdPay() {
        getThirdPayUtil()?.initialize(baseManager?.context)
    }

    /**
     * The query runs on the TaskScheduler rather than the caller's thread, and any exception is
     * logged and dropped, so a failure posts no message.
     */
    fun queryPendingPurchasesAsync() {
        TaskScheduler.getInstance().execute {
            try {
                queryPurchasesTask()
            } catch (e: Exception) {
                Logger.error(e)
            }
        }
    }

    private fun queryPurchasesTask() {
        val queryGoogleSubsWeakPurchases = getThirdPayUtil()?.queryPurchases(manager.context)
        // Message 100044 is posted only for a non-empty list; a null or empty result posts
        // nothing.
        if (CollectionUtils2.isNotEmpty(queryGoogleSubsWeakPurchases)) {
            sendWhatObj(100044, queryGoogleSubsWeakPurchases)
        }
    }

    /**
     * Open so a subclass can return a different channel; here it is the GP constant.
     */
    open fun getDefaultChannel(): String {
        return CON_TYPE.GP.toString()
    }

    /**
     * Builds the helper on first use. After releasePayUtil clears the field, the next call creates
     * a fresh one.
     */
    private fun getThirdPayUtil(): ThirdPayBaseUtil? {
        if (thirdPayUtil == null) {
            thirdPayUtil = ThirdPayBaseUtil(this, this)
        }
        return thirdPayUtil
    }

    fun startPay(activity: Activity) {
        getThirdPayUtil()?.bindActivity(activity)
    }

    /**
     * The channel is fixed to GP. Unlike the coin branch of requestPayOrder, this request also
     * carries packConfigId and purpose. The productId is captured so the response handler can put
     * it on the model.
     */
    fun requestCoinOrder(productId: Int, packConfigId: String, purpose: Int) {
        val request = MallPayCoinOrder.Request.newBuilder()
            .setChannel(CON_TYPE.GP.toString())
            .setProductId(productId)
            .setPackConfigId(packConfigId)
            .setPurpose(purpose)
            .build()
        mDao?.createCoinOrder(request, { model: MallOrderModel? ->
            this.onCoinOrderResponse(
                productId,
                model
            )
        }, { o: Any? -> this.onCoinOrderError(o) })
    }

    fun payWithInApp(model: MallOrderModel) {
        payWithItemType(model, "inapp")
    }

    /**
     * itemType is a Google Play Billing product type: "inapp" from payWithInApp or "subs" from
     * paySubscription.
     */
    fun payWithItemType(model: MallOrderModel, itemType: String) {
        getThirdPayUtil()?.pay(baseManager, model, itemType)
    }

    /**
     * Open and false here. Its value decides what status 4 posts in onPayResult, which failure
     * message onValidateResult sends, and whether a subsId is added to the stored subscription
     * info.
     */
    open fun isSubscribeEnabled(): Boolean {
        return false
    }

    /**
     * Purpose 10, no reward type or reward id, and a target uid of 0.
     */
    fun requestRecharge(channel: String, productId: Int) {
        requestPayOrder(
            channel, productId,
            0, 0, 10, 0
        )
    }

    /**
     * The subscription config id is sent as the product id, becoming 0 when subConfig is null.
     * Purpose is 1 and the model's tUid is the target uid.
     */
    fun requestSubscription(model: SubscribeModel) {
        val channel = model.channel
        val config: MallFansSubConfig.SubConfig? = model.subConfig
        requestPayOrder(
            channel,
            config?.configId ?: 0,
            0, 0, 1, model.tUid
        )
    }

    fun requestRechargeType(channel: String, productId: Int, purpose: Int) {
        requestPayOrder(
            channel, productId,
            0, 0, purpose, 0
        )
    }

    /**
     * Only the reward type comes from the config model (0 when it is null). The reward id stays 0
     * and purpose is 1.
     */
    fun requestRechargePackage(channel: String, productId: Int, model: RechargeConfigModel?) {
        requestPayOrder(
            channel, productId,
            model?.type ?: 0, 0, 1,
            0
        )
    }

    fun paySubscription(model: MallOrderModel) {
        payWithItemType(model, "subs")
    }

    /**
     * Goes through the fallback validation path. The productId fills the payType slot and subsId
     * is empty.
     */
    fun validateOrderInfo(info: OrderInfo) {
        validateOrderWithFallback(info.orderId, info.productId, info.orderInfo, "")
    }

    override fun onPurchaseValidated(response: Purchase) {
        Logger.d(
            "PPPay.MallPayBaseEngine.validatePurchase",
            "mOriginalJson: ${response.originalJson}; signature=${response.signature}"
        )
        // Any state other than PURCHASED, such as a pending purchase, posts 100045. A completed
        // purchase posts 10026 with the Purchase object.
        if (response.purchaseState != Purchase.PurchaseState.PURCHASED) {
            sendWhatObj(100045, response)
        } else {
            sendWhatObj(10026, response)
        }
    }

    fun validatePurchase(info: Purchase) {
        // Sends the raw originalJson as the receipt, while validatePurchaseData wraps the data and
        // signature in a JSON object. info.b() is used as the order id and info.c() as the subsId.
        validatePayOrder(info.b(), 0, info.originalJson, info.c())
    }

    /**
     * Every status first posts 59099 (status 3) or 59100 (all others), then at most one more
     * message. Statuses 3 and 100 add nothing. An exception in any branch is logged and answered
     * with 60003, even after 59100 has already been posted.
     */
    override fun onPayResult(payType: String, payStatus: Int, resultEntity: Any?) {
        try {
            if (payStatus == 3) {
                sendWhat(59099)
            } else {
                sendWhat(59100)
            }

            when (payStatus) {
                3 -> {
                }
                2 -> sendWhat(60000)
                1 -> {
                    if (resultEntity is PurchaseResult) {
                        val payData = PayData()
                        // Only the first purchase is used. A null list gives a null purchase
                        // through ?., but an empty list makes get(0) throw, which lands in the
                        // catch and posts 60003.
                        payData.setPurchase(resultEntity.purchasesResult.getPurchasesList()?.get(0))
                        sendWhatObj(60001, payData)
                    } else if (resultEntity is String) {
                        val payData = PayData()
                        payData.setResult(resultEntity)
                        sendWhatObj(60001, payData)
                    } else {
                        sendWhat(60002)
                    }
                }
                100 -> {
                }
                // Posts nothing when resultEntity is not a PurchaseResult. A PurchaseResult with a
                // null purchasesResult posts 60002.
                101 -> {
                    if (resultEntity is PurchaseResult) {
                        if (resultEntity.purchasesResult == null) {
                            sendWhat(60002)
                        } else {
                            val payData = PayData()
                            payData.setPurchase(resultEntity.purchasesResult.getPurchasesList()?.get(0))
                            sendWhatObj(60001, payData)
                        }
                    }
                }
                -1 -> sendWhat(60002)
                // With subscriptions enabled this posts 100038; otherwise it posts the same 60003
                // as unknown statuses.
                4 -> {
                    if (isSubscribeEnabled()) {
                        sendWhat(100038)
                    } else {
                        sendWhat(60003)
                    }
                }
                else -> sendWhat(60003)
            }
        } catch (e: Exception) {
            Logger.error(e)
            sendWhat(60003)
        }
    }

    fun validateOrderId(orderId: String?) {
        // The empty receipt makes retryValidate give up at once, so any failure for this order
        // posts 10027 without a retry.
        validatePayOrder(orderId, 0, "", "")
    }

    override fun dismissLoadingAfterPay() {
        baseManager?.dismissLoading()
    }

    fun validatePurchaseData(orderId: String?, productId: Int, purchase: Purchase?) {
        //支付完成后的数据校验
        val jsonObject = JsonObject()
        jsonObject.addProperty("purchase_data", purchase?.originalJson)
        jsonObject.addProperty("data_signature", purchase?.signature)
        val purchaseInfo = jsonObject.toString()
        validatePayOrder(orderId, productId, purchaseInfo, purchase?.c())
    }

    fun validateSignedPurchase(orderId: String?, productId: Int, purchaseData: String, signature: String) {
        // Same receipt shape as validatePurchaseData, built from strings the caller passes in,
        // with an empty subsId.
        val jsonObject = JsonObject()
        jsonObject.addProperty("purchase_data", purchaseData)
        jsonObject.addProperty("data_signature", signature)
        val purchaseInfo = jsonObject.toString()
        validatePayOrder(orderId, productId, purchaseInfo, "")
    }

    override fun onPaySupportResult(isSupport: Boolean, type: CON_TYPE) {
        // Only an unsupported result acts: GP posts 60004 and any other type posts 100040. Both go
        // straight to baseManager.sendEmptyMessage rather than sendWhat.
        if (!isSupport) {
            baseManager.sendEmptyMessage(
                if (type == CON_TYPE.GP) {
                    60004
                } else {
                    100040
                }
            )
        }
    }

    fun startPayUtil() {
        getThirdPayUtil()?.start(baseManager.context)
    }

    fun releasePayUtil() {
        // release is called only when third-party pay is enabled in AppConfig, but the field is
        // cleared either way.
        if (AppConfig.thirdPayEnabled) {
            getThirdPayUtil()?.release()
        }
        thirdPayUtil = null
    }

    override fun onPayDismissed() {
        baseManager?.dismissLoading()
    }

    /**
     * Success needs both a known conType and a non-empty orderId. The request's productId is then
     * stored on the model before the model is posted as 10024. The two repeat codes share one
     * string resource. 100041 and 10037 are posted without an argument, and any code not listed
     * becomes a plain 10025.
     */
    private fun onCoinOrderResponse(productId: Int, model: MallOrderModel?) {
        if (model == null) {
            sendWhat(10025) // 订单创建失败
        } else if (model.code == ResultResponse.Code.SC_SUCCESS) {
            if (model.conType == CON_TYPE.UNKNOW) {
                sendWhat(10025) // 订单创建失败
            } else if (TextUtils.isEmpty(model.orderId)) {
                sendWhat(10025) // 订单创建失败
            } else {
                model.setProductId(productId)
                sendWhatObj(10024, model) // 订单创建成功
            }
        } else if (model.code == ResultResponse.Code.SC_MALL_RECHARGE_REPEAT) {
            sendWhatArg(10025, R.string.recharge_package_permission_lack)
        } else if (model.code == ResultResponse.Code.SC_MALL_RECHARGE_REWARD_REPEAT) {
            sendWhatArg(10025, R.string.recharge_package_permission_lack)
        } else if (model.code == ResultResponse.Code.SC_MALL_RECHARGE_REWARD_INVALID) {
            sendWhatArg(10025, R.string.recharge_package_invalid)
        } else if (model.code == ResultResponse.Code.FANS_GROUP_MEMBER_UPPER_LIMIT) {
            sendWhatArg(10025, R.string.fan_group_join_member_limit)
        } else if (model.code == ResultResponse.Code.FANS_GROUP_PREMIUM_FOLLOW_LIMIT) {
            sendWhatArg(10025, R.string.fans_group_follow_limit_count_member)
        } else if (model.code == ResultResponse.Code.FANS_GROUP_FOLLOW_LIMIT) {
            sendWhat(100041)
        } else if (model.code == ResultResponse.Code.SC_MALL_WX_ENTRUST_EXIST) {
            sendWhat(10037)
        } else {
            sendWhat(10025)
        }
    }

    private fun onCoinOrderError(o: Any?) {
        sendWhat(10025) // 订单创建失败
    }

    /**
     * rewardId is sent as the reward config id and pageId is always 1. In coin mode only productId
     * reaches the server.
     */
    private fun requestPayOrder(
        channel: String, productId: Int, rewardType: Int, rewardId: Int,
        purpose: Int, tUid: Long
    ) {
        if (isCoins) {
            val request = MallPayCoinOrder.Request.newBuilder()
                .setChannel(CON_TYPE.GP.toString())
                .setProductId(productId)
                .build()
            mDao?.createCoinOrder(request, { model: MallOrderModel? ->
                this.onGpOrderResponse(
                    productId,
                    model
                )
            }, { o: Any? -> this.onGpOrderError(o) })
        } else {
            // The WG channel needs WeChat to be available. If it is not, loading is dismissed, an
            // alert is shown and the method returns with no order request and no message.
            if (channel == CON_TYPE.WG.toString()) {
                if (!PPThirdUtils.isChannelAvailable(
                        baseManager.getContext(), PP_SHARE_CHANNEL.WEIXIN
                    )
                ) {
                    baseManager.dismissLoading()
                    baseManager.showAlert(R.string.live_weixin_noinstall)
                    return
                }
            }
            val request = MallPayOrder.Request.newBuilder()
                .setPurpose(purpose)
                .setChannel(channel)
                .setTuid(tUid)
                .setProductId(productId)
                .setPageId(1)
                .setRewardType(rewardType)
                .setRewardConfigId(rewardId)
                .build()
            mDao?.payOrder(request, { model: MallOrderModel? ->
                this.onPayOrderResponse(
                    productId,
                    model
                )
            }, { o: Any? -> this.onPayOrderError(o) })
        }
    }

    /**
     * Maps responses exactly as onCoinOrderResponse and onPayOrderResponse do, so a change to the
     * code mapping has to be made in all three.
     */
    private fun onGpOrderResponse(productId: Int, model: MallOrderModel?) {
        if (model == null) {
            sendWhat(10025) // 订单创建失败
        } else if (model.code == ResultResponse.Code.SC_SUCCESS) {
            if (model.conType == CON_TYPE.UNKNOW) {
                sendWhat(10025) // 订单创建失败
            } else if (TextUtils.isEmpty(model.orderId)) {
                sendWhat(10025) // 订单创建失败
            } else {
                model.setProductId(productId)
                sendWhatObj(10024, model) // 订单创建成功
            }
        } else if (model.code == ResultResponse.Code.SC_MALL_RECHARGE_REPEAT) {
            sendWhatArg(10025, R.string.recharge_package_permission_lack)
        } else if (model.code == ResultResponse.Code.SC_MALL_RECHARGE_REWARD_REPEAT) {
            sendWhatArg(10025, R.string.recharge_package_permission_lack)
        } else if (model.code == ResultResponse.Code.SC_MALL_RECHARGE_REWARD_INVALID) {
            sendWhatArg(10025, R.string.recharge_package_invalid)
        } else if (model.code == ResultResponse.Code.FANS_GROUP_MEMBER_UPPER_LIMIT) {
            sendWhatArg(10025, R.string.fan_group_join_member_limit)
        } else if (model.code == ResultResponse.Code.FANS_GROUP_PREMIUM_FOLLOW_LIMIT) {
            sendWhatArg(10025, R.string.fans_group_follow_limit_count_member)
        } else if (model.code == ResultResponse.Code.FANS_GROUP_FOLLOW_LIMIT) {
            sendWhat(100041)
        } else if (model.code == ResultResponse.Code.SC_MALL_WX_ENTRUST_EXIST) {
            sendWhat(10037)
        } else {
            sendWhat(10025)
        }
    }

    private fun onGpOrderError(o: Any?) {
        sendWhat(10025)
    }

    /**
     * Same result mapping as onCoinOrderResponse, used for orders from the non-coin branch of
     * requestPayOrder.
     */
    private fun onPayOrderResponse(productId: Int, model: MallOrderModel?) {
        if (model == null) {
            sendWhat(10025) // 订单创建失败
        } else if (model.code == ResultResponse.Code.SC_SUCCESS) {
            if (model.conType == CON_TYPE.UNKNOW) {
                sendWhat(10025) // 订单创建失败
            } else if (TextUtils.isEmpty(model.orderId)) {
                sendWhat(10025) // 订单创建失败
            } else {
                model.setProductId(productId)
                sendWhatObj(10024, model) // 订单创建成功
            }
        } else if (model.code == ResultResponse.Code.SC_MALL_RECHARGE_REPEAT) {
            sendWhatArg(10025, R.string.recharge_package_permission_lack)
        } else if (model.code == ResultResponse.Code.SC_MALL_RECHARGE_REWARD_REPEAT) {
            sendWhatArg(10025, R.string.recharge_package_permission_lack)
        } else if (model.code == ResultResponse.Code.SC_MALL_RECHARGE_REWARD_INVALID) {
            sendWhatArg(10025, R.string.recharge_package_invalid)
        } else if (model.code == ResultResponse.Code.FANS_GROUP_MEMBER_UPPER_LIMIT) {
            sendWhatArg(10025, R.string.fan_group_join_member_limit)
        } else if (model.code == ResultResponse.Code.FANS_GROUP_PREMIUM_FOLLOW_LIMIT) {
            sendWhatArg(10025, R.string.fans_group_follow_limit_count_member)
        } else if (model.code == ResultResponse.Code.FANS_GROUP_FOLLOW_LIMIT) {
            sendWhat(100041)
        } else if (model.code == ResultResponse.Code.SC_MALL_WX_ENTRUST_EXIST) {
            sendWhat(10037)
        } else {
            sendWhat(10025)
        }
    }

    private fun onPayOrderError(o: Any?) {
        sendWhat(10025)
    }

    /**
     * A null or empty orderId posts 10027 with pay_query_failure at once, without a request and
     * without touching retryCount. Both callbacks capture the original arguments, so a retry sends
     * the same order and receipt again.
     */
    private fun validatePayOrder(orderId: String?, payType: Int, thirdData: String, subsId: String?) { // 校验支付结果
        if (TextUtils.isEmpty(orderId)) {
            sendWhatObj(10027, baseManager.getString(R.string.pay_query_failure)) // 支付失败
            return
        }
        val request = MallPayValidate.Request.newBuilder()
            .setOrderId(orderId)
            .setReceipt(thirdData)
            .build()
        mDao?.validatePay(request, { o: Any? ->
            this.onValidateResult(
                subsId,
                orderId,
                payType,
                thirdData,
                o
            )
        }, { o: Any? ->
            this.onValidateError(
                orderId,
                payType,
                thirdData,
                subsId,
                o
            )
        })
    }

    private fun onValidateResult(
        subsId: String?,
        orderId: String?,
        payType: Int,
        thirdData: String,
        o: Any?
    ) {
        // A Response stores both diamond and coin balances and posts 10026. Three codes are
        // treated as final failures. Any other code, or a null result, goes to retryValidate, and
        // a result of any other type posts nothing.
        if (o != null) {
            if (o is MallPayValidate.Response) {
                UserPreferences.setDiamond(o.getDiamond())
                UserPreferences.setGameCoins(o.getCoin())
                if (isSubscribeEnabled()) {
                    // Adds the subsId between commas to the stored text; for example, stored "a"
                    // and subsId "x" give "a,x,".
                    UserPreferences.setGoogleSubsInfo("${UserPreferences.getGoogleSubsInfo()},$subsId,")
                }
                sendWhatObj(10026, o) // 支付成功
            } else if (o is ResultResponse.Code) {
                val code = o
                if (code == ResultResponse.Code.SC_MALL_PAY_FAIL || code == ResultResponse.Code.SC_MALL_IAB_VALIDATE_FAIL || code == ResultResponse.Code.SC_MALL_ORDER_NOT_EXIST) {
                    if (!isSubscribeEnabled()) {
                        // The final failure is posted as 10027 normally, and as 10030 when
                        // subscriptions are enabled.
                        sendWhatObj(10027, baseManager.getString(R.string.pay_failure)) // 支付失败
                    } else {
                        // 续订失败
                        sendWhatObj(10030, baseManager.getString(R.string.pay_failure)) // 支付失败
                    }
                } else {
                    retryValidate(
                        orderId,
                        payType,
                        thirdData,
                        baseManager.getString(R.string.pay_query_failure),
                        subsId
                    )
                }
            }
        } else {
            retryValidate(
                orderId,
                payType,
                thirdData,
                baseManager.getString(R.string.pay_query_failure),
                subsId
            )
        }
    }

    private fun onValidateError(
        orderId: String?,
        payType: Int,
        thirdData: String,
        subsId: String?,
        o: Any?
    ) {
        // A transport failure retries with the net_error text, which becomes the 10027 message if
        // the retries run out.
        retryValidate(orderId, payType, thirdData, baseManager.getString(R.string.net_error), subsId)
    }

    private fun retryValidate(
        orderId: String?,
        payType: Int,
        thirdData: String,
        msg: String?,
        subsId: String?
    ) {
        // A retry needs retryCount below 5 and a non-empty receipt. Either path's retry always
        // goes back through validatePayOrder, so after a fallback retry the later results are
        // handled by onValidateResult and its messages.
        if (retryCount < 5 && !TextUtils.isEmpty(thirdData)) {
            retryCount++
            validatePayOrder(orderId, payType, thirdData, subsId)
        } else {
            retryCount = 1
            sendWhatObj(10027, msg) // 支付失败
        }
    }

    /**
     * Same request as validatePayOrder, but failure texts use live_translate_frequently and
     * results go to the fallback handlers.
     */
    private fun validateOrderWithFallback(orderId: String?, payType: Int, thirdData: String, subsId: String?) { // 校验支付结果
        if (TextUtils.isEmpty(orderId)) {
            sendWhatObj(10027, baseManager.getString(R.string.live_translate_frequently)) // 支付失败
            return
        }
        val request = MallPayValidate.Request.newBuilder()
            .setOrderId(orderId)
            .setReceipt(thirdData)
            .build()
        mDao?.validatePay(request, { o: Any? ->
            this.onFallbackValidateResult(
                subsId,
                orderId,
                payType,
                thirdData,
                o
            )
        }, { o: Any? ->
            this.onFallbackValidateError(
                orderId,
                payType,
                thirdData,
                subsId,
                o
            )
        })
    }

    private fun onFallbackValidateResult(
        subsId: String?,
        orderId: String?,
        payType: Int,
        thirdData: String,
        o: Any?
    ) {
        if (o != null) {
            // Unlike onValidateResult, the diamond balance is stored only when it is above 0 and
            // the coin balance is never written.
            if (o is MallPayValidate.Response) {
                val diamond = o.getDiamond()
                if (diamond > 0L) {
                    UserPreferences.setDiamond(diamond)
                }
                if (isSubscribeEnabled()) {
                    UserPreferences.setGoogleSubsInfo("${UserPreferences.getGoogleSubsInfo()},$subsId,")
                }
                sendWhatObj(10026, o)
            } else if (o is ResultResponse.Code) {
                if (o == ResultResponse.Code.SC_MALL_PAY_FAIL || o == ResultResponse.Code.SC_MALL_IAB_VALIDATE_FAIL || o == ResultResponse.Code.SC_MALL_ORDER_NOT_EXIST) {
                    // Both branches post the same 10027 and text, so the subscription setting does
                    // not change this outcome.
                    if (!isSubscribeEnabled()) {
                        sendWhatObj(
                            10027,
                            baseManager.getString(R.string.live_translate_frequently)
                        )
                    } else {
                        sendWhatObj(
                            10027,
                            baseManager.getString(R.string.live_translate_frequently)
                        )
                    }
                } else {
                    retryValidate(
                        orderId,
                        payType,
                        thirdData,
                        baseManager.getString(R.string.live_translate_frequently),
                        subsId
                    )
                }
            }
        } else {
            retryValidate(
                orderId, payType, thirdData,
                baseManager.getString(R.string.live_translate_frequently), subsId
            )
        }
    }

    private fun onFallbackValidateError(
        orderId: String?,
        payType: Int,
        thirdData: String,
        subsId: String?,
        o: Any?
    ) {
        // Network errors use the same retry counter as the main path, with net_error as the final
        // message.
        retryValidate(
            orderId,
            payType,
            thirdData,
            baseManager.getString(R.string.net_error),
            subsId
        )
    }

    /**
     * Polls the entrust state for a config id, with retries that recurse through the callbacks.
     */
    fun requestWxEntrust(productId: Int) {
        val request = MallWxEntrustValidate.Request.newBuilder()
            .setConfigId(productId)
            .build()
        mDao?.validateWxEntrust(request, { response ->
            if (response != null) {
                // Any non-empty status resets the counter. "ADD" posts 10033, "DELETE" posts 10034
                // and "SC_SUCCESS" posts 10035 with the response. Any other status posts nothing,
                // and an empty status posts the same 10034 as "DELETE".
                if (!TextUtils.isEmpty(response.getStatus())) {
                    entrustRetryCount = 5
                    if (response.getStatus() == "ADD") {
                        sendWhat(10033)
                    } else if (response.getStatus() == "DELETE") {
                        sendWhat(10034)
                    } else if (response.getStatus() == "SC_SUCCESS") {
                        sendWhatObj(10035, response)
                    }
                } else {
                    sendWhat(10034)
                }
            } else {
                // A null response uses the same countdown as the error callback. After the fifth
                // retry, 10036 goes out through manager.sendEmptyMessage.
                if (entrustRetryCount > 0) {
                    entrustRetryCount--
                    requestWxEntrust(productId)
                } else {
                    entrustRetryCount = 5
                    manager.sendEmptyMessage(10036)
                }
            }
        }, {
            if (entrustRetryCount > 0) {
                entrustRetryCount--
                requestWxEntrust(productId)
            } else {
                entrustRetryCount = 5
                manager.sendEmptyMessage(10036)
            }
        })
    }


    override fun onSubscribed() {
        baseManager?.dismissLoading()
        if (baseManager != null) {
            // The literal "Google" is filled into the membership_subscribed format string.
            baseManager.showToastSys(
                SafeStringFormatter.format(
                    baseManager.getString(R.string.membership_subscribed),
                    "Google"
                )
            )
        }
    }

    override fun onCancel() {
        baseManager?.dismissLoading()
        // Posts 60000, the same message onPayResult sends for status 2.
        sendWhat(60000)
    }

    override fun onError() {
        // Only dismisses loading; no message is posted for this error.
        baseManager?.dismissLoading()
    }

    override fun onSupportCheck(isSupport: Boolean) {
        // Always reports as GP, so an unsupported result here posts 60004.
        onPaySupportResult(isSupport, CON_TYPE.GP)
    }
}
