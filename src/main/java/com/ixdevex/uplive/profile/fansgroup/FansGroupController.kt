/*
 * Drives a fans-group page: it builds the list view holder, loads the followed groups, opens join
 * or renew configuration, and runs diamond and in-app purchase payment flows. Requests go to a
 * lazily started PayOrderHandler, and its results come back as Message codes into handleMessage,
 * which updates the view holder, the loading indicator and toasts. Payment results, cancel
 * responses and edit events arrive over EventBus on the main thread, so the controller registers
 * on construction and unregisters in onDestroy. State kept across messages (the cached diamond
 * config, last product id, subscribed SKU string and the renew target from the launch intent) lets
 * later messages reuse earlier results.
 */
package com.ixdevex.uplive.profile.fansgroup

import android.content.DialogInterface
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup

import com.aig.ludoup.R
import com.android.billingclient.api.Purchase
import com.ixdevex.base.BaseFragment
import com.ixdevex.uplive.live.dc.holder.LiveDiamondDialog
import com.ixdevex.uplive.live.model.LiveDiamondModel
import com.ixdevex.uplive.model.json.RechargeConfigModel
import com.ixdevex.uplive.model.mall.CON_TYPE
import com.ixdevex.uplive.model.mall.MallOrderModel
import com.ixdevex.uplive.proto.MallFansCancelDiamond
import com.ixdevex.uplive.proto.MallFansSubConfig
import com.ixdevex.uplive.proto.ResultResponse
import com.ixdevex.uplive.proto.fans.FansApiGroupFollowList
import com.google.gson.JsonParser

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.ActivityToaster
import com.ixdevex.uplive.base.BaseDC
import unnamed.DiamondConfig
import unnamed.EventBusUtils
import unnamed.FansGroupEditEvent
import unnamed.FansConfigResponse
import unnamed.FollowListResult
import unnamed.IntentUtil
import unnamed.Logger
import unnamed.OrderInfo
import unnamed.PayData
import unnamed.PayOrderHandler
import unnamed.PurchaseEvent
import unnamed.PurchaseStore
import unnamed.StringFormat
import unnamed.SubscribeModel
import unnamed.UserSession

/**
 * Open so a subclass can override the hook methods below (initFansGroupDC, setFansGroupSubConfigs,
 * applyDiamondConfig, clearFansGroupState, refreshFansGroup, onCancelDiamondDone,
 * sendCancelDiamondMessage) and render results its own way.
 */
