/*
 * Shows a bottom sheet for buying or renewing avatar accessories, totals their price in ucoins and
 * ubeans, and submits the order. onCreate builds the dao and calls initViews, which binds the
 * views and then calls setData. setData turns each AvatarPropsItemModel into a selectable row and
 * hands the same row list to the adapter. Each toggle or delete in the adapter calls back into
 * calculationUcoinsAndUbeans, which rebuilds the totals and selectBuyAccessoriesModelList.
 * buyProps sends that selected list through avatarDao, and the response code decides between
 * posting a success event, opening an insufficient-funds dialog, or showing a sold-out or error
 * toast.
 */
package com.ixdevex.uplive.live.avatar.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import com.aig.image.core.view.PPImageView
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.avatar.adapter.BuyAccessoriesAdapter
import com.ixdevex.uplive.live.avatar.callback.OnDeleteShoppingCarPropsCallBack
import com.ixdevex.uplive.live.avatar.callback.ReflushTotalUcoisCountCallBack
import com.ixdevex.uplive.live.avatar.component.AvatarBuyGuideComponent
import com.ixdevex.uplive.live.avatar.dao.AvatarDaoImpl
import com.ixdevex.uplive.live.avatar.model.AvatarPropsBuySuccessEvent
import com.ixdevex.uplive.live.avatar.model.AvatarPropsItemModel
import com.ixdevex.uplive.live.avatar.model.BuyAccessoriesListModel
import com.ixdevex.uplive.live.avatar.ui.AvatarDressUpActivity
import com.ixdevex.uplive.live.avatar.widget.guideview.GuideBuilder
import com.ixdevex.uplive.proto.ResultResponse
import com.ixdevex.uplive.proto.avatar.AvatarOrderBuyItem
import com.ixdevex.uplive.utils.CommonUtils
import com.ixdevex.uplive.utils.CrashReport
import com.ixdevex.uplive.utils.PixelUtils
import com.ixdevex.uplive.widget.WrapContentLinearLayoutManager
import unnamed.AccountUtils
import unnamed.AppLogger
import unnamed.DialogFactory
import unnamed.EventPoster
import unnamed.GuideStateStore
import unnamed.StringUtils
import unnamed.TaskDispatcher
import unnamed.ToastHelper

/**
 * des 购买配饰弹框
 */
