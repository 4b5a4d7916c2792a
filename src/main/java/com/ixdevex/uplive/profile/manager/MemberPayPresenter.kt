/*
 * Drives the membership purchase flow for a screen: it picks a payment channel from the build
 * variant, creates a CheckDiamondsEngine and registers on the EventBus. handleMessage works as a
 * dispatcher on msg.what, walking from loading the subscription config, through placing an order
 * and starting payment, to validating the purchase and recording the new membership. productId,
 * orderId, hasClick and subscribedPurchases carry state from one message to the next, so an order
 * branch must run before the payment and validation branches that read them. Screen-specific UI is
 * left to the abstract hooks, and onDestroy undoes the setup done in init.
 */
package com.ixdevex.uplive.profile.manager

import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.aig.ludoup.R
import com.android.billingclient.api.Purchase
import com.ixdevex.base.BaseFragment
import com.ixdevex.uplive.common.BuildVariant
import com.ixdevex.uplive.common.CommonFlags
import com.ixdevex.uplive.main.upload.ClientReporter
import com.ixdevex.uplive.model.json.RechargeConfigModel
import com.ixdevex.uplive.model.mall.CON_TYPE
import com.ixdevex.uplive.model.mall.MallOrderModel
import com.ixdevex.uplive.profile.engine.CheckDiamondsEngine
import com.ixdevex.uplive.profile.engine.NickEditEngine
import com.ixdevex.uplive.proto.MallPayValidate
import com.ixdevex.uplive.proto.MallSubConfig
import com.ixdevex.uplive.proto.MallWxEntrustValidate
import com.google.gson.JsonParser
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.Analytics
import unnamed.EventBusUtils
import unnamed.Logger
import unnamed.LiveManager
import unnamed.OrderInfo
import unnamed.PayResultEvent
import unnamed.PayResultModel
import unnamed.PurchaseRecorder
import unnamed.SafeStringFormatter
import unnamed.UserPreferences

/**
 * Constructor arguments go straight to LiveManager; subclasses only implement the abstract
 * callbacks and may override from and setVisible.
 */
abstract class MemberPayPresenter(parent: BaseFragment, inflater: LayoutInflater, container: ViewGroup?) : LiveManager(parent, inflater, container) {

    /**
     * Sent as the "from" field of every pay-success report; open so each subclass can label its
     * own source.
     */
    open val from = "member"
    /**
     * Holds 0 until an order model arrives in 10024. The branches that save the Wx membership flag
     * first check that it is above 0. It is also the fallback product for 10032 and is passed to
     * validatePurchaseData in 60001.
     */
    private var productId: Int = 0
    /**
     * Fixed once in init and passed to every config, order and recharge request, so all requests
     * from one presenter use the same channel.
     */
    private var channel = ""
    /**
     * Chooses which record a successful validation updates: the GVP member string when true, the
     * profile membership fields when false.
     */
    var isGVP = false
    /**
     * Used as the validation id when a Google Play purchase has an empty developerPayload, and
     * sent as "order_id" in success reports.
     */
    private var orderId = ""
    /**
     * Set when an order is ready for payment and cleared by onResume, so engine.startPay runs once
     * per order, on the next resume.
     */
    private var hasClick = false
    var engine: CheckDiamondsEngine
    private var profileEngine: NickEditEngine? = null
    /**
     * Keyed by j() of each purchase seen in 100039. 10024 checks it to block a second subscription
     * to the same Google Play product.
     */
    private val subscribedPurchases = hashMapOf<String, Purchase>()

    /**
     * No-op by default. It is called with GONE after membership is updated and with VISIBLE after
     * an order id fails validation.
     */
    open fun setVisible(visible: Int) {
    }