open class FansGroupController(fragment: BaseFragment?, inflater: LayoutInflater, container: ViewGroup?) :
        ActivityToaster(fragment, inflater, container) {

    /**
     * Stays null until model() first runs, so the null-safe calls in onEvent, onDestroy and
     * onResume do nothing before any request has been made.
     */
    private var model: PayOrderHandler? = null

    private var fansGroupDC: FansGroupJoinFragment? = null

    private var subConfig: MallFansSubConfig.Response? = null
    /**
     * Last diamond config received; OPEN_CONFIG reuses it instead of reloading, for a Long gid
     * only when its groupId matches, for a GroupFollowInfo whatever group it holds.
     */
    private var diamondConfig: DiamondConfig? = null
    /**
     * Product id of the last order that reached the payment step; 60001 passes it to
     * verifyPurchase.
     */
    private var productId = 0
    /**
     * Values from 100039 are appended with no separator, and 10024 checks a product id against
     * this string with a plain substring test.
     */
    private var subscribedSkus = ""
    /**
     * Set when a GP order is handled; the next onResume queries purchases once and clears it.
     */
    private var hasClick = false
    var needShowReNew = false
    var showReNewGid: Long = 0L
    /**
     * Raised by 59099, lowered by 59100, and consumed by the 59101 message posted one second after
     * each resume.
     */
    private var needDismissLoading = false
    private var diamondDialog: LiveDiamondDialog? = null


    init {
        // Both values come from the hosting activity's intent; a missing context or extra yields
        // false and 0, which disables the renew lookup.
        needShowReNew = getContext()?.intent?.getBooleanExtra("showReNew", false) ?: false
        showReNewGid = getContext()?.intent?.getLongExtra("showReNewGid", 0L) ?: 0L

        // The view holder is built and LOAD_LIST queued before EventBus registration, so the first
        // list load is requested before any event can arrive.
        initFansGroupDC(fragment, inflater, container)
        EventBusUtils.registerIfAbsent(this)
    }

    /**
     * 在拿到关注列表后，若需要自动续费，查找对应gid并发消息弹出弹窗
     */
    private fun applyPendingReNewTargetIfNeeded(list: List<FansApiGroupFollowList.GroupFollowInfo>?) {
        if (!needShowReNew) return
        if (showReNewGid <= 0) return
        if (list.isNullOrEmpty()) return

        // Matches by group id: with showReNewGid 42 and a list holding group 42, OPEN_CONFIG is
        // sent with that entry; no match sends nothing. The flags are not reset here, so each
        // later successful load with that group sends it again.
        val target = list.firstOrNull { it.groupInfo?.id == showReNewGid } ?: return
        // 触发点击流程
        sendMessage(obtainMessage(PayOrderHandler.OPEN_CONFIG, target))
    }

    /**
     * Creates and starts the handler on first call and returns the same instance afterwards.
     */
    private fun model(): PayOrderHandler {
        if (model == null) {
            val handler = PayOrderHandler(this)
            handler.start()
            model = handler
        }
        return model!!
    }

    /**
     * Passes the anchor's uid and optional name through so the view holder can show whose
     * subscription config it is.
     */
    open fun setFansGroupSubConfigs(fansSubConfig: MallFansSubConfig.Response?, uid: Long, userName: String? = null) {
        fansGroupDC?.showFansGroupSubConfig(fansSubConfig, uid, userName)
    }

    /**
     * Same as the three-argument form with no user name.
     */
    open fun setFansGroupSubConfig(fansSubConfig: MallFansSubConfig.Response?, uid: Long) {
        setFansGroupSubConfigs(fansSubConfig, uid, null)
    }

    override fun getDC(): BaseDC? = fansGroupDC

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PurchaseEvent) {
        // only handle payment results addressed to this page
        if ("${getContext().javaClass.simpleName}_${getContext()}" != event.tag) return

        // Code 0 shows loading and then requests verification, 60051 requests it without the
        // indicator; both then save the purchase data with PurchaseStore. Verification goes only
        // through an already created handler. 60000 is forwarded as is; every other code becomes
        // 60002.
        when (event.resultCode) {
            0 -> {
                showloading()
                model?.verifyGooglePay(event.orderId, event.payType, event.purchaseData, event.signature)

                PurchaseStore.save(getContext(), event.purchaseData)
            }
            60000 -> sendEmptyMessage(60000)
            60051 -> {
                model?.verifyGooglePay(event.orderId, event.payType, event.purchaseData, event.signature)
                PurchaseStore.save(getContext(), event.purchaseData)
            }
            else -> sendEmptyMessage(60002)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MallFansCancelDiamond.Response) {
        // Routed through an overridable method so subclasses can react differently; the default
        // reloads the list.
        sendCancelDiamondMessage(event)
    }

    /** The page's edit action (its host's toolbar) starts or ends selecting groups to leave. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FansGroupEditEvent) {
        fansGroupDC?.updateSelectMode(event)
    }

    open fun onCancelDiamondDone(data: MallFansCancelDiamond.Response) {
    }

    open fun sendCancelDiamondMessage(data: MallFansCancelDiamond.Response) {
        sendEmptyMessage(PayOrderHandler.LOAD_LIST)
    }

    /**
     * The same dialog instance is removed and then re-added in separate transactions so it shows
     * again even if already attached; state loss is allowed and any exception is only logged.
     */
    fun showDiamondDialog() {
        try {
            if (diamondDialog == null) {
                diamondDialog = LiveDiamondDialog.newInstance(this)
            }
            diamondDialog?.setDiamondModel(LiveDiamondModel(-1))
            diamondDialog?.let {
                context.supportFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
                context.supportFragmentManager.beginTransaction().apply {
                    add(it, "diamonddialog").commitAllowingStateLoss()
                }
            }
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    open fun showFansGroupLoading(){
        showloading()
    }

    /**
     * Each branch handles one result or request code from PayOrderHandler, the event handlers or
     * this class itself; most result branches first dismiss the loading indicator.
     */
    override fun handleMessage(msg: Message) {
        when (msg.what) {

            PayOrderHandler.LOAD_LIST -> {
                fansGroupDC?.setRefreshing(true)
                model().loadFollowList()
            }

            PayOrderHandler.LOAD_LIST_SUCCESS -> {
                fansGroupDC?.setRefreshing(false)
                dismissLoading()
                val data = msg.obj as FollowListResult
                // An empty list is treated like a failed code: the view holder is cleared instead
                // of showing rows, and no renew lookup runs.
                if (data.code == ResultResponse.Code.SC_SUCCESS && !data.response?.followInfoList.isNullOrEmpty()) {
                    fansGroupDC?.setGroupList(data.response?.followInfoList)

                    applyPendingReNewTargetIfNeeded(data.response?.followInfoList)
                } else {
                    fansGroupDC?.clearGroupList()
                }
            }

            PayOrderHandler.LOAD_LIST_FAILURE -> {
                dismissLoading()
                fansGroupDC?.setRefreshing(false)
                fansGroupDC?.updateEmptyState()
            }

            PayOrderHandler.OPEN_CONFIG -> {
                // OPEN_CONFIG carries either a list entry (config loaded by anchor uid and name)
                // or a bare group id (config loaded by gid).
                when (val arg = msg.obj) {
                    is FansApiGroupFollowList.GroupFollowInfo -> {
                        if (diamondConfig != null) {
                            applyDiamondConfig(diamondConfig!!)
                        } else {
                            showFansGroupLoading()
                            model().loadAnchorFansConfig(arg.anchorInfo.uid, arg.anchorInfo.username)
                        }
                    }
                    is Long -> {
                        // msg.obj is the boxed Long here, so the comparison is against the group
                        // id being opened.
                        if (diamondConfig != null && diamondConfig?.groupId == msg.obj) {
                            applyDiamondConfig(diamondConfig!!)
                        } else {
                            showFansGroupLoading()
                            model().loadGroupFansConfig(arg)
                        }

                    }
                }
            }


            PayOrderHandler.DIAMOND_CONFIG_SUCCESS -> {
                dismissLoading()
                // The config is cached before use so a later OPEN_CONFIG can skip the network
                // load.
                diamondConfig = msg.obj as DiamondConfig?
                applyDiamondConfig(diamondConfig!!)
            }

            PayOrderHandler.PAY_DIAMOND -> {
                // msg.obj is the gid; arg1 and arg2 are forwarded unchanged to payWithDiamond.
                model().payWithDiamond((msg.obj as Long), msg.arg1, msg.arg2)
            }

            PayOrderHandler.NO_MONEY -> {
                // Not enough diamonds: close the config dialog, tell the user, then offer the
                // diamond dialog.
                clearFansGroupState()
                showToastShort(R.string.live_no_money)
                showDiamondDialog()
            }

            PayOrderHandler.SUB_CONFIG_SUCCESS -> {
                dismissLoading()
                val arg = msg.obj as FansConfigResponse
                subConfig = arg.config
                setFansGroupSubConfigs(subConfig, arg.uid, arg.userName)
            }

            PayOrderHandler.SUB_CONFIG_FAILURE -> {
                dismissLoading()
            }

            10023 -> {
                // Only a SubscribeModel payload starts an order; any other payload is ignored.
                if (msg.obj is SubscribeModel) {
                    showloading()
                    model().createSubscribeOrder(msg.obj as SubscribeModel)
                }
            }

            10024 -> {
                dismissLoading()
                val orderModel = msg.obj as MallOrderModel?
                if (orderModel!!.conType == CON_TYPE.GP) {
                    hasClick = true
                    val `object` = JsonParser()
                            .parse(orderModel.payInfo).asJsonObject

                    if (subscribedSkus.contains(`object`["iabProductId"].asString)) {
                        showToastSys(
                                StringFormat.format(
                                        getString(R.string.membership_subscribed), "Google"))
                        return
                    }
                }

                productId = orderModel.productId
                // An order without an order id cannot be paid, so the generic failure toast is
                // shown instead.
                if (TextUtils.isEmpty(orderModel.orderId)) {
                    showToastSys(R.string.pay_failure)
                } else {
                    showloading()
                    model().startPay(orderModel)
                }
            }
            10025 -> {
                dismissLoading()
                val code = msg.arg1
                // A positive arg1 is used as a string resource id; otherwise a String payload is
                // shown as is, otherwise a generic failure text.
                if (code > 0) {
                    showToastSys(code)
                } else if (msg.obj is String) {
                    showToastSys((msg.obj) as String)
                } else {
                    //Deal with other business errors
                    showToastSys(R.string.pay_failure)
                }
            }
            100041 -> {
                dismissLoading()
                // Positive button opens the membership page with the source "fansGroup"; negative
                // only closes the alert.
                showAlert(R.string.cancel_account_7, R.string.fans_group_limit_new, R.string.membership_open, R.string.cancel, DialogInterface.OnClickListener { di, p1 ->
                    di?.dismiss()
                    IntentUtil.openMembership(context, "fansGroup")
                }, DialogInterface.OnClickListener { di, p1 ->
                    di?.dismiss()
                })
            }
            60000 -> {
                dismissLoading()
                showToastSys(R.string.pay_cancel)
            }
            60001 -> {
                dismissLoading()
                // Payloads that are not PayData are ignored after the loading indicator is
                // dismissed.
                if (msg.obj is PayData) {
                    val data = msg.obj as PayData
                    val verifyData = data.verifyData
                    // A billing Purchase is verified together with the stored productId; any other
                    // verify data falls back to verifying by order id.
                    if (verifyData != null && verifyData is Purchase) {
                        showloading()
                        model().verifyPurchase(verifyData.b(), productId, verifyData)
                    } else {
                        showloading()
                        model().verifyOrder(data.orderId)
                    }
                }
            }
            10029 -> {
                val obj = msg.obj
                // A null payload is an error; recharge configs and order infos both place an
                // order, a config first being converted with getInfo().
                when (obj) {
                    null -> showToastSys(R.string.pay_error)
                    is RechargeConfigModel -> {
                        showloading()
                        model().placeOrder((obj as RechargeConfigModel?)!!.getInfo())
                    }
                    is OrderInfo -> {
                        showloading()
                        model().placeOrder(obj)
                    }
                    is Purchase -> {
                        // Nothing is reported when c() is empty or already appears in
                        // UserSession.getSubsInfo() wrapped in commas, e.g. ",x," inside
                        // ",a,x,b,".
                        if ((TextUtils.isEmpty(obj.c())) || UserSession.getSubsInfo().contains(
                                        ",${obj.c()}," ))
                        {
                        }else model().reportPurchase(obj)
                    }
                }
            }
            100039 -> {
                if (msg.obj is Purchase) {
                    val purchase = msg.obj as Purchase?
                    subscribedSkus += purchase!!.j()
                    // Same comma-wrapped skip test as in 10029; otherwise the purchase is verified
                    // with product id 0.
                    if ((TextUtils.isEmpty(purchase.c())) || UserSession.getSubsInfo().contains(
                                    ",${purchase.c()}," ))
                    {

                    }else model().verifyPurchase(purchase.b(), 0, purchase)
                }
            }
            59099 -> {
                // These three codes work together: loading is dismissed by the delayed 59101 only
                // if 59099 came first and no 59100 cleared it.
                needDismissLoading = true
            }
            59101 -> {
                if (needDismissLoading) {
                    needDismissLoading = false
                    dismissLoading()
                }
            }
            100045 ->{
                dismissLoading()
                clearFansGroupState()
                showToastShort(R.string.video_select_cover_loading)
            }
            59100 ->{
                needDismissLoading = false
            }
            10026 -> {
                // On success the list is refreshed and any open config dialog is closed.
                dismissLoading()
                refreshFansGroup()
                clearFansGroupState()
            }
            10030 -> {
                dismissLoading()
                if (msg.obj is String) {
                    showToastSys(msg.obj as String)
                }
            }
            10027 -> {
                dismissLoading()
                if (msg.obj is String) {
                    showToastSys(msg.obj as String)
                }
            }
            60003, 60002 -> {
                dismissLoading()
                showToastSys(R.string.pay_error)
            }
            100038 -> {
                dismissLoading()
                showToastSys(StringFormat.format(getString(R.string.membership_subscribed), "Google"))
            }
            60004 -> {
                dismissLoading()
                showToastSys(R.string.pay_not_support_google)
            }
            100040 -> {
                dismissLoading()
                showToastSys(R.string.pay_not_support_hpay)
            }

            // Only used while select mode is on; the view holder flips the entry's selected state.
            PayOrderHandler.TOGGLE_SELECT -> {
                fansGroupDC?.toggleSelectItem(msg.obj as FansApiGroupFollowList.GroupFollowInfo)
            }

            PayOrderHandler.REMOVE_GROUPS -> {
                showloading()
                // The payload must be a list of group ids; loading stays until the handler reports
                // back.
                model().removeGroups(msg.obj as MutableList<Long>)
            }

            PayOrderHandler.REFRESH -> {
                // Shows the indicator, then reuses the normal list load; REFRESH_DONE hides it.
                showloading()
                sendEmptyMessage(PayOrderHandler.LOAD_LIST)
            }

            PayOrderHandler.REFRESH_DONE -> dismissLoading()

            PayOrderHandler.NET_ERROR -> {
                dismissLoading()
                showNetErrorToast()
            }

            PayOrderHandler.CANCEL_SUBSCRIPTION_RESULT -> {
                dismissLoading()
                if (msg.obj is MallFansCancelDiamond.Response) {
                    // Broadcasting the response also reaches this controller's own onEvent for
                    // that type, which by default reloads the list, before the subclass hook runs.
                    EventBusUtils.post(msg.obj as MallFansCancelDiamond.Response)
                    onCancelDiamondDone(msg.obj as MallFansCancelDiamond.Response)
                } else {
                    showToastShort(R.string.clear_watch_history_failure)
                }
            }

            PayOrderHandler.CANCEL_SUBSCRIPTION -> {
                // The request is ignored without a target; otherwise the user must confirm before
                // anything is cancelled.
                if (msg.obj == null) return
                
                val tag = msg.obj  // 可能是 GroupFollowInfo 或 Long
                showAlert(R.string.hint, R.string.fansgroup_sub_cancel, R.string.cancel, R.string.ok, DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                }, DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                    Logger.d("FansGroupCancel", "$tag")
                    if (tag is FansApiGroupFollowList.GroupFollowInfo) {
                        // A list entry without a group id cancels nothing and shows no loading.
                        tag.groupInfo?.id?.let { feedItemGid ->
                            showloading()
                            model().cancelSubscription(feedItemGid)
                        }
                    } else if (tag is Long) {
                        showloading()
                        model().cancelSubscription(tag)
                    }
                })
            }
        }
    }


    /**
     * Default shows the config in this page's view holder; subclasses may render it elsewhere.
     */
    open fun applyDiamondConfig(fansSubConfig: DiamondConfig) {
        fansGroupDC?.showFansGroupConfig((fansSubConfig))
    }

    /**
     * Default closes the config dialog held by the view holder.
     */
    open fun clearFansGroupState() {
        fansGroupDC?.dismissFansConfigDialog()
    }

    /**
     * Lets the view holder react to a renewal before the list is reloaded.
     */
    open fun refreshFansGroup() {
        fansGroupDC?.onRenewSuccess()
        sendEmptyMessage(PayOrderHandler.LOAD_LIST)
    }

    /**
     * Called from init, so an override runs before the subclass's own property initializers; it
     * must set the main view holder and queue the first list load.
     */
    open fun initFansGroupDC(fragment: BaseFragment?, inflater: LayoutInflater, container: ViewGroup?) {
        fansGroupDC = FansGroupJoinFragment(this, inflater, container)
        setMainDC(fansGroupDC)
        sendEmptyMessage(PayOrderHandler.LOAD_LIST)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the handler only if it was ever created, then stops receiving events.
        model?.release()
        EventBusUtils.unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // The delayed 59101 lets a pending loading indicator be dismissed after return from
        // another screen.
        sendEmptyMessageDelayed(59101, 1000L)
        if (hasClick) {
            // After a GP order was started, owned purchases are queried once on return so their
            // results reach 100039.
            model?.queryPurchases(context)
            hasClick = false
        }
    }
}