class BuyAccessoriesDialog(private var mContext: Context, // 是否是购买
                           private var isBuy: Boolean, // 购买的配饰数据
                           private var buyPropsItemList: java.util.ArrayList<AvatarPropsItemModel>) : Dialog(mContext) {
    /**
     * Enabled only while at least one row is selected, because calculationUcoinsAndUbeans disables
     * it first and re-enables it inside the loop.
     */
    private var tvBuy: TextView? = null //购买
    private var close: ImageView? = null // 关闭
    private var tvTitle: TextView? = null
    private var tvTotalCommodity: TextView? = null // 总共商品
    /**
     * Coin icon and count; both are set to GONE when no selected row is paid in ucoins.
     */
    private var ucoinsBg: PPImageView? = null
    private var tvUCoinsCount: TextView? = null
    private var uBeanBg: PPImageView? = null
    private var tvUBeanCount: TextView? = null
    /**
     * Row list; setData fixes its height and sets its adapter, which shares
     * buyAccessoriesModelList.
     */
    private var cyAccessoriesList: RecyclerView? = null

    //加载进间
    private var loadFailDialog: Dialog? = null

    // 是否支付金币
    private var isUcoinsSelect = false

    //是否支付豆
    private var isUbeansSelect = false

    // 购买道具数据
    private val buyAccessoriesModelList = java.util.ArrayList<BuyAccessoriesListModel.BuyAccessoriesModel>()

    // 所有的数据
    private val buyAccessoriesModel = BuyAccessoriesListModel()

    // 被选中的个数
    private val selectBuyAccessoriesModelList = java.util.ArrayList<BuyAccessoriesListModel.BuyAccessoriesModel>()
    /**
     * Outer listener told about a deleted row, with the same position the adapter reported; it
     * stays null until setOnDeleteShoppingCarPropsCallBack is called.
     */
    private var deleteShoppingCarPropsCallBack: OnDeleteShoppingCarPropsCallBack? = null

    /**
     * Created in onCreate; buyProps calls it through ?. so no request is sent while it is null.
     */
    private var avatarDao: AvatarDaoImpl? = null

    /**
     * setContentView must run before initViews, since every findViewById there needs the inflated
     * layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        avatarDao = AvatarDaoImpl(context)
        setContentView(R.layout.dialog_buy_accessories_layout)
        initViews()
    }

    /**
     * Window styling is done here rather than in onCreate; failures are only logged, so the dialog
     * still shows unstyled.
     */
    override fun onStart() {
        super.onStart()
        try {
            // Dims the screen at 0.5 and makes the window background transparent so only the
            // layout's own background shows; the sheet is full width and pinned to the bottom.
            window?.setDimAmount(0.5f)
            window?.setWindowAnimations(R.style.popup_window_animation)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window?.setGravity(Gravity.BOTTOM)
        } catch (e: Exception) {
            AppLogger.e(e)
        }
    }

    // 购买
    private fun buyProps() {
        try {
            // Every outcome (null response, any code, failure callback) dismisses this loading
            // dialog again.
            loadFailDialog?.show()
            val time = System.currentTimeMillis()
            // Combines GuideStateStore.seed() with the current time in milliseconds; the result is
            // sent as a string.
            val transactionId = GuideStateStore.seed() + time
            val itemBuyList = ArrayList<AvatarOrderBuyItem.ItemBuy>()
            // Uses selectBuyAccessoriesModelList as it was last rebuilt by
            // calculationUcoinsAndUbeans, so only checked rows are ordered; each row's chosen
            // period id goes in as priceId.
            selectBuyAccessoriesModelList.forEach {
                itemBuyList.add(AvatarOrderBuyItem.ItemBuy.newBuilder().run {
                    this.priceId = it.buyPropsPersiodId //priceId
                    this.itemId = it.buyPropsId
                    build()
                })
            }
            AppLogger.d("UnityAvatar", "avatar buy transactionId== $transactionId  itemBuyList== $itemBuyList")
            // The first lambda gets the server response, which may be null; the second handles a
            // request failure.
            avatarDao?.buyProps(transactionId.toString(), itemBuyList, { response -> android.os.Handler(android.os.Looper.getMainLooper()).post {
                // The reply comes on the request's worker: the dialogs and toasts below go to the main thread.
                if (null == response) {
                    loadFailDialog?.dismiss()
                    ToastHelper.makeText(context, R.string.net_error_refresh, Toast.LENGTH_SHORT).show()
                    return@post
                }
                loadFailDialog?.dismiss()
                AppLogger.d("UnityAvatar", "avatar buy response code == ${response.code}")
                when (response.code) {
                    ResultResponse.Code.SC_SUCCESS -> {
                        //购买成功
                        try {
                            // The payload is unpacked only if it holds an
                            // AvatarOrderBuyItem.Response; otherwise a success code ends with no
                            // toast and the dialog stays open.
                            if (response.hasData() && response.data.`is`(AvatarOrderBuyItem.Response::class.java)) {
                                val avatarPropsBuySuccessResponse = response.data.unpack(AvatarOrderBuyItem.Response::class.java)

                                // Only non-negative bean and diamond balances are written to the
                                // account, so a negative value leaves the stored balance
                                // unchanged.
                                if (avatarPropsBuySuccessResponse.bean >= 0) {
                                    AccountUtils.updateBean(avatarPropsBuySuccessResponse.bean)
                                }
                                if (avatarPropsBuySuccessResponse.diamond >= 0) {
                                    AccountUtils.updateDiamond(avatarPropsBuySuccessResponse.diamond, "BUyAccessDialog_buyProps")
                                }

                                AppLogger.d("UnityAvatar", "avatar buy props success  " + avatarPropsBuySuccessResponse.itemListCount)
                                // The event, the success toast and dismiss all need a non-empty
                                // item list; an empty list leaves the dialog open.
                                if (CommonUtils.isNotEmpty(avatarPropsBuySuccessResponse.itemListList)) {
                                    val propsItems = ArrayList<AvatarPropsItemModel>()
                                    avatarPropsBuySuccessResponse.itemListList.forEach { avatarItemInfo ->
                                        val propsModel = AvatarPropsItemModel()
                                        avatarDao?.info2Model(avatarItemInfo, propsModel)
                                        propsItems.add(propsModel)
                                    }
                                    AppLogger.d("UnityAvatar", "avatar buy props success send event propsItems==  $propsItems")
                                    // isBuy travels with the event so receivers can tell a
                                    // purchase from a renewal.
                                    EventPoster.post(AvatarPropsBuySuccessEvent(propsItems, isBuy))
                                    ToastHelper.makeText(context, R.string.pay_success, Toast.LENGTH_SHORT).show()
                                    dismiss()
                                }
                            }
                        } catch (e: Exception) {
                            AppLogger.e(e)
                        }
                    }
                    // The flag true opens the ucoins version of InsufficientUcoinsDialog; the
                    // ubeans case below passes false.
                    ResultResponse.Code.SC_MALL_MONEY_NOT_ENOUGH -> { // ucoins不足
                        InsufficientUcoinsDialog(context, true).show()
                        dismiss()
                    }
                    ResultResponse.Code.SC_ACTIVITY_BEAN_NOT_ENOUGH -> { //ubeans不足
                        InsufficientUcoinsDialog(context, false).show()
                        dismiss()
                    }
                    ResultResponse.Code.AVATAR_SAVE_ITEM_SOLD_OUT_ERROR -> { //售罄
                        try {
                            if (response.hasData() && response.data.`is`(AvatarOrderBuyItem.Response::class.java)) {
                                val soldOutResp = response.data.unpack(AvatarOrderBuyItem.Response::class.java)
                                AppLogger.d("UnityAvatar", "avatar buy props sold out  " + soldOutResp.itemListCount)
                                if (CommonUtils.isNotEmpty(soldOutResp.itemListList)) {
                                    // Builds a comma list and drops the leading comma, e.g. names
                                    // A and B give ",A,B" and then "A,B"; the list is known to be
                                    // non-empty here, so substring(1) has a character to drop.
                                    var soldOutPropsNames = ""
                                    soldOutResp.itemListList.forEach { itemInfo ->
                                        soldOutPropsNames = "$soldOutPropsNames,${itemInfo.itemName}"
                                    }
                                    soldOutPropsNames = soldOutPropsNames.substring(1)
                                    AppLogger.d("UnityAvatar", "avatar buy props sold out  soldOutPropsNames==  $soldOutPropsNames")
                                    ToastHelper.makeTextFromString(context, StringUtils.format(context.getString(R.string.avatar_props_sold_out), soldOutPropsNames), Toast.LENGTH_SHORT).show()
                                    dismiss()
                                }
                            }
                        } catch (e: Exception) {
                            AppLogger.e(e)
                        }
                    }
                    else -> {
                        // Any other code shows a generic error and keeps the dialog open; the
                        // loading dialog was already dismissed above.
                        ToastHelper.makeText(context, R.string.net_error_refresh, Toast.LENGTH_SHORT).show()
                    }
                }
            } }, {
                // The failure path routes its dialog and toast work through TaskDispatcher rather
                // than running it in the callback directly.
                TaskDispatcher.getInstance().execute {
                    loadFailDialog?.dismiss()
                    ToastHelper.makeText(context, R.string.net_error_refresh, Toast.LENGTH_SHORT).show()
                }
            })
        } catch (e: Exception) {
            AppLogger.e(e)
        }
    }

    // 计算总金币和豆数
    private fun calculationUcoinsAndUbeans() {
        // Recomputes everything from scratch: clears the selection, zeroes both totals and
        // disables buy, then adds up the checked rows. Example: checked rows coin 100, bean 50,
        // coin 30 give ucoins 130, ubeans 50, three items, and buy enabled.
        try {
            selectBuyAccessoriesModelList.clear()
            tvBuy?.isEnabled = false
            buyAccessoriesModel.totalUbeansCount = 0
            buyAccessoriesModel.totalUcoinsCount = 0
            isUcoinsSelect = false
            isUbeansSelect = false
            buyAccessoriesModelList.forEach { accessoly ->
                if (accessoly.isSelect == true) {
                    // Rows with isUcoinsPay false add to the bean total; all other checked rows
                    // add to the ucoin total.
                    if (accessoly.isUcoinsPay == false) { // 豆
                        buyAccessoriesModel.totalUbeansCount += accessoly.payCount
                        isUbeansSelect = true
                    } else {
                        buyAccessoriesModel.totalUcoinsCount += accessoly.payCount
                        isUcoinsSelect = true
                    }
                    tvBuy?.isEnabled = true
                    selectBuyAccessoriesModelList.add(accessoly)
                }
            }
            tvTotalCommodity?.text = StringUtils.format(context.getString(R.string.commodity_count), selectBuyAccessoriesModelList.size)
            // The bean icon gets a 20dp start margin only while the coin block is visible, so the
            // bean block sits flush left when coins are hidden; the params are reassigned below to
            // apply it.
            val layoutParam = uBeanBg?.layoutParams as LinearLayoutCompat.LayoutParams
            if (isUcoinsSelect) {
                tvUCoinsCount?.text = buyAccessoriesModel.totalUcoinsCount.toString()
                tvUCoinsCount?.visibility = View.VISIBLE
                ucoinsBg?.visibility = View.VISIBLE
                layoutParam.marginStart = PixelUtils.dip2px(context, 20f).toInt()
            } else {
                tvUCoinsCount?.text = ""
                tvUCoinsCount?.visibility = View.GONE
                ucoinsBg?.visibility = View.GONE
                layoutParam.marginStart = PixelUtils.dip2px(context, 0f).toInt()
            }
            uBeanBg?.layoutParams = layoutParam
            if (isUbeansSelect) {
                tvUBeanCount?.visibility = View.VISIBLE
                uBeanBg?.visibility = View.VISIBLE
                tvUBeanCount?.text = buyAccessoriesModel.totalUbeansCount.toString()
            } else {
                tvUBeanCount?.visibility = View.GONE
                tvUBeanCount?.text = ""
                uBeanBg?.visibility = View.GONE
            }
        } catch (e: Exception) {
            AppLogger.e(e)
        }
    }

    /**
     * Buy and close listeners are set here; setData runs last because it needs every view bound.
     */
    private fun initViews() {
        try {
            tvBuy = findViewById(R.id.tvBuy)
            close = findViewById(R.id.close)
            tvBuy?.setOnClickListener {
                buyProps()
            }
            close?.setOnClickListener { dismiss() }
            tvTitle = findViewById(R.id.tvTitle)
            tvTotalCommodity = findViewById(R.id.tvTotalCommodity)
            ucoinsBg = findViewById(R.id.ucoinsBg)
            tvUCoinsCount = findViewById(R.id.tvUCoinsCount)
            uBeanBg = findViewById(R.id.uBeanBg)
            tvUBeanCount = findViewById(R.id.tvUBeanCount)
            cyAccessoriesList = findViewById(R.id.cyAccessoriesList)
            // Turns off item animations, so notifyDataSetChanged after a delete redraws rows
            // without animation.
            cyAccessoriesList?.itemAnimator = null
            // The title shows buy or renew depending on isBuy; the same flag goes to the adapter
            // and to the success event.
            if (isBuy) {
                tvTitle?.text = context.getString(R.string.buy)
            } else if (!isBuy) {
                tvTitle?.text = context.getString(R.string.renew)
            }
            ucoinsBg?.setAutoPlayUrl("res:///" + R.mipmap.coin_bling)
            uBeanBg?.setAutoPlayUrl("res:///" + R.mipmap.ubean_bling)
            cyAccessoriesList?.layoutManager = WrapContentLinearLayoutManager(context)
            setData()
        } catch (e: Exception) {
            AppLogger.e(e)
        }
    }

    /**
     * The loading dialog is created here, so buyProps shows nothing until setData has run.
     */
    private fun setData() {
        try {
            loadFailDialog = DialogFactory(context).createLoadingDialog()
            // Each item becomes a row that starts selected. priceUnit 1 sets isUcoinsPay and reads
            // diamondPrices; any other unit reads goldPrices. The first price entry is the
            // default, e.g. entries (id 7, price 100) and (id 8, price 250) give payCount 100,
            // period id 7, and only the first period marked selected.
            buyPropsItemList.forEach { propsInfo ->
                val info = buyAccessoriesModel.BuyAccessoriesModel()
                info.isSelect = true
                info.accessoriesBgUrl = propsInfo.itemIconUrl
                info.accessoriesName = propsInfo.itemName
                info.isUcoinsPay = propsInfo.priceUnit == 1
                info.buyPropsId = propsInfo.itemId
                val buyValidPeriodList = ArrayList<BuyAccessoriesListModel.BuyAccessoriesModel.BuyValidPeriodModel>()
                // If the chosen price list is null or empty, the row keeps the model's default
                // payCount and period id and gets an empty period list.
                if (propsInfo.priceUnit == 1) {
                    propsInfo.diamondPrices?.forEachIndexed { persionIndex, diamondPrices ->
                        if (persionIndex == 0) {
                            info.payCount = diamondPrices.price
                            info.buyPropsPersiodId = diamondPrices.id
                        }
                        val validPerion = info.BuyValidPeriodModel()
                        validPerion.isSelect = (persionIndex == 0)
                        validPerion.validPeriodTime = diamondPrices.timeUnit
                        validPerion.payCount = diamondPrices.price
                        validPerion.validPersiodId = diamondPrices.id
                        buyValidPeriodList.add(validPerion)
                    }
                } else {
                    propsInfo.goldPrices?.forEachIndexed { goldIndex, goldPrices ->
                        if (goldIndex == 0) {
                            info.payCount = goldPrices.price
                            info.buyPropsPersiodId = goldPrices.id
                        }
                        val validPerion = info.BuyValidPeriodModel()
                        validPerion.isSelect = (goldIndex == 0)
                        validPerion.validPeriodTime = goldPrices.timeUnit
                        validPerion.payCount = goldPrices.price
                        validPerion.validPersiodId = goldPrices.id
                        buyValidPeriodList.add(validPerion)
                    }
                }
                info.buyValidPeriodList = buyValidPeriodList
                // buyAccessoriesModelList is one instance shared by the model, the adapter and the
                // totals, so removeAt in the delete callback is seen by all three.
                buyAccessoriesModelList.add(info)
            }
            buyAccessoriesModel.buyAccessoriesList = buyAccessoriesModelList
            AppLogger.d("UnityAvatar", "avatar 购买道具列表 buyAccessoriesModel= $buyAccessoriesModel ")
            // Totals are computed before the adapter is attached, so the header is correct on
            // first display.
            calculationUcoinsAndUbeans()
            cyAccessoriesList?.let {
                val cyAccessoriesListParam = it.layoutParams
                // The list height is two thirds of the screen minus 166dp, e.g. a 1920px screen at
                // density 3 gives 1280 − 498 = 782px.
                cyAccessoriesListParam.height = CommonUtils.getScreenHeight(context) * 2 / 3 - PixelUtils.dip2px(context, 166f).toInt()
                it.layoutParams = cyAccessoriesListParam
            }
            context ?: return
            buyAccessoriesModel.buyAccessoriesList?.let { list ->
                val buyAccessoriesAdapter = BuyAccessoriesAdapter(mContext, buyAccessoriesModelList, isBuy)
                cyAccessoriesList?.adapter = buyAccessoriesAdapter
                // The adapter calls this after a row's selection or period changes; the position
                // is ignored because the totals are rebuilt from every row.
                buyAccessoriesAdapter.setReflushTotalUcoisCountCallBack(object : ReflushTotalUcoisCountCallBack {
                    override fun calculationTotalUcoisAndUbeansCount(position: Int) {
                        calculationUcoinsAndUbeans()
                    }
                })
                // Removes the row from the shared list and does a full refresh, since later
                // positions shift. It then recalculates and forwards the position outward; a bad
                // index throws in removeAt and is only logged.
                buyAccessoriesAdapter.setOnDeleteShoppingCarPropsCallBack(object : OnDeleteShoppingCarPropsCallBack {
                    override fun onDeleteShoppingCarProps(position: Int) {
                        try {
                            AppLogger.d("UnityAvatar", "avatar删除position== $position")
                            buyAccessoriesModelList.removeAt(position)
                            buyAccessoriesAdapter.notifyDataSetChanged()
                            calculationUcoinsAndUbeans()
                            deleteShoppingCarPropsCallBack?.onDeleteShoppingCarProps(position)
                        } catch (e: Exception) {
                            AppLogger.e(e)
                        }
                    }

                })
                // Posted so it runs after the list lays out and row 0 has a view. The guide only
                // appears when that view exists and the host context is AvatarDressUpActivity.
                cyAccessoriesList?.post {
                    val layoutManager = cyAccessoriesList?.layoutManager
                    val firstChild = layoutManager?.findViewByPosition(0)
                    try {
                        if (firstChild == null || mContext !is AvatarDressUpActivity)
                            return@post
                        // The shown flag is read once here; onDismiss sets it to true, so the
                        // guide appears only until the user closes it once.
                        val guideShowState = GuideStateStore.isGuideShown()
                        firstChild.post {
                            if (!guideShowState) {
                                val guideBuilder = GuideBuilder().apply {
                                        setTargetView(firstChild)
                                        setAlpha(200)
                                        // Corner, margin and padding are given in dp and converted
                                        // to pixels for the current screen.
                                        setHighTargetCorner(PixelUtils.dip2px(mContext,-16f).toInt())
                                        setHighTargetMargin(PixelUtils.dip2px(mContext,-16f).toInt())
                                        setHighTargetPadding(PixelUtils.dip2px(mContext,10f).toInt())
                                        setHighTargetGraphStyle(0)
                                    }.apply {
                                        setGuideVisibilityListener(object : GuideBuilder.GuideVisibilityListener {
                                            override fun onShown() {

                                            }

                                            override fun onDismiss() {
                                                GuideStateStore.setGuideShown(true)
                                            }
                                        })
                                        addGuideComponent(AvatarBuyGuideComponent())
                                    }
                                // The guide is drawn into the dialog's decor view with its height
                                // matched to that view and forced upward, so it stays inside the
                                // sheet; no guide is shown if the decor view is not a ViewGroup.
                                val dialogView = window?.decorView as? ViewGroup
                                if (dialogView != null) {
                                    guideBuilder.createGuide()?.apply {
                                        guideContainerHeight = dialogView.height
                                        forceDirectionUp = true
                                        show(mContext as AvatarDressUpActivity, dialogView)
                                    }
                                }
                            }

                        }
                    } catch (e: Exception) {
                        // Errors here are sent to CrashReport as well as logged, unlike the other
                        // catch blocks, which only log.
                        CrashReport.report(e)
                        AppLogger.e(e)
                    }

                }
            }
        } catch (e: Exception) {
            AppLogger.e(e)
        }
    }

    /**
     * Only one listener is kept, and a later call replaces it; set it before the user can delete
     * rows, or deletions are not forwarded.
     */
    fun setOnDeleteShoppingCarPropsCallBack(callBack: OnDeleteShoppingCarPropsCallBack) {
        this.deleteShoppingCarPropsCallBack = callBack
    }

}