    init {
        // Falls back to false when there is no fragment, no arguments or no "isGVP" key.
        isGVP = fragment?.arguments?.getBoolean("isGVP", false) ?: false

        // Google Play is checked first, then Huawei, and WG is the default, so a build that is
        // neither reports WG.
        channel = if (BuildVariant.isGooglePlayChannel()) {
            CON_TYPE.GP.toString()
        } else if (BuildVariant.isHuaweiChannel()) {
            CON_TYPE.HY.toString()
        } else {
            CON_TYPE.WG.toString()
        }
        engine = CheckDiamondsEngine(this@MemberPayPresenter)
        // Set before any request is made, so every engine call from this presenter carries the GVP
        // choice.
        engine.typeFlag = isGVP

        // Only the GP channel starts the pay util here; message 10031 starts it again later.
        if (channel == CON_TYPE.GP.toString()) {
            engine.startPayUtil()
        }

        // Pairs with unregister in onDestroy; onEvent gets PayResultEvents only while registered.
        EventBusUtils.registerIfAbsent(this)

    }

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            //订阅配置请求错误
            19002 -> {
                dismissLoading()
                showToastSys(R.string.net_error_refresh)
                fragment.activity?.finish()
            }
            //订阅配置获取成功
            19001 -> {
                dismissLoading()
                val response = msg.obj

                // A null obj or one of another type is dropped after the loading indicator is
                // dismissed.
                if (response != null && response is MallSubConfig.Response) {
                    onSubConfigLoaded(response)
                    onSubConfigLoaded(response)
                }
            }
            //订阅配置选中
            19003 -> {
                // The nullable cast lets a null obj through to onSubConfigSelected, but any other
                // type would throw.
                val data = msg.obj as MallSubConfig.SubConfig?
                onSubConfigSelected(data)
            }
            //获取订阅配置
            19000 -> engine.requestSubConfig(channel)
            //GP充值
            10031 -> {
                showloading()
                engine.startPayUtil()
            }
            //微信免密请求
            10032 ->
                if (msg.arg1 > 0) {
                    showloading()
                    engine.requestWxEntrust(msg.arg1);
                } else {
                    showloading()
                    engine.requestWxEntrust(productId);
                }
            //微信免密签约并开通失败
            10033 -> {
                dismissLoading()
                onPayFailed()
                if (productId > 0) {
                    UserPreferences.setMemberWx(productId, false)
                }
            }
            //微信免密签约并开通成功
            10034 -> {
                if (productId > 0) {
                    UserPreferences.setMemberWx(productId, true)
                }
                dismissLoading()
                onPaySuccess()
            }
            //微信子订阅请求成功
            10035 -> {
                dismissLoading()
                onWxEntrustSuccess()

                // The channel is always reported as WG here, not the channel field, because this
                // branch only handles the Wx entrust flow.
                val map = hashMapOf(
                        "from" to from,
                        "channel" to CON_TYPE.WG.toString(),
                        "product_id" to productId.toString(),
                        "order_id" to orderId
                )
                ClientReporter.reportEvent(ClientReporter.paySuccessEvent(), map)
                //把微信的样式记录下来
                if (productId > 0) {
                    UserPreferences.setMemberWx(productId, true)
                }
                val obj = msg.obj
                if (obj != null && obj is MallWxEntrustValidate.Response) {

                    // The GVP and regular memberships are stored apart; the regular path edits the
                    // profile model returned by getProfileModel and sets the stored membership
                    // flag to 1.
                    if (isGVP) {
                        UserPreferences.setGVPMemberStr(obj.subEndTime);
                    } else {
                        val mine = UserPreferences.getProfileModel();
                        mine.memberShipTime = obj.subEndTime.toString();
                        mine.memberShip = 1;
                        UserPreferences.setMemberShip(1);
                    }

                    onMembershipUpdated();
                    setVisible(View.GONE);
                }
            }
            //微信免密签约没唤起
            10037 -> {
                dismissLoading()
                UserPreferences.setMemberWx(productId, false)
                onPayFailed()
            }
            //微信免密子订阅支付失败
            10036 -> {
                dismissLoading()
                showAlert(R.string.member_subs_wx_failure)
            }

            //充值校验成功,over
            10026 -> {
                val map = hashMapOf(
                        "from" to from,
                        "channel" to channel,
                        "product_id" to productId.toString(),
                        "order_id" to orderId
                )
                ClientReporter.reportEvent(ClientReporter.paySuccessEvent(), map)
                //first charge
                val jumpSourceType = context.intent.getStringExtra("jumpSourceType")
                Logger.d("FirstCharge", "pay success firstcharge_recharge_success")
                if ("FirstCharge" == jumpSourceType) {
                    Logger.d("FirstCharge", "pay success firstcharge_recharge_success")
                    Analytics.logEvent("firstcharge_recharge_success");
                }
                val obj = msg.obj
                if (obj != null && obj is MallPayValidate.Response) {

                    if (isGVP) {
                        UserPreferences.setGVPMemberStr(obj.subEndTime);
                    } else {
                        val mine = UserPreferences.getProfileModel();
                        mine.memberShipTime = obj.subEndTime.toString();
                        mine.memberShip = 1;
                        UserPreferences.setMemberShip(1);
                    }

                    onMembershipUpdated();
                    setVisible(View.GONE);
                }
                // After a successful validation the config is loaded again through 19000 →
                // requestSubConfig; the 19001 or 19002 branch then closes the loading indicator.
                showloading()
                sendEmptyMessage(19000)
            }
            //校验订单ID失败
            10027 -> {
                dismissLoading()
                if (msg.obj is String) {
                    showToastSys(msg.obj as String)
                }
                setVisible(View.VISIBLE)
            }
            //购买结束，上报校验服务器
            10029 -> {
                val data = msg.obj
                // Order models, order infos and Google Play purchases all end up validated by the
                // engine; a null result only shows a pay error.
                if (data == null) {
                    showToastSys(R.string.pay_error)
                } else if (data is RechargeConfigModel) {
                    showloading()
                    engine.validateOrderInfo(data.info)
                } else if (data is OrderInfo) {
                    showloading()
                    engine.validateOrderInfo(data)
                } else if (data is Purchase) {
                    // A purchase is skipped when c() is empty or already cached. The lookup wraps
                    // c() in commas so that only a whole entry in the stored list matches, not
                    // part of a longer value.
                    if (!TextUtils.isEmpty(data.c())) {
                        val subsInfo = UserPreferences.getSubsInfo()
                        if (!subsInfo.contains("," + data.c() + ",")) {
                            // Passes 0 as the product id, unlike 60001, which passes the stored
                            // productId.
                            engine.validatePurchaseData(data.developerPayload, 0, data)
                        }
                    }
                }
            }
            10030 -> {
                dismissLoading()
                val obj = msg.obj
                if (obj != null && obj is String) {
                    showToastSys(obj)
                }
                setVisible(View.GONE)
            }
            //购买结束
            60000 -> {
                dismissLoading()
                showToastSys(R.string.pay_cancel)
            }
            //购买结束后，上报服务器
            60001 -> {
                // A Google Play purchase is validated by its payload, and any other result by its
                // order id. A missing or wrongly typed obj only closes the loading indicator.
                if (msg.obj != null && msg.obj is PayResultModel) {
                    val payData = msg.obj as PayResultModel
                    if (payData.data != null && payData.data is Purchase) {
                        val purchase = payData.data as Purchase
                        var ogid = purchase.developerPayload
                        if (TextUtils.isEmpty(ogid)) {
                            ogid = orderId
                        }
                        engine.validatePurchaseData(ogid, productId, purchase)
                    } else {
                        engine.validateOrderId(payData.orderId)
                    }
                } else {
                    dismissLoading()
                }
            }
            60002 -> {
                dismissLoading()
                showToastSys(R.string.pay_error)
            }
            60003 -> {//上报服务器失败
                dismissLoading()
                showToastSys(R.string.pay_error)
            }
            60004 -> {
                dismissLoading()
                showToastSys(R.string.pay_not_support_google)
            }
            100039 -> {
                val obj = msg.obj
                if (obj != null && obj is Purchase) {
                    // Stored before the cache check, so it counts as subscribed in 10024 even when
                    // validation is skipped.
                    subscribedPurchases.put(obj.j(), obj)
                    if (!TextUtils.isEmpty(obj.c())) {
                        //从缓存中取
                        val subsInfo = UserPreferences.getSubsInfo()
                        if (!subsInfo.contains("," + obj.c() + ",")) {
                            //校验购买信息是否存在
                            engine.validatePurchaseData(obj.developerPayload, 0, obj)
                        }
                    }
                }
            }
            100038 -> {
                dismissLoading()
                showToastSys(SafeStringFormatter.format(getString(R.string.membership_subscribed), "Google"))
            }
            100040 -> {
                dismissLoading()
                showToastSys(R.string.pay_not_support_hpay)
            }

            //购买产品下单
            10023 -> {
                // buyType 10 goes through requestRecharge; every other buyType goes through
                // requestOrder together with its buyType. A null product leaves the loading
                // indicator shown.
                val product = msg.obj as MallSubConfig.SubConfig?
                showloading()
                if (product != null) {
                    //购买微信的
                    if (product.buyType == 10) {
                        engine.requestRecharge(channel, product.getConfigId())
                    } else if (product != null) {
                        val configId = product.getConfigId()
                        engine.requestOrder(channel, product.getConfigId(), product.buyType)
                    }
                }

            }
            //下单完成，等待支付
            10024 -> {
                val mallOrderModel = msg.obj as MallOrderModel
                // productId is stored even when the order then fails the empty-orderId check
                // below.
                productId = mallOrderModel.productId
                if (TextUtils.isEmpty(mallOrderModel.orderId)) {
                    dismissLoading();
                    showToastSys(R.string.pay_failure)
                    return;
                }
                orderId = mallOrderModel.orderId;

                hasClick = true
                if (mallOrderModel.isSub) {

                    if (mallOrderModel.conType == CON_TYPE.GP) {
                        // payParams must be a JSON object holding a string "iabProductId". For
                        // example, payParams {"iabProductId":"x"} with "x" already in
                        // subscribedPurchases shows the already-subscribed toast and starts no
                        // payment.
                        val parse = JsonParser().parse(mallOrderModel.payParams);
                        val jsonObject = parse.asJsonObject;
                        val iabProductId = jsonObject.get("iabProductId").asString
                        val isSub = subscribedPurchases.containsKey(iabProductId)

                        if (isSub) {
                            dismissLoading();
                            showToastSys(SafeStringFormatter.format(getString(R.string.membership_subscribed), "Google"))
                            return
                        }
                    }
                    // Subclasses hear about the product before the engine begins the subscription
                    // payment.
                    onPayProduct(mallOrderModel.productId);

                    engine.paySubscription(mallOrderModel);
                } else {
                    engine.payWithInApp(mallOrderModel)
                }

                // Reached after both the subscription and the in-app paths, but not after an early
                // return above.
                val jumpSourceType = context.intent.getStringExtra("jumpSourceType")
                if ("FirstCharge" == jumpSourceType) {
                    Logger.d("FirstCharge", "open pay firstcharge_to_recharge")
                    Analytics.logEvent("firstcharge_to_recharge");
                }
            }
            //购买下单失败记录
            10025 -> {
                dismissLoading()
                // A positive arg1 is used as a string resource id for the toast; otherwise the
                // generic failure text is shown.
                if (msg.arg1 > 0)
                    showToastSys(msg.arg1)
                else
                    showToastSys(R.string.pay_failure)
            }
            //刷新钻石
            10014 -> {
                // Created on first use and reused for later profile refreshes.
                if (profileEngine == null) {
                    profileEngine = NickEditEngine(this)
                }
                profileEngine?.refreshProfile(UserPreferences.getUserId())
            }

            100045 -> {
                dismissLoading()
                showToastShort(R.string.video_select_cover_loading)
            }

            10038 -> {
                showToastSys(R.string.net_error_refresh)
                fragment.activity?.finish()
            }
        }
    }

    /**
     * 处理支付结果事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PayResultEvent) {
        // The event tag must equal the context's simple class name, an underscore, then its
        // toString. For example, "PayActivity_PayActivity@1a2b" only matches that one activity
        // instance, so other screens ignore the event.
        val activityName = "${context.javaClass.simpleName}_$context"
        if (activityName != event.tag) {
            return
        }


        // Code 0 validates and saves the purchase; 60000 goes to the cancel branch. For 60051,
        // purchaseState 2 shows the already-subscribed toast and any other state is validated like
        // 0. Every other code goes to the generic error branch 60002.
        when (event.code) {
            0 -> {
                showloading()
                engine.validatePurchaseJson(event.productId, event.payType, event.purchaseData, event.signature)
                PurchaseRecorder.save(context, event.purchaseData)
            }
            //取消
            60000 -> sendEmptyMessage(60000)
            60051 -> {
                when (event.purchaseState) {
                    2 -> {

                        showToastSys(SafeStringFormatter.format(getString(R.string.membership_subscribed),
                                getString(if (CommonFlags.isChinese()) R.string.huawei_cn else R.string.huawei_en)))
                    }
                    else -> {
                        engine.validatePurchaseJson(event.productId, event.payType, event.purchaseData, event.signature)
                        PurchaseRecorder.save(context, event.purchaseData)
                    }
                }
            }
            else -> sendEmptyMessage(60002)
        }
    }

    //子订阅配置获取完成
    abstract fun onSubConfigLoaded(response: MallSubConfig.Response)

    //微信免密签约成功
    abstract fun onWxEntrustSuccess()

    //微信免密签约失败
    abstract fun onPayFailed()

    //充值生成订单
    abstract fun onPayProduct(productId: Int)

    //微信免密签约并开通成功
    abstract fun onPaySuccess()

    //子订阅配置选中
    abstract fun onSubConfigSelected(data: MallSubConfig.SubConfig?)

    //会员信息更新
    abstract fun onMembershipUpdated()

    /**
     * Payment starts here, not in 10024, so it waits until the screen is resumed after the order
     * is placed.
     */
    override fun onResume() {
        super.onResume()

        if (hasClick) {
            engine.startPay(context)
            hasClick = false
        }
    }

    /**
     * Releases the pay util and unregisters from the EventBus, undoing what init set up.
     */
    override fun onDestroy() {
        super.onDestroy()
        engine.releasePayUtil()
        EventBusUtils.unregister(this)
    }
}
