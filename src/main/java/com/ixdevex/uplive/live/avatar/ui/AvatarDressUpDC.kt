/*
 * Runs the avatar dress-up screen. It wires the layout's buttons, a tab strip and a ViewPager2 of
 * prop pages around a Unity-backed scene view. It also keeps local state for the loaded labels, a
 * shopping cart and the items that can be renewed. Scene-load callbacks lead to
 * initDressupPropsData, which starts the preview manager and requests the first label type. Label
 * responses rebuild the tabs. Tapping a prop sends a dress-up request, and its used or stripped
 * callback updates selection, the cart and the buy/save buttons. Saving pulls customization data
 * from the scene, checks the preview gender against Unity's and sends the model to the page
 * manager. The result comes back through onSaveAvatarDataResponse and its expired, sold-out and
 * not-purchased handlers.
 */
package com.ixdevex.uplive.live.avatar.ui

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2

import com.aig.image.core.view.PPImageView
import com.ixdevex.base.BaseActivity
import com.ixdevex.uplive.base.BaseDC
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.avatar.adapter.AvatarPropsPagerAdapter
import com.ixdevex.uplive.live.avatar.callback.OnAvatarDressUpListener
import com.ixdevex.uplive.live.avatar.callback.OnAvatarPropsItemClick
import com.ixdevex.uplive.live.avatar.callback.OnDeleteShoppingCarPropsCallBack
import com.ixdevex.uplive.live.avatar.callback.OnGetCurrentTabPropListCallBack
import com.ixdevex.uplive.live.avatar.component.AvatarDressUpBtnComponent
import com.ixdevex.uplive.live.avatar.component.AvatarDressUpPropsComponent
import com.ixdevex.uplive.live.avatar.component.AvatarDressUpSaveComponent
import com.ixdevex.uplive.live.avatar.component.AvatarDressUpTabComponent
import com.ixdevex.uplive.live.avatar.dialog.BuyAccessoriesDialog
import com.ixdevex.uplive.live.avatar.dialog.GiveUpDressUpAvatarDialog
import com.ixdevex.uplive.live.avatar.holder.AvatarHsvColorHolder
import com.ixdevex.uplive.live.avatar.manager.AvatarPreviewManager
import com.ixdevex.uplive.live.avatar.model.AvatarPropsItemModel
import com.ixdevex.uplive.live.avatar.model.AvatarPropsLabelModel
import com.ixdevex.uplive.live.avatar.model.UserAvatarModel
import com.ixdevex.uplive.live.avatar.widget.AvatarCustomizeScenesView
import com.ixdevex.uplive.live.avatar.widget.AvatarLoadingView
import com.ixdevex.uplive.live.avatar.widget.guideview.GuideBuilder
import com.ixdevex.uplive.live.avatar.widget.guideview.GuideView
import com.ixdevex.uplive.proto.ResultResponse
import com.ixdevex.uplive.statistics.ClientStatisticsModel
import com.ixdevex.uplive.statistics.ClientStatisticsReporter
import com.ixdevex.uplive.utils.CrashReport
import com.ixdevex.uplive.utils.PixelUtils
import com.ixdevex.uplive.utils.ListUtils
import com.solrilix.upavatarnativebridge.UpAvatarBridge
import com.google.android.material.tabs.TabLayout
import com.unity3d.player.UnityPlayer

import java.math.RoundingMode

import unnamed.AvatarDataManager
import unnamed.AvatarDressUpCallbacks
import unnamed.AvatarSaveResponse
import unnamed.AvatarCustomizeLauncher
import unnamed.AccountUtils
import unnamed.GuideStateStore
import unnamed.Logger
import unnamed.PageManager
import unnamed.PageNavigator
import unnamed.SafeClickListener
import unnamed.StringUtils
import unnamed.TimeFormatUtils
import unnamed.LintSuppress

/**
 * 虚拟形象装扮页
 */
class AvatarDressUpDC(manager: PageManager, inflater: LayoutInflater, container: ViewGroup?) : BaseDC(manager, inflater, container), AvatarDressUpCallbacks,
    UpAvatarBridge.OnUserAvatarCustomizationSavedListener, OnDeleteShoppingCarPropsCallBack, OnAvatarDressUpListener, AvatarLoadingView.AvatarLoadingCallBack {

    /**
     * The scene view that every dress-up, strip and save call goes through. It is assigned in
     * initViews, which init runs, so all callbacks assume it is set.
     */
    lateinit var mAvatarScenesView: AvatarCustomizeScenesView
    private var avatarLoadingView: AvatarLoadingView? = null
    /**
     * Created lazily by initPreviewManager, and only once AvatarDataManager has an avatar model.
     * onLoadProgress treats null as "first load still running", and onFinish sets it back to null.
     */
    var dressUpController: AvatarPreviewManager? = null
    internal var propsPagerAdapter: AvatarPropsPagerAdapter? = null
    private var avatarHsvColorHolder: AvatarHsvColorHolder? = null
    /**
     * Child labels of the first-level label currently shown. Index i is both tab i and pager page
     * i, which is why getPropsLabelModel can use a tab or pager position directly.
     */
    private var firstLabelModels = ArrayList<AvatarPropsLabelModel>()
    /**
     * Cache of first-level label responses keyed by classify. requestPropsLabelsByType reads it
     * with the dress-up type as key, so a cached label is only found when its classify equals that
     * type.
     */
    private val firstLevelLabelMap = SparseArray<AvatarPropsLabelModel>()
    /**
     * Items the user must buy before saving. Its size alone decides whether the buy or the save
     * button is shown, and whether leaving the page prompts the give-up dialog.
     */
    private val propsItemsShoppingCart = ArrayList<AvatarPropsItemModel>()
    /**
     * Holds at most one item: the single selected timed item on the current tab, and only when it
     * is online. It feeds the renew dialog opened from the expiry bar.
     */
    private val reNewPropsItemList = ArrayList<AvatarPropsItemModel>()
    /**
     * Last requested top-level type: 1, 2 or 3, mapped from the three radio buttons. The
     * error-layout retry reuses it for first-level requests.
     */
    internal var currentDressUpType = 1
    private var currentLabelModel: AvatarPropsLabelModel? = null
    /**
     * Makes sure the preview start, the load-complete statistic and the first label request run
     * only on the first successful scene load, not on later reloads.
     */
    private var isFirstLoadFinish = false

    /**
     * Items reported by onPropsItemsExpired. When one of them is bought, it is removed here and
     * the preview manager is told that an expired prop was bought.
     */
    private var expiredPropsItems = ArrayList<AvatarPropsItemModel>()

    /**
     * Set after a successful gender switch, so the next tab rebuild also selects the body label.
     * It is cleared when a non-body tab with classify 1 is selected.
     */
    private var isSwitchAvatarSex = false
    /**
     * The edit phase last pushed to the scene. initDressupPropsData and resetEditPhase push it
     * again, so a scene reload or a return from another screen keeps the same phase.
     */
    private var currentEditPhase = "DressupUpper"

    /**
     * Source page taken from the launching intent's "fromPage" extra, defaulting to 1. It is only
     * used as key1 of the load-complete statistic.
     */
    private var fromPage = 1

    /**
     * The intent is read first, then the layout is inflated. initViews must come after setView,
     * because every findViewById in it looks inside that layout.
     */
    init {
        fromPage = manager.context?.intent?.getIntExtra("fromPage", 1) ?: 1
        setView(R.layout.activity_avatar_dress_up, inflater, container)
        initViews()
    }

    @LintSuppress("ClickableViewAccessibility")
    override fun initViews() {
        // Does nothing until an avatar model exists. It runs again from initDressupPropsData and
        // requestPropsLabelsByType, so the controller appears as soon as the data does.
        initPreviewManager()
        val loadingView = view.findViewById<AvatarLoadingView>(R.id.avatarLoadingView)
        avatarLoadingView = loadingView
        loadingView?.setCallBack(this)
        mAvatarScenesView = view.findViewById(R.id.dressUpAvatarScenesView)
        mAvatarScenesView.setCanShowCurScenesFrame(true)
        mAvatarScenesView.setOnAvatarLoadListener(this)
        // Every touch on the scene is forwarded to the scene view itself, so the Unity view gets
        // raw touch events.
        mAvatarScenesView.setOnScenesTouchListener { _, event -> mAvatarScenesView.injectEvent(event) }
        val holder = AvatarHsvColorHolder(manager)
        avatarHsvColorHolder = holder
        holder.initViews(view)
        view.findViewById<PPImageView>(R.id.avatarDressUpDiamondSd)
            .setAutoPlayUrl("res:///" + R.mipmap.coin_bling)
        view.findViewById<PPImageView>(R.id.avatarDressUpCoinsSd)
            .setAutoPlayUrl("res:///" + R.mipmap.ubean_bling)
        // The checked radio button picks the top-level dress-up type: custom is 1, apparel is 2,
        // background is 3. Each change goes through requestPropsLabelsByType, which uses cached
        // labels when it can.
        view.findViewById<RadioGroup>(R.id.avatarDressUpRb).setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.avatarDressUpCustomRb -> requestPropsLabelsByType(1)
                R.id.avatarDressUpApparelRb -> requestPropsLabelsByType(2)
                R.id.avatarCustomBackgroundRb -> requestPropsLabelsByType(3)
            }
        }
        view.findViewById<ImageView>(R.id.avatarDressUpBackIv).setOnClickListener {
            manager.context.onBackPressed()
        }
        // Opens the buy dialog in renew mode (false flag) for the single item kept in
        // reNewPropsItemList. A click does nothing when no renewable item was recorded.
        view.findViewById<LinearLayout>(R.id.llExpireDateLayout).setOnClickListener(object : SafeClickListener() {
            override fun onClicked(v: View?) {
                super.onClicked(v)
                if (reNewPropsItemList.size > 0) {
                    BuyAccessoriesDialog(this@AvatarDressUpDC.context, false, reNewPropsItemList).show()
                }
            }
        })
        view.findViewById<TextView>(R.id.avatarDressUpResetBtn).setOnClickListener(object : SafeClickListener() {
            override fun onClicked(v: View?) {
                super.onClicked(v)
                // Reset clears every chosen HSV colour and empties the cart. It does not ask the
                // scene to revert any worn prop itself.
                clearLabelHsvColor()
                clearPropsItemsShoppingCart()
            }
        })
        view.findViewById<TextView>(R.id.avatarDressUpBuyBtn).setOnClickListener(object : SafeClickListener() {
            override fun onClicked(v: View?) {
                super.onClicked(v)
                // The buy dialog gets the live cart list and this class as its delete callback.
                // Removing a row in the dialog therefore goes through onDeleteShoppingCarProps,
                // which strips the prop from the avatar.
                if (propsItemsShoppingCart.size > 0) {
                    val dialog = BuyAccessoriesDialog(this@AvatarDressUpDC.context, true, propsItemsShoppingCart)
                    dialog.setOnDeleteShoppingCarPropsCallBack(this@AvatarDressUpDC)
                    dialog.show()
                }
            }
        })
        view.findViewById<TextView>(R.id.avatarDressUpSaveBtn).setOnClickListener(object : SafeClickListener() {
            override fun onClicked(v: View?) {
                super.onClicked(v)
                // Saving is two-step: the scene serializes the avatar and calls back
                // onUserAvatarCustomizationSaved, which sends the model on. The loading shown here
                // is dismissed on that path's failure branches or by the later response.
                manager.showloading()
                mAvatarScenesView.saveAvatarCustomization(this@AvatarDressUpDC)
                val statisticsModel = ClientStatisticsModel()
                statisticsModel.eventid = "avatar_save_click"
                ClientStatisticsReporter.reportStatistics(statisticsModel)
            }
        })
        val adapter = AvatarPropsPagerAdapter(manager)
        propsPagerAdapter = adapter
        adapter.setAvatarHsvGuideView(view.findViewById<PPImageView>(R.id.avatarHsvBtn))
        propsPagerAdapter?.setOnAvatarPropsItemClick(object : OnAvatarPropsItemClick {
            override fun onPropsItemClick(propsItem: AvatarPropsItemModel) {
                // Custom items are not worn directly. The current scene frame is shown and the
                // customize screen opens for the item's type; every other item goes through
                // onAvatarDressUpPropsItem.
                if (propsItem.isCustomItem) {
                    mAvatarScenesView.showCurScenesFrame()
                    AvatarCustomizeLauncher.startCustomize(manager.context, propsItem.itemType)
                } else {
                    onAvatarDressUpPropsItem(propsItem)
                }
            }
        })
        // Runs when the current tab's prop list is known. The expiry bar starts hidden and is
        // shown only when exactly one item is selected, timed (expiresTime > 0) and has
        // expiresStatus other than 1. Example: two such items gives no bar.
        propsPagerAdapter?.setOnGetCurrentTabPropListCallBack(object : OnGetCurrentTabPropListCallBack {
            override fun onGetCurrentTabPropListCallBack(propsItemModels: ArrayList<AvatarPropsItemModel>?) {
                try {
                    view.findViewById<LinearLayout>(R.id.llExpireDateLayout)?.visibility = View.GONE
                    val selectProsItemList = ArrayList<AvatarPropsItemModel>()
                    if (propsItemModels != null && propsItemModels.size > 0) {
                        selectProsItemList.clear()
                        for (itemModel in propsItemModels) {
                            if (itemModel.isSelected && itemModel.expiresTime > 0L && itemModel.expiresStatus != 1) {
                                selectProsItemList.add(itemModel)
                            }
                        }
                        //只有一个已选中的限时道具时显示过期时间
                        if (selectProsItemList.size == 1) {
                            val itemModel = selectProsItemList[0]
                            // The renew list is reset only in the single-item case. Otherwise it
                            // keeps its previous entry, but the hidden bar makes it unreachable.
                            reNewPropsItemList.clear()
                            Logger.d(
                                "UnityAvatar",
                                "显示续费入口 道具是否上架onLined：： " + itemModel.onLined
                            )
                            if (itemModel.onLined) {
                                reNewPropsItemList.add(itemModel)
                                view.findViewById<TextView>(R.id.avatarDressUpRenewTv)?.visibility = View.VISIBLE
                            } else {
                                view.findViewById<TextView>(R.id.avatarDressUpRenewTv)?.visibility = View.GONE
                            }
                            view.findViewById<LinearLayout>(R.id.llExpireDateLayout)?.visibility = View.VISIBLE
                            view.findViewById<TextView>(R.id.avatarDressUpExpireDateTv)?.text =
                                TimeFormatUtils.formatDate(itemModel.expiresTime)
                        }
                    }
                    // The bar's visibility may have changed, so the preview button's bottom margin
                    // is recomputed after layout.
                    updatePreviewBtnPosition()
                } catch (e: Exception) {
                    Logger.error(e)
                }
            }
        })
        view.findViewById<ViewPager2>(R.id.avatarPropsLabelPageVp2).adapter = propsPagerAdapter
        // Swiping is disabled, so pages change only through tab selection or the code's own
        // setCurrentItem calls.
        view.findViewById<ViewPager2>(R.id.avatarPropsLabelPageVp2).isUserInputEnabled = false
        view.findViewById<TabLayout>(R.id.avatarPropsLabelTab)
            .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                // Selecting a tab does several things: marks its label selected, swaps in the
                // selected icon, fetches fresh data when needed and sets the Unity edit phase. It
                // also shows the colour button only for colour-mixable labels, closes the HSV
                // panel and reports a click statistic with classify and itemType.
                override fun onTabSelected(tab: TabLayout.Tab) {
                    val labelModel = getPropsLabelModel(tab.position)
                    if (labelModel != null) {
                        labelModel.setLableSelected(true)
                        val labelIcon = tab.customView?.findViewById<PPImageView>(R.id.avatarPropsLabelIcon)
                        labelIcon?.setImageURI(labelModel.selectedIcon)
                        if (!labelModel.isBodyLabel && labelModel.isNeedRequestNewData) {
                            // Non-body labels that need new data show loading and send message 105
                            // with the label to the manager. onPropsLabelDetailResponse later
                            // refreshes that page.
                            manager?.showloading()
                            sendMsgToManager(105, labelModel)
                        }
                        if (!labelModel.isBodyLabel) {
                            // Only classify 1 switches back to the upper phase and ends the
                            // post-gender-switch mode. Other non-body classifies keep whatever
                            // phase is active.
                            if (labelModel.classify == 1) {
                                isSwitchAvatarSex = false
                                mAvatarScenesView.setFaceCustomizeEditPhase("DressupUpper")
                                currentEditPhase = "DressupUpper"
                            }
                        } else {
                            mAvatarScenesView.setFaceCustomizeEditPhase("DressupBody")
                            currentEditPhase = "DressupBody"
                        }
                        view.findViewById<ConstraintLayout>(R.id.avatarDressUpColorBtn).visibility =
                            if (labelModel.isCanColorMix) View.VISIBLE else View.GONE
                        avatarHsvColorHolder?.closeColorHsv()
                        //拦截取色按钮区域的点击
                        view.findViewById<ConstraintLayout>(R.id.avatarDressUpColorBtn)?.setOnClickListener { }
                        val statisticsModel = ClientStatisticsModel()
                        statisticsModel.eventid = "avatar_dressUp_click"
                        statisticsModel.key1 = labelModel.classify
                        statisticsModel.key2 = labelModel.itemType
                        ClientStatisticsReporter.reportStatistics(statisticsModel)
                    }
                    propsPagerAdapter?.notifyItemChanged(tab.position)
                    // Stores the chosen tab on the cached first-level label.
                    // onPropsFirstLevelLabelResponse reads it back as the default position, so
                    // returning to that type reselects the same tab.
                    currentLabelModel?.childLabelIndex = tab.position
                    view.findViewById<ViewPager2>(R.id.avatarPropsLabelPageVp2)
                        .setCurrentItem(tab.position, false)
                }

                // Only the label's selected flag and icon are reverted. Page data and edit phase
                // are left to the next onTabSelected.
                override fun onTabUnselected(tab: TabLayout.Tab) {
                    val labelModel = getPropsLabelModel(tab.position)
                    if (labelModel != null) {
                        labelModel.setLableSelected(false)
                        val labelIcon = tab.customView?.findViewById<PPImageView>(R.id.avatarPropsLabelIcon)
                        labelIcon?.setImageURI(labelModel.unSelectedIcon)
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                }
            })
        view.findViewById<ViewPager2>(R.id.avatarPropsLabelPageVp2)
            .registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // Keeps the last two scroll states so the tab indicator follows a user drag but
                // not a programmatic settle. This is the same rule TabLayoutMediator applies.
                private var previousScrollState = 0
                private var scrollState = 0

                override fun onPageScrollStateChanged(state: Int) {
                    previousScrollState = scrollState
                    scrollState = state
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    val tabLayout = view.findViewById<TabLayout>(R.id.avatarPropsLabelTab)
                    tabLayout?.setScrollPosition(
                        position, positionOffset,
                        scrollState != ViewPager2.SCROLL_STATE_SETTLING || previousScrollState == ViewPager2.SCROLL_STATE_DRAGGING,
                        scrollState != ViewPager2.SCROLL_STATE_SETTLING || previousScrollState != ViewPager2.SCROLL_STATE_IDLE
                    )
                }

                override fun onPageSelected(position: Int) {
                    val tabLayout = view.findViewById<TabLayout>(R.id.avatarPropsLabelTab)
                    // Selects the matching tab only when it differs from the current one and the
                    // position is within the tab count. This keeps a tab-driven page change from
                    // selecting the tab again.
                    if (tabLayout != null && tabLayout.selectedTabPosition != position && position < tabLayout.tabCount) {
                        val updateIndicator = scrollState == ViewPager2.SCROLL_STATE_IDLE ||
                                scrollState == ViewPager2.SCROLL_STATE_SETTLING && previousScrollState == ViewPager2.SCROLL_STATE_IDLE
                        tabLayout.selectTab(tabLayout.getTabAt(position), updateIndicator)
                    }
                }
            })
        view.findViewById<LinearLayout>(R.id.avatarBalanceLayout)?.setOnClickListener(object : SafeClickListener() {
            override fun onClicked(v: View?) {
                super.onClicked(v)
                // The balance area opens recharge with a source tag and code 22. onResume
                // refreshes the shown balances when the user comes back.
                PageNavigator.toRecharge(this@AvatarDressUpDC.context, "action_payfrom_myucoin", 22)
            }
        })
        view.findViewById<PPImageView>(R.id.avatarHsvBtn)?.setOnClickListener(object : SafeClickListener() {
            override fun onClicked(v: View?) {
                super.onClicked(v)
                val pager = this@AvatarDressUpDC.view.findViewById<ViewPager2>(R.id.avatarPropsLabelPageVp2)
                // The HSV panel is opened for the label of the current pager page, falling back to
                // page 0 when the pager is missing. Nothing happens when no label exists at that
                // index.
                val labelModel = getPropsLabelModel(pager?.currentItem ?: 0)
                if (labelModel != null) {
                    avatarHsvColorHolder?.showOrDismiss(labelModel)
                }
            }
        })
        view.findViewById<TextView>(R.id.tvAvatarPreview)?.setOnClickListener(object : SafeClickListener() {
            override fun onClicked(v: View?) {
                super.onClicked(v)
                mAvatarScenesView.showCurScenesFrame()
                val intent = Intent(manager.context, AvatarPreviewActivity::class.java)
                // The current frame is shown first, then the preview activity starts for result
                // with request code 8000 and a slide transition.
                manager.context.startActivityForResult(intent, 8000)
                manager.context.overridePendingTransition(R.anim.anim_right_in, R.anim.anim_left_out)
            }
        })
    }

    /**
     * Adds bought items to the first label flagged isMyLabel, then returns, so only one backpack
     * label is updated. With child labels, the "all" child gains each item not already present by
     * itemId, and the "expired" child loses matching ids. Without children, items go straight into
     * the label's list. Example: bought ids 5 and 7 with 5 already listed appends and selects only
     * 7.
     */
    private fun addPropsIntoBackpack(propsItems: ArrayList<AvatarPropsItemModel>) {
        try {
            for (labelModel in firstLabelModels) {
                if (labelModel.isMyLabel) {
                    if (labelModel.hasChildLabels()) {
                        val childLabelModels = labelModel.childLabelModels
                        if (childLabelModels != null) {
                            for (childLabelModel in childLabelModels) {
                                //全部
                                if (childLabelModel.labelId == -88888L) {
                                    // The "all" child keeps its items in allLabelPropsItem, while
                                    // the expired child and the childless case use
                                    // propsItemModels.
                                    val propsItemModels = childLabelModel.allLabelPropsItem
                                    Logger.d(
                                        "UnityAvatar",
                                        "avatar我的背包中全部 $propsItemModels"
                                    )
                                    if (propsItemModels != null) {
                                        for (buyPropsItemModel in propsItems) {
                                            var pos = -1
                                            for (i in propsItemModels.indices) {
                                                if (propsItemModels[i].itemId == buyPropsItemModel.itemId) {
                                                    pos = i
                                                    break
                                                }
                                            }
                                            if (pos < 0) {
                                                propsItemModels.add(buyPropsItemModel)
                                                // Newly added items are also marked selected in the
                                                // preview manager, so the backpack shows them as
                                                // worn.
                                                dressUpController?.selectedPropsItem(buyPropsItemModel)
                                                Logger.d(
                                                    "UnityAvatar",
                                                    "avatar将道具id为 " + buyPropsItemModel.itemId
                                                        + " 名称为 " + buyPropsItemModel.itemName + " 的道具加入全部背包"
                                                )
                                            }
                                        }
                                    }

                                }//已过期
                                else if (childLabelModel.labelId == 120611817L) {
                                    val propsItemModels = childLabelModel.propsItemModels
                                    if (propsItemModels != null) {
                                        for (buyPropsItemModel in propsItems) {
                                            var pos = -1
                                            for (i in propsItemModels.indices) {
                                                if (propsItemModels[i].itemId == buyPropsItemModel.itemId) {
                                                    pos = i
                                                    break
                                                }
                                            }
                                            //从已过期列表中删除
                                            if (pos >= 0) {
                                                propsItemModels.removeAt(pos)
                                                Logger.d(
                                                    "UnityAvatar",
                                                    "avatar将道具id为 " + buyPropsItemModel.itemId
                                                        + " 名称为 " + buyPropsItemModel.itemName + " 的道具从已过期标签删除"
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Stops after the first backpack label with children, even if another
                        // label also has isMyLabel set.
                        return
                    }
                    //没有子标签时直接放入我的背包
                    Logger.d(
                        "UnityAvatar",
                        "avatar我的背包中没有子标签 " + labelModel.propsItemModels
                    )
                    val propsItemModels = labelModel.propsItemModels
                    if (propsItemModels != null) {
                        for (itemModel in propsItems) {
                            var pos = -1
                            for (i in propsItemModels.indices) {
                                if (propsItemModels[i].itemId == itemModel.itemId) {
                                    pos = i
                                    break
                                }
                            }
                            if (pos < 0) {
                                propsItemModels.add(itemModel)
                                dressUpController?.selectedPropsItem(itemModel)
                                Logger.d(
                                    "UnityAvatar", "avatar将道具id为 " + itemModel.itemId
                                        + " 名称为 " + itemModel.itemName + " 的道具加入我的背包"
                                )
                            }
                        }
                    }


                    return
                }
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /*加入购物车道具*/
    private fun addPropsItemToShoppingCart(propsItemModel: AvatarPropsItemModel) {
        try {
            if (propsItemsShoppingCart.isNotEmpty()) {
                val it = propsItemsShoppingCart.iterator()
                while (it.hasNext()) {
                    val itemModel = it.next()
                    if (itemModel.itemType == propsItemModel.itemType) {
                        it.remove()
                        break
                    }
                }
                if (!propsItemsShoppingCart.contains(propsItemModel)) {
                    propsItemsShoppingCart.add(propsItemModel)
                }
            } else {
                propsItemsShoppingCart.add(propsItemModel)
            }
            updateBuyOrSaveButtonStatus()
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    //重置/保存按钮状态
    fun updateResetAndSaveButtonStatus(isEnabled: Boolean) {
        val resetBtn = view.findViewById<TextView>(R.id.avatarDressUpResetBtn)
        resetBtn?.setEnabled(isEnabled)
        val saveBtn = view.findViewById<TextView>(R.id.avatarDressUpSaveBtn)
        saveBtn?.setEnabled(isEnabled)
    }

    /**
     * -1 marks "no colour chosen". It is written to every first-level label and their direct
     * children, and the HSV panel is then redrawn.
     */
    internal fun clearLabelHsvColor() {
        for (labelModel in firstLabelModels) {
            labelModel.hsvColorSelectPosition = -1
            if (labelModel.hasChildLabels()) {
                val childLabelModels = labelModel.childLabelModels
                if (childLabelModels != null) {
                    for (childLabelModel in childLabelModels) {
                        childLabelModel.hsvColorSelectPosition = -1
                    }
                }
            }
        }
        avatarHsvColorHolder?.notifyDataSetChanged()
    }

    /**
     * Clears the cart and always refreshes the buttons, so the save button comes back even if the
     * cart was already empty.
     */
    internal fun clearPropsItemsShoppingCart() {
        if (propsItemsShoppingCart.size > 0) propsItemsShoppingCart.clear()
        updateBuyOrSaveButtonStatus()
    }

    /*删除已下架道具*/
    private fun deleteSoldOutProps(
        itemModels: ArrayList<AvatarPropsItemModel>,
        propsItems: ArrayList<AvatarPropsItemModel>
    ) {
        try {
            val itIterator = itemModels.iterator()
            while (itIterator.hasNext()) {
                val itemModel = itIterator.next()
                for (propsItemModel in propsItems) {
                    if (itemModel.itemId == propsItemModel.itemId) {
                        itIterator.remove()
                        dressUpController?.unSelectedPropsItem(propsItemModel)
                    }
                }
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * Returns null when no labels are loaded or the position is at or past the end. Callers pass
     * tab or pager positions, which share indexing with firstLabelModels.
     */
    internal fun getPropsLabelModel(position: Int): AvatarPropsLabelModel? {
        return if (firstLabelModels.size > 0 && position < firstLabelModels.size) {
            firstLabelModels.get(position)
        } else null
    }


    /**
     * Handles save errors for expired or not-purchased items. Names are joined with a leading
     * comma: "Hat" and "Coat" give ",Hat,Coat", trimmed to "Hat,Coat" for the expired toast, while
     * not-purchased shows a fixed toast. The cart is then replaced by the server's items, and
     * every label's matching items get the server's status.
     */
    private fun handleSaveNotpurchasedProps(
        avatarSaveResponse: AvatarSaveResponse,
        code: ResultResponse.Code
    ) {
        try {
            if (ListUtils.isNotEmpty(avatarSaveResponse.propsItems)) {
                var title = ""
                for (itemModel in avatarSaveResponse.propsItems) {
                    title =
                        title + "," + itemModel.itemName
                }
                if (code == ResultResponse.Code.AVATAR_SAVE_ITEM_NOT_PURCHASED_ERROR) {
                    showToastShort(getString(R.string.uplive_price_change_save_1_780))
                } else {
                    Logger.d(
                        "UnityAvatar", "保存失败时，过期的道具为：$title"
                    )
                    if (title.isNotEmpty()) {
                        title = title.substring(1)
                        val content: String =
                            StringUtils.format(getString(R.string.family_member_apply_has_expired), title)
                        showToastShort(content)
                    }
                }
                // The cart becomes exactly the server's list, so the user is sent to the buy flow
                // with those items before saving again.
                propsItemsShoppingCart.clear()
                propsItemsShoppingCart.addAll(avatarSaveResponse.propsItems)
                updateBuyOrSaveButtonStatus()
                for (labelModel in firstLabelModels) {
                    if (labelModel.hasChildLabels()) {
                        val childLabelModels = labelModel.childLabelModels
                        if (childLabelModels != null) {
                            for (childLabelModel in childLabelModels) {
                                val itemModels =
                                    childLabelModel.propsItemModels
                                if (itemModels != null) {
                                    updatePropsStatus(
                                        itemModels,
                                        avatarSaveResponse.propsItems,
                                        false
                                    )
                                }
                            }
                        }
                    } else {
                        val itemModels = labelModel.propsItemModels
                        if (itemModels != null) {
                            updatePropsStatus(
                                itemModels,
                                avatarSaveResponse.propsItems,
                                false
                            )
                        }
                    }
                }
                // Only the visible page is refreshed; the other pages pick up the changed models
                // when they are shown.
                val currentItem: Int = view.findViewById<ViewPager2>(R.id.avatarPropsLabelPageVp2)
                    .currentItem
                propsPagerAdapter?.notifyPropsItemListChanged(currentItem)
                Logger.d(
                    "UnityAvatar",
                    "将保存时未购买的道具加入购物车，刷洗道具列表"
                )
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /*道具下架处理操作*/
    private fun handleSaveSoldOutProps(avatarSaveResponse: AvatarSaveResponse) {
        try {
            if (ListUtils.isNotEmpty(avatarSaveResponse.propsItems)) {
                var title = ""
                for (itemModel in avatarSaveResponse.propsItems) {
                    dressUpController?.unSelectedPropsItem(itemModel)
                    title =
                        title + "," + itemModel.itemName
                    AvatarDataManager.getInstance().dressUpPropsItem(itemModel.itemResUrl, false, itemModel)
                }
                Logger.d(
                    "UnityAvatar", "保存失败时，下架的道具为：$title"
                )
                if (title.isNotEmpty()) {
                    title = title.substring(1)
                    val content: String =
                        StringUtils.format(getString(R.string.uplive_price_change_save_2_780), title)
                    showToastShort(content)
                }
                for (labelModel in firstLabelModels) {
                    if (labelModel.hasChildLabels()) {
                        val childLabelModels = labelModel.childLabelModels
                        if (childLabelModels != null) {
                            for (childLabelModel in childLabelModels) {
                                val itemModels =
                                    childLabelModel.propsItemModels
                                if (itemModels != null) {
                                    deleteSoldOutProps(itemModels, avatarSaveResponse.propsItems)
                                }
                            }
                        }
                    } else {
                        val itemModels = labelModel.propsItemModels
                        if (itemModels != null) {
                            deleteSoldOutProps(itemModels, avatarSaveResponse.propsItems)
                        }
                    }
                }
                val currentItem: Int = view.findViewById<ViewPager2>(R.id.avatarPropsLabelPageVp2)
                    .currentItem
                propsPagerAdapter?.notifyPropsItemListChanged(currentItem)
                dressUpController?.computeAvatarDressUpIsChanged()
                Logger.d(
                    "UnityAvatar",
                    "将保存时下架的道具从列表删除，刷洗道具列表"
                )
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * 装扮页所需数据全部加载完成后才是真正的展示装扮页
     */
    private fun initDressupPropsData() {
        try {
            // Without an avatar model the data is requested again and the Unity scene reloaded.
            // That leads back to onLoadFinish and here.
            if (AvatarDataManager.getInstance().avatarModel != null) {
                initPreviewManager()
                if (!isFirstLoadFinish) {
                    // Runs only once: starts the preview with this class as listener, reports load
                    // completion with fromPage, and requests type 1 labels.
                    dressUpController?.startDressUpPreview(this)
                    isFirstLoadFinish = true
                    Logger.d(
                        "UnityAvatar", "进入装扮页后性别为： "
                                + AvatarDataManager.getInstance().avatarModel?.avatarSex
                    )
                    val statisticsModel = ClientStatisticsModel()
                    statisticsModel.eventid = "avatar_dressup_load_complete"
                    statisticsModel.key1 = fromPage
                    ClientStatisticsReporter.reportStatistics(statisticsModel)
                    requestPropsLabelsByType(1)
                }

                // Sent on every successful load: UnitySendMessage calls SetPreviewModeEnable on
                // the FaceCustomizeManager object, then the stored edit phase is applied again.
                UnityPlayer.UnitySendMessage(
                    "FaceCustomizeManager",
                    "SetPreviewModeEnable",
                    "true"
                )
                mAvatarScenesView.setFaceCustomizeEditPhase(currentEditPhase)
            } else {
                Logger.d(
                    "UnityAvatar",
                    "装扮页资源、场景加载完成后avatarModel为空"
                )
                AvatarDataManager.getInstance().requestAvatarData(manager) {
                    mAvatarScenesView.reloadCurUnityScenes()
                }
            }
        } catch (e: Exception) {
            // Failures here are reported to the crash reporter as well as logged, unlike most
            // handlers in this class, which only log.
            CrashReport.report(e)
            Logger.error(e)
        }
    }

    /**
     * Creates the preview manager only once, and only when an avatar model exists. It is seeded
     * with that model and registered on AvatarDataManager, so getPreviewManager there returns the
     * same instance.
     */
    private fun initPreviewManager() {
        if (AvatarDataManager.getInstance().avatarModel != null && dressUpController == null) {
            val previewManager = AvatarPreviewManager()
            dressUpController = previewManager
            Logger.d(
                "UnityAvatar",
                "装扮页请求道具列表之前初始化AvatarPreviewManager ---->"
            )
            previewManager.setPreviewAvatarModel(
                AvatarDataManager.getInstance().avatarModel
            )
            AvatarDataManager.getInstance().setPreviewManager(previewManager)
        }
    }

    /**
     * Compares the selected items with the original items, keyed by itemType. Returns false when
     * nothing is selected and true when the counts differ. Otherwise returns true if any type maps
     * to a different itemId. Example: selected {1:A, 2:B} against original {1:A, 2:C} gives true.
     */
    private fun isAvatarDressUpChanged(): Boolean {
        val selectedItemsArray = dressUpController?.selectedPropsItems
        val selectItemsSize =
            if (selectedItemsArray == null) 0 else selectedItemsArray.size()
        if (selectItemsSize == 0) return false
        val avatarData = AvatarDataManager.getInstance().getOriginalPropsItems()
        val avatarDataSize = if (avatarData != null) avatarData.size() else 0
        if (selectItemsSize != avatarDataSize) return true
        for (i in 0 until selectItemsSize) {
            val propsItemModel = selectedItemsArray!!.valueAt(i)
            if (propsItemModel != null) {
                val defaultPropsItemModel = avatarData?.get(propsItemModel.itemType)
                if (defaultPropsItemModel == null || defaultPropsItemModel.itemId != propsItemModel.itemId) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Items with a blank resource URL are ignored. Type 27 sets the preset-face flag on the
     * registered preview manager. Types 24 and 25 are applied by type; every other type is applied
     * by item.
     */
    private fun onAvatarDressUpPropsItem(propsItem: AvatarPropsItemModel) {
        if (propsItem.itemResUrl.isBlank()) {
            return
        }
        manager.showloading()
        //若切换预置脸型状态，修改AvatarHasPresetFace 的状态
        if (propsItem.itemType == 27) {
            val previewManager = AvatarDataManager.getInstance().getPreviewManager()
            previewManager?.setAvatarHasPresetFace(true)
        }
        if (propsItem.itemType == 24 || propsItem.itemType == 25) {
            AvatarDataManager.getInstance().dressUpPropsByType(
                propsItem.itemResUrl,
                propsItem.isSelected,
                propsItem.itemType
            )
        } else {
            AvatarDataManager.getInstance().dressUpPropsItem(propsItem.itemResUrl, propsItem.isSelected, propsItem)
        }
        //道具穿戴、卸下结果回调
        mAvatarScenesView.setOnAvatarItemChangedListener(object : UpAvatarBridge.AvatarItemUsedListener {
            override fun OnAvatarItemStripped(itemKey: String, isSucceeded: Boolean) {
                manager.dismissLoading()
                if (isSucceeded) {
                    val propsModel =
                        dressUpController?.getPropsItemByItemResUrl(itemKey)
                    Logger.d(
                        "AvatarDressUpDC",
                        "OnAvatarItemStripped --> itemKey = $itemKey, isSucceeded = $isSucceeded ,propsItemModel = $propsModel"
                    )
                    propsModel?.let { onAvatarItemStripped(propsItem = it) }
                    dressUpController?.computeAvatarDressUpIsChanged()
                } else {
                    manager.showToastShort(R.string.avatar_resource_load_error)
                }
            }

            override fun OnAvatarItemUsed(itemKey: String, isSucceeded: Boolean) {
                onAvatarItemUsed(isSucceeded, propsItem)
            }
        })

    }

    /**
     * Unselects the stripped item, refreshes the visible page and removes it, or any cart entry of
     * the same type, from the cart.
     */
    private fun onAvatarItemStripped(propsItem: AvatarPropsItemModel) {
        dressUpController?.unSelectedPropsItem(propsItem)
        val currentItem: Int = view.findViewById<ViewPager2>(R.id.avatarPropsLabelPageVp2)
            .currentItem
        propsPagerAdapter?.notifyPropsItemListChanged(currentItem)
        removePropsItemFromShoppingCart(propsItem)
    }

    /**
     * Always dismisses the loading that onAvatarDressUpPropsItem showed. On failure the item is
     * undone everywhere and a retry toast appears.
     */
    private fun onAvatarItemUsed(isSuccess: Boolean, propsItem: AvatarPropsItemModel) {
        manager.dismissLoading()
        Logger.d(
            "UnityAvatar",
            "点击道具装扮：isSuccess==  $isSuccess  propsItem==  $propsItem"
        )
        if (!isSuccess) {
            manager.showToastShort(R.string.avatar_resource_load_error) //加载失败，请重试！
            removePropsItemFromShoppingCart(propsItem)
            dressUpController?.unSelectedPropsItem(propsItem)
            val currentItem: Int = view.findViewById<ViewPager2>(R.id.avatarPropsLabelPageVp2)
                .currentItem
            propsPagerAdapter?.notifyPropsItemListChanged(currentItem)
        } else {
            val currentItem: Int = view.findViewById<ViewPager2>(R.id.avatarPropsLabelPageVp2)
                .currentItem
            propsPagerAdapter?.notifyPropsItemListChanged(currentItem)
            // Goes to the cart when the item is selected, costType is 2, and it has no expiry or
            // its expiresStatus is 1; otherwise it leaves the cart. Example: a selected costType-2
            // item with expiresTime 0 is added.
            if (propsItem.isSelected && propsItem.costType == 2
                && (propsItem.expiresTime == 0L || propsItem.expiresStatus == 1)
            ) {
                addPropsItemToShoppingCart(propsItem)
            } else {
                removePropsItemFromShoppingCart(propsItem)
            }
            dressUpController?.computeAvatarDressUpIsChanged()
        }
    }

    /**
     * Returns true and shows the give-up dialog when the save button is enabled or the cart is not
     * empty. A false result leaves the back handling to the caller.
     */
    fun onBackPressed(): Boolean {
        var isChanged = false
        val isSaveBtnAvalid = view
            .findViewById<TextView>(R.id.avatarDressUpSaveBtn)
            ?.isEnabled == true
        if (isSaveBtnAvalid || propsItemsShoppingCart.size > 0) {
            isChanged = true
            //弹出确定提示框
            GiveUpDressUpAvatarDialog(manager).show()
        }
        return isChanged
    }

    /**
     * position indexes the live cart list. Unity is told to strip the item's resource URL; the
     * cart, selection and page change only in the strip callback, and only if it succeeds. A bad
     * index throws and is only logged.
     */
    override fun onDeleteShoppingCarProps(position: Int) {
        try {
            val propsItemModel = propsItemsShoppingCart[position]
            Logger.d(
                "UnityAvatar", "avatar删除道具的id为："
                        + propsItemModel.itemId + " 名称为：" + propsItemModel.itemName
            )
            UnityPlayer.UnitySendMessage(
                "Avatar",
                "Strip",
                propsItemModel.itemResUrl
            )

            mAvatarScenesView.setOnAvatarItemChangedListener(object : UpAvatarBridge.AvatarItemUsedListener {
                override fun OnAvatarItemUsed(itemKey: String, isSucceeded: Boolean) {

                }

                override fun OnAvatarItemStripped(itemKey: String, isSucceeded: Boolean) {
                    Logger.d(
                        "UnityAvatar",
                        "avatar删除道具 OnAvatarItemStripped isSucceeded：： $isSucceeded"
                    )
                    if (isSucceeded) {
                        dressUpController?.unSelectedPropsItem(propsItemModel)
                        val currentItem = view
                            .findViewById<ViewPager2>(R.id.avatarPropsLabelPageVp2).currentItem
                        propsPagerAdapter?.notifyPropsItemListChanged(currentItem)
                        removePropsItemFromShoppingCart(propsItemModel)
                        dressUpController?.computeAvatarDressUpIsChanged()
                    } else {
                        manager.showToastShort(R.string.avatar_resource_load_error) //加载失败，请重试！
                    }
                }
            })
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the loading view's timer so it does not outlive the page.
        avatarLoadingView?.stopPlayResourceTimerTask(manager)
    }

    /**
     * Leaving the page ends the preview, shows the current frame, sets the edit phase to "None"
     * and fetches customization data with no callback. It then drops the controller, so a new one
     * is created next time.
     */
    override fun onFinish() {
        super.onFinish()
        dressUpController?.endDressUpPreview()
        mAvatarScenesView.showCurScenesFrame()
        mAvatarScenesView.setFaceCustomizeEditPhase("None")
        mAvatarScenesView.fetchCustomizationData(null)
        dressUpController = null

        val statisticsModel = ClientStatisticsModel()
        statisticsModel.eventid = "avatar_dressup_quit"
        ClientStatisticsReporter.reportStatistics(statisticsModel)
    }

    /**
     * On failure the avatar data is requested again and the scene reloaded, which ends in another
     * onLoadFinish. On success the page data is initialised.
     */
    override fun onLoadFinish(isSuccess: Boolean) {
        Logger.d(
            "UnityAvatar", " 装扮页个人形象加载完成 isSuccess== " + isSuccess + " "
        )
        manager.dismissLoading()
        avatarLoadingView?.stopPlayResourceTimerTask(manager)
        if (!isSuccess) {
            AvatarDataManager.getInstance().requestAvatarData(manager) {
                mAvatarScenesView.reloadCurUnityScenes()
            }
        } else {
            initDressupPropsData()
        }
    }

    /**
     * Progress is shown only while no controller exists, which in practice means until the first
     * successful data load.
     */
    override fun onLoadProgress(progress: Float) {
        if (dressUpController == null) {
            avatarLoadingView?.updateProgress(progress)
        }
    }

    override fun onLoadStart() {
        showScenesLoadView()
        avatarLoadingView?.startPlayResourceTimerTask(manager)
    }

    override fun onPause() {
        super.onPause()
        mAvatarScenesView.onPause()
    }

    //设置道具一级标签 选中状态
    fun onPropsFirstLevelLabelResponse(firstLevelLabel: AvatarPropsLabelModel) {
        val errorLayout = view
            .findViewById<LinearLayout>(R.id.errorLayout)
        errorLayout?.setVisibility(View.GONE)
        manager?.dismissLoading()

        showGuideView()

        if (firstLevelLabel.childLabelModels == null) {
            //以防服务端没有这个标签
            onPropsLevelLableRequestErrorResponse("noLable")
            return
        }
        //缓存当前一级标签
        currentLabelModel = firstLevelLabel
        // The first response per classify is cached and never overwritten, so later responses for
        // the same classify reuse the earlier object. That object's childLabelIndex persists.
        if (firstLevelLabelMap[firstLevelLabel.classify] == null) {
            firstLevelLabelMap.put(firstLevelLabel.classify, firstLevelLabel)
        }
        val childLabelModels: List<AvatarPropsLabelModel>? = firstLevelLabel.childLabelModels
        if (childLabelModels != null) {
            if (firstLabelModels.size > 0) {
                firstLabelModels.clear()
            }
            firstLabelModels.addAll(childLabelModels)

            // Tabs are removed before rebuilding, because the strip would otherwise keep the
            // previous type's tabs next to the new ones.
            if (view.findViewById<TabLayout>(R.id.avatarPropsLabelTab).tabCount > 0) { //加载完标签后清除所有标签，否则有的标签会重复
                view.findViewById<TabLayout>(R.id.avatarPropsLabelTab).removeAllTabs()
            }
            var selectPosition = 0
            //默认选中的条目
            selectPosition = firstLevelLabel.childLabelIndex
            for (position in firstLabelModels.indices) {
                val labelModel = firstLabelModels[position]
                val tab =
                    view.findViewById<TabLayout>(R.id.avatarPropsLabelTab)
                        .newTab()
                tab.setCustomView(R.layout.item_avatar_props_label_tab_img)
                var propsLabelIv: PPImageView? = null
                if (tab.customView != null) {
                    propsLabelIv = tab.customView!!.findViewById(R.id.avatarPropsLabelIcon)
                }
                propsLabelIv?.setImageURI(labelModel.unSelectedIcon)
                //切换性别时选中肢体标签
                if (isSwitchAvatarSex && labelModel.isBodyLabel ||
                    position == selectPosition
                ) {
                    view.findViewById<TabLayout>(R.id.avatarPropsLabelTab)
                        .addTab(tab, position, true)
                    selectPosition = position
                } else {
                    view.findViewById<TabLayout>(R.id.avatarPropsLabelTab)
                        .addTab(tab, position, false)
                }
            }
            // The adapter receives the same list object used for tab positions, keeping page i and
            // tab i on the same label.
            propsPagerAdapter?.setPropsLabelModels(firstLabelModels)
            //默认选中当前一级标签缓存记录
            view.findViewById<ViewPager2>(R.id.avatarPropsLabelPageVp2)
                .setCurrentItem(selectPosition, false)
        }
    }

    /*道具购买并更新数据*/
    fun onPropsItemBuyResponse(
        propsItems: ArrayList<AvatarPropsItemModel>,
        isBuy: Boolean
    ) {
        try {
            if (propsItems.size > 0) {
                for (propsItem in propsItems) {
                    AvatarDataManager.getInstance().dressUpPropsItem(
                        propsItem.itemResUrl,
                        true,
                        propsItem
                    )
                    removePropsItemFromExpiredList(propsItem)
                }
                // The page index is read before the updates; it only selects which page to refresh
                // at the end.
                val currentItem: Int = view
                    .findViewById<ViewPager2>(R.id.avatarPropsLabelPageVp2).currentItem
                for (labelModel in firstLabelModels) {
                    if (labelModel.hasChildLabels()) {
                        val childLabelModels = labelModel.childLabelModels
                        if (childLabelModels != null) {
                            for (childLabelModel in childLabelModels) {
                                val itemModels =
                                    childLabelModel.propsItemModels
                                if (itemModels != null) {
                                    updatePropsStatus(itemModels, propsItems, true)
                                }
                            }
                        }
                    } else {
                        val itemModels = labelModel.propsItemModels
                        if (itemModels != null) {
                            updatePropsStatus(itemModels, propsItems, true)
                        }
                    }
                }

                //更新购物车
                val it = propsItemsShoppingCart.iterator()
                while (it.hasNext()) {
                    val item = it.next()
                    for (model in propsItems) {
                        if (item.itemId == model.itemId) {
                            it.remove()
                        }
                    }
                }
                if (isBuy) {
                    addPropsIntoBackpack(propsItems)
                }
                Logger.d(
                    "UnityAvatar", "avatar buy props success currentItem==  "
                            + currentItem + "  size == " + propsItemsShoppingCart.size
                )
                propsPagerAdapter?.notifyPropsItemListChanged(currentItem)
                updateBuyOrSaveButtonStatus()
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /*道具到期 弹窗提醒用户续费*/
    override fun onPropsItemsExpired(propsItems: List<AvatarPropsItemModel>) {
        var title = ""
        expiredPropsItems.clear()
        expiredPropsItems.addAll(propsItems)
        Logger.d(
            "UnityAvatar", "onPropsItemsExpired---->propsItems: " + propsItems
        )
        for (model in propsItems) {
            if (model.expiresStatus == 1 && model.onLined) {
                title = title + "," + model.itemName
                propsItemsShoppingCart.add(model)
            }
        }
        updateBuyOrSaveButtonStatus()
        if (title.isNotEmpty()) {
            // Names are joined with a leading comma, which this substring drops: ",Hat,Coat"
            // becomes "Hat,Coat".
            title = title.substring(1)
            manager.showAlertSingleBtn(StringUtils.format(getString(R.string.family_member_apply_has_expired), title))
        }
    }

    //拉取数据并更新页面
    fun onPropsLabelDetailResponse(labelModel: AvatarPropsLabelModel) {
        //更新页面数据
        val errorLayout = view.findViewById<LinearLayout>(R.id.errorLayout)
        errorLayout?.setVisibility(View.GONE)
        manager?.dismissLoading()
        // Only the adapter page for this label is refreshed. The error layout is hidden, since a
        // detail response means the request succeeded.
        propsPagerAdapter?.notifyLabelItemChanged(labelModel)
    }

    /**
     * 获取一级标签下的标签失败，显示重新加载
     */
    fun onPropsLevelLableRequestErrorResponse(labelLevel: String) {
        val errorLayout = view.findViewById<LinearLayout>(R.id.errorLayout)
        errorLayout?.setVisibility(View.VISIBLE)
        manager?.dismissLoading()

        showGuideView()

        // Assumes the error layout sits in a FrameLayout, so its params can be cast to
        // FrameLayout.LayoutParams.
        val params =
            errorLayout?.getLayoutParams() as FrameLayout.LayoutParams
        view.findViewById<TextView>(R.id.tvDesc)
            ?.setText(getString(R.string.avatar_net_error_refresh))
        view.findViewById<ImageView>(R.id.imageIv)
            ?.setImageResource(R.mipmap.error_net)
        if (labelLevel == "noLable") {
            view.findViewById<TextView>(R.id.tvDesc)
                ?.setText(getString(R.string.empty))
            view.findViewById<ImageView>(R.id.imageIv)
                ?.setImageResource(R.mipmap.error_empty)
        }
        when (labelLevel) {
            "first" -> params.topMargin = 0
            "second" -> params.topMargin =
                PixelUtils.dip2px(manager.context, 40F)
            "noLable" -> params.topMargin = 0
        }
        errorLayout?.layoutParams = params
        view.findViewById<LinearLayout>(R.id.reTryLayout)
            ?.setOnClickListener(object : SafeClickListener() {
                override fun onClicked(v: View?) {
                    super.onClicked(v)
                    manager.showloading()
                    if (labelLevel == "second") {
                        val position = this@AvatarDressUpDC.view
                            .findViewById<ViewPager2>(R.id.avatarPropsLabelPageVp2).currentItem
                        getPropsLabelModel(position)?.let { sendMsgToManager(105, it) }
                    } else {
                        requestAvatarPropsLabels(currentDressUpType)
                    }
                }
            })
    }

    override fun onResume() {
        super.onResume()
        // Balances are refreshed on every resume, which also covers coming back from the recharge
        // screen.
        updateDiamondAndCoins()
        mAvatarScenesView.onResume()
    }

    fun onSaveAvatarDataResponse(responseModel: AvatarSaveResponse) {
        // A successful save takes the stored avatar model as the new preview baseline and clears
        // the customized, make-up colour, preset face and bought-expired flags. It disables reset
        // and save, reports the event and may offer the one-time start-live dialog.
        if (responseModel.isSuccess) {
            showToastShort(R.string.avatar_edit_success)
            val avatarModel = AvatarDataManager.getInstance().avatarModel
            if (avatarModel != null) {
                dressUpController?.setPreviewAvatarModel(avatarModel)
            }
            dressUpController?.setAvatarHasCustomized(false)
            dressUpController?.setAvatarHasMakeUpColor(false)
            dressUpController?.setAvatarHasPresetFace(false)
            dressUpController?.setIsBuyExpiredProps(false)
            updateResetAndSaveButtonStatus(false)

            val statisticsModel = ClientStatisticsModel()
            statisticsModel.eventid = "avatar_save_success"
            ClientStatisticsReporter.reportStatistics(statisticsModel)
            showStartLiveDialog()
        } else {
            val code = responseModel.code
            // Expired and not-purchased errors share one handler, which picks its toast from the
            // code; sold-out items get their own removal path.
            if (code == ResultResponse.Code.AVATAR_SAVE_ITEM_EXPIRED_ERROR) {
                handleSaveNotpurchasedProps(responseModel, code)
            } else if (code == ResultResponse.Code.AVATAR_SAVE_ITEM_SOLD_OUT_ERROR) {
                handleSaveSoldOutProps(responseModel)
            } else if (code == ResultResponse.Code.AVATAR_SAVE_ITEM_NOT_PURCHASED_ERROR) {
                handleSaveNotpurchasedProps(responseModel, code)
            } else {
                showToastShort(R.string.save_failed)
            }
        }
    }


    //性别切换处理
    fun onSwitchAvatarGenderResponse(avatarModel: UserAvatarModel?) {
        Logger.d(
            "UnityAvatar", "onSwitchAvatarGenderResponse----> $avatarModel"
        )
        // Only a model with avatar data is used; null or empty data shows the load-error toast.
        if (avatarModel != null && avatarModel.avatarData.size != 0) {
            var isRevertGenger = false
            //是反悔切换性别
            if (avatarModel.avatarSex == AvatarDataManager.getInstance().avatarModel.avatarSex) {
                isRevertGenger = true
            }
            if (isRevertGenger) {
                AvatarDataManager.getInstance().updateAvatarModel(avatarModel)
            }
            UpAvatarBridge.nativeSetUserAvatarCustomizationData(avatarModel.avatarData)
            // The native data is set first; the scene then reloads from it and reports through
            // this callback.
            mAvatarScenesView.fetchCustomizationData { isSuccess ->
                manager.dismissLoading()
                Logger.d(
                    "UnityAvatar", "切换性别回调 isSuccess---> $isSuccess"
                )
                if (isSuccess) {
                    // On success the page resets. The body label will be selected, the label
                    // cache, renew list and cart are cleared, and reset is disabled. Save is
                    // enabled only for a real switch, not an undo. Type 1 labels are then
                    // requested again.
                    isSwitchAvatarSex = true

                    //避免标签重复，先清空再重新加载
                    firstLevelLabelMap.clear()
                    reNewPropsItemList.clear()
                    clearPropsItemsShoppingCart()
                    view.findViewById<LinearLayout>(R.id.llExpireDateLayout)
                        ?.visibility = View.GONE
                    view.findViewById<TextView>(R.id.avatarDressUpResetBtn)
                        ?.setEnabled(false)
                    view.findViewById<TextView>(R.id.avatarDressUpSaveBtn)
                        ?.setEnabled(!isRevertGenger)
                    dressUpController?.setPreviewAvatarModel(avatarModel)
                    val currentItem =
                        view.findViewById<ViewPager2>(R.id.avatarPropsLabelPageVp2).currentItem
                    propsPagerAdapter?.notifyPropsItemListChanged(currentItem)
                    requestAvatarPropsLabels(1)
                    updatePreviewBtnPosition() //更新虚拟形象预览按钮位置
                } else {
                    manager.showToastShort(R.string.avatar_resource_load_error)
                }

                // The data-update listener is cleared whether or not the reload succeeded.
                mAvatarScenesView.setAvatarDataUpdateListener(null)
            }
        }
        else{
            manager.showToastShort(R.string.avatar_resource_load_error)
        }
    }

    /**
     * Called by the scene after saveAvatarCustomization. Empty native data fails the save.
     * Otherwise a model is built from that data, the preview gender, height and selected items,
     * and sent to the manager as message 107. The save listener is cleared at the end.
     */
    override fun onUserAvatarCustomizationSaved(gender: Int) {
        val data = UpAvatarBridge.nativeGetUserAvatarCustomizationData()
        val size = data.size
        if (size == 0) {
            manager.dismissLoading()
            showToastShort(R.string.save_failed)
        } else if (dressUpController != null) {
            val model = UserAvatarModel()
            model.avatarData = data
            dressUpController?.avatarPreviewGender?.let { model.avatarSex = it }
            Logger.d(
                "UnityAvatar", "保存时 avatarSex==  "
                        + model.avatarSex + "  gender===  " + gender
            )
            //预览性别与Unity返回的性别不一致时不保存
            if ((model.avatarSex != 2 || gender != 0) &&
                (model.avatarSex != 1 || gender != 1)
            ) {
                manager.dismissLoading()
                showToastShort(R.string.save_failed)
                return
            }
            model.avatarHeight = dressUpController!!.avatarPreviewHeight
            val propsItemModels = dressUpController!!.selectedPropsItems
            // Any entry keyed 0 is removed from the selected-items SparseArray before it is
            // attached to the model.
            if (propsItemModels.indexOfKey(0) >= 0) {
                propsItemModels.remove(0)
            }
            model.propsItemModels = propsItemModels
            sendMsgToManager(107, model)
        }
        mAvatarScenesView.setOnAvatarCustomizeSavedListener(null)
    }

    //重新设置当前编辑相位
    fun resetEditPhase() {
        Logger.d("UnityAvatar", "currentEditPhase = $currentEditPhase")
        mAvatarScenesView.setFaceCustomizeEditPhase(currentEditPhase)
    }

    /**
     * 取消已选预置脸型的选中状态
     */
    fun resetPreFaceSelectedStatus() {
        try {
            Logger.d(
                "UnityAvatar", "使用拍照生成的avatar后，保存按钮亮起--->"
            )
            val selectedItems = dressUpController?.selectedPropsItems
            //重置预置脸型选中状态
            if (selectedItems != null && selectedItems.indexOfKey(27) >= 0) {
                val propsItemModel = selectedItems[27]
                propsItemModel.isSelected = false
                selectedItems.remove(27)
                val currentItem = view.findViewById<ViewPager2>(R.id.avatarPropsLabelPageVp2).currentItem
                propsPagerAdapter?.notifyPropsItemListChanged(currentItem)
                Logger.d(
                    "UnityAvatar", "使用拍照生成的avatar后，重置选中的预置脸型--->"
                )
            }
            dressUpController?.setAvatarHasPresetFace(true)
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    private fun showScenesLoadView() {
        avatarLoadingView?.showLoadingView()
    }

    /**
     * Asks the manager for a type's first-level labels with message 103. The answer comes back
     * through onPropsFirstLevelLabelResponse.
     */
    internal fun requestAvatarPropsLabels(dressUpType: Int) {
        sendMsgToManager(103, dressUpType)
    }

    override fun getRootView(): View {
        return view.findViewById<FrameLayout>(R.id.avatarRootView)
    }

    fun updateDiamondAndCoins() {
        //更新钻石余额
        val ubeanBalance: String =
            ListUtils.formatDecimal(AccountUtils.getDiamondBalance(), RoundingMode.FLOOR)
        view.findViewById<TextView>(R.id.avatarDressUpDiamondTv)
            .text = ubeanBalance
        //更新金币余额
        val coinBalance: String = ListUtils.formatNumber(AccountUtils.getCoinBalance())
        view.findViewById<TextView>(R.id.avatarDressUpCoinsTv)
            .text = coinBalance
    }

    /**
     * Runs after layout through post, so the expiry bar's height is measured. The preview button
     * sits 15dp above the bottom when the bar is hidden, and 25dp plus the bar height otherwise.
     * Example: a 60px bar at density 3 gives 75 + 60 = 135px.
     */
    internal fun updatePreviewBtnPosition() {
        try {
            view.findViewById<LinearLayout>(R.id.llExpireDateLayout).post(Runnable {
                val expireDateLayoutHeight = view.findViewById<LinearLayout>(R.id.llExpireDateLayout).height
                val params =
                    view.findViewById<TextView>(R.id.tvAvatarPreview).getLayoutParams() as ConstraintLayout.LayoutParams
                if (view.findViewById<LinearLayout>(R.id.llExpireDateLayout)
                        .visibility == View.GONE
                ) {
                    params.bottomMargin = PixelUtils.dip2px(manager.context, 15F)
                } else {
                    params.bottomMargin =
                        PixelUtils.dip2px(manager.context, 25F) + expireDateLayoutHeight
                }
                view.findViewById<TextView>(R.id.tvAvatarPreview).setLayoutParams(params)
            })
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * Copies data both ways for items with the same itemId. Label items take the server's expiry,
     * cost type and status. Response items take the label's display and price fields, so cart and
     * dialogs can show them. The stored avatar model's matching props get the new expiry, cost
     * type and status as well.
     */
    private fun updatePropsStatus(
        itemModels: ArrayList<AvatarPropsItemModel>,
        propsItems: ArrayList<AvatarPropsItemModel>,
        isPurchase: Boolean
    ) {
        try {
            for (itemModel in itemModels) {
                for (propsItemModel in propsItems) {
                    if (itemModel.itemId == propsItemModel.itemId) {
                        itemModel.expiresTime = propsItemModel.expiresTime
                        itemModel.costType = propsItemModel.costType
                        itemModel.expiresStatus = propsItemModel.expiresStatus

                        propsItemModel.classify =
                            itemModel.classify
                        propsItemModel.labelId =
                            itemModel.labelId
                        propsItemModel.itemName =
                            itemModel.itemName
                        propsItemModel.itemType =
                            itemModel.itemType
                        propsItemModel.itemIconUrl =
                            itemModel.itemIconUrl
                        propsItemModel.itemResUrl =
                            itemModel.itemResUrl
                        propsItemModel.sex =
                            itemModel.sex
                        propsItemModel.price =
                            itemModel.price
                        propsItemModel.priceUnit =
                            itemModel.priceUnit
                        propsItemModel.originalPrice =
                            itemModel.originalPrice
                        propsItemModel.timeUnit =
                            itemModel.timeUnit
                        propsItemModel.experience =
                            itemModel.experience
                        propsItemModel.diamondPrices =
                            itemModel.diamondPrices
                        propsItemModel.goldPrices =
                            itemModel.goldPrices
                        propsItemModel.color =
                            itemModel.color
                    }
                }
            }
            val avatarModel1 = AvatarDataManager.getInstance().avatarModel
            if (avatarModel1 != null) {
                val propsItemModels = avatarModel1.propsItemModels
                if (propsItemModels != null) {
                    for (i in 0 until propsItemModels.size()) {
                        val propsItemModel = propsItemModels.valueAt(i)
                        for (buyPropsItemModel in propsItems) {
                            if (propsItemModel.itemId == buyPropsItemModel.itemId) {
                                Logger.d(
                                    "UnityAvatar", "avatar购买成功，更新本地道具状态 propsItemModel==  "
                                            + buyPropsItemModel
                                )
                                propsItemModel.expiresTime =
                                    buyPropsItemModel.expiresTime
                                propsItemModel.costType =
                                    buyPropsItemModel.costType
                                propsItemModel.expiresStatus =
                                    buyPropsItemModel.expiresStatus
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * Removes only the first entry with the same itemId. Only then is the preview manager told
     * that an expired prop was bought.
     */
    private fun removePropsItemFromExpiredList(propsItemModel: AvatarPropsItemModel) {
        val it =
            expiredPropsItems.iterator()
        while (it.hasNext()) {
            val item = it.next()
            if (item.itemId == propsItemModel.itemId) {
                Logger.d(
                    "UnityAvatar",
                    "购买已过期道具成功后从已过期列表移除： "
                            + propsItemModel + " "
                )
                it.remove()
                dressUpController?.setIsBuyExpiredProps(true)
                break
            }
        }
    }

    /**
     * Removes every entry that shares the itemId or the itemType. This clears the single slot per
     * type that addPropsItemToShoppingCart keeps.
     */
    private fun removePropsItemFromShoppingCart(propsItemModel: AvatarPropsItemModel) {
        val it = propsItemsShoppingCart.iterator()
        while (it.hasNext()) {
            val model = it.next()
            if (model.itemId == propsItemModel.itemId || model.itemType == propsItemModel.itemType) {
                it.remove()
            }
        }
        updateBuyOrSaveButtonStatus()
    }

    /**
     * Types 2 and 3 set their edit phase here. Type 1 leaves the phase to onTabSelected. A cached
     * label that does not need new data is shown at once; otherwise a request is sent. The expiry
     * bar is hidden in both cases.
     */
    private fun requestPropsLabelsByType(dressUpType: Int) {
        initPreviewManager()
        currentDressUpType = dressUpType
        if (dressUpType == 2) {
            mAvatarScenesView.setFaceCustomizeEditPhase("DressupBody")
            currentEditPhase = "DressupBody"
        } else if (dressUpType == 3) {
            mAvatarScenesView.setFaceCustomizeEditPhase("Scene")
            currentEditPhase = "Scene"
        }

        //优先使用缓存数据
        val propsLabelModel = firstLevelLabelMap[dressUpType]

        if (propsLabelModel == null || propsLabelModel.isNeedRequestNewData) {
            requestAvatarPropsLabels(dressUpType)
        } else {
            onPropsFirstLevelLabelResponse(propsLabelModel)
        }

        //隐藏过期时间布局
        val expireDateLayout = view.findViewById<LinearLayout>(R.id.llExpireDateLayout)
        if (expireDateLayout != null) {
            expireDateLayout.setVisibility(View.GONE)
        }

        updatePreviewBtnPosition() // 更新虚拟形象预览按钮位置
    }

    /*更新购买或购物车按钮状态**/
    @LintSuppress("SetTextI18n")
    private fun updateBuyOrSaveButtonStatus() {
        // A non-empty cart replaces save with buy, labelled with the buy string followed directly
        // by the count. Example: two items append "2". An empty cart restores the plain label and
        // the save button.
        val cartItemSize = propsItemsShoppingCart.size
        val btnText = getString(R.string.buy)
        if (cartItemSize > 0) {
            view.findViewById<TextView>(R.id.avatarDressUpSaveBtn)
                .setVisibility(View.GONE)
            view.findViewById<TextView>(R.id.avatarDressUpBuyBtn)
                .setVisibility(View.VISIBLE)
            view.findViewById<TextView>(R.id.avatarDressUpBuyBtn)
                .setText(btnText + cartItemSize)
        } else {
            view.findViewById<TextView>(R.id.avatarDressUpBuyBtn)
                .setText(btnText)
            view.findViewById<TextView>(R.id.avatarDressUpBuyBtn)
                .setVisibility(View.GONE)
            view.findViewById<TextView>(R.id.avatarDressUpSaveBtn)
                .setVisibility(View.VISIBLE)
        }
    }

    override fun onBackPress() {
        manager?.context?.onBackPressed()
    }

    /**
     * Buying expired props can by itself make the avatar savable, so this only toggles the save
     * button.
     */
    override fun onBuyExpiredDressUpChange(isChanged: Boolean) {
        view.findViewById<TextView>(R.id.avatarDressUpSaveBtn)
            ?.setEnabled(isChanged)
    }

    override fun onLoadPrepare() {
        showScenesLoadView()
    }

    /**
     * Shows the manager's loading while the scene updates its resources.
     */
    override fun onResourceUpdate() {
        manager.showloading()
    }

    /**
     * First of four guide steps. Each step shows an overlay once its stored flag is unset and the
     * context is AvatarDressUpActivity; dismissing it opens the next step. A step already shown
     * skips to the next. If the context is another type, the chain stops at that step.
     */
    private fun showGuideView() {
        try {
            if (!GuideStateStore.isDressUpBtnGuideShown()) {
                if (context is AvatarDressUpActivity) {
                    // Posted so the target has been laid out before the overlay measures it; the
                    // rounded background is applied just before.
                    view.findViewById<FrameLayout>(R.id.flAvatarDressUpBtnGuideLayout)?.post {
                        view.findViewById<FrameLayout>(R.id.flAvatarDressUpBtnGuideLayout)
                            ?.setBackgroundResource(R.drawable.shape_avatar_dress_up_btn_guide)
                        val builder = GuideBuilder()
                        builder.setTargetView(view.findViewById<FrameLayout>(R.id.flAvatarDressUpBtnGuideLayout))
                            .setAlpha(200)
                            .setTargetCorner(PixelUtils.dip2px(context, 8F))
                            .setTargetPadding(0)
                        builder.setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                            override fun onShown() {
                            }

                            override fun onDismiss() {
                                showGuideStep2View()
                            }
                        })
                        builder.addComponent(AvatarDressUpBtnComponent())
                        val guideView: GuideView? = builder.createGuide()
                        guideView?.show(context as AvatarDressUpActivity)
                    }
                }
            } else {
                showGuideStep2View()
            }
        } catch (e: Exception) {
            CrashReport.report(e)
            Logger.error(e)
        }
    }

    /**
     * Second guide step, highlighting the label tab strip; dismissing it moves to the props list
     * step.
     */
    internal fun showGuideStep2View() {
        try {
            if (!GuideStateStore.isLabelTabGuideShown()) {
                if (context is AvatarDressUpActivity) {
                    val avatarPropsLabelTab = view.findViewById<TabLayout>(R.id.avatarPropsLabelTab)
                    avatarPropsLabelTab?.post {
                        val builder = GuideBuilder()
                        builder.setTargetView(view.findViewById<TabLayout>(R.id.avatarPropsLabelTab))
                            .setAlpha(200)
                            .setTargetPadding(0)
                        builder.setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                            override fun onShown() {
                            }

                            override fun onDismiss() {
                                showGuideStep3View()
                            }
                        })
                        builder.addComponent(AvatarDressUpTabComponent())
                        val guideView: GuideView? = builder.createGuide()
                        guideView?.show(context as AvatarDressUpActivity)
                    }
                }
            } else {
                showGuideStep3View()
            }
        } catch (e: Exception) {
            CrashReport.report(e)
            Logger.error(e)
        }
    }

    /**
     * Third guide step, highlighting the props pager; dismissing it moves to the save-button step.
     */
    internal fun showGuideStep3View() {
        try {
            if (!GuideStateStore.isPropsListGuideShown()) {
                if (context is AvatarDressUpActivity) {
                    val avatarPropsLabelPageVp2 = view.findViewById<ViewPager2>(R.id.avatarPropsLabelPageVp2)
                    avatarPropsLabelPageVp2?.post {
                        val builder = GuideBuilder()
                        builder.setTargetView(view.findViewById<ViewPager2>(R.id.avatarPropsLabelPageVp2))
                            .setAlpha(200)
                            .setTargetPadding(0)
                        builder.setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                            override fun onShown() {
                            }

                            override fun onDismiss() {
                                showGuideStep4View()
                            }
                        })
                        builder.addComponent(AvatarDressUpPropsComponent())
                        val guideView: GuideView? = builder.createGuide()
                        guideView?.show(context as AvatarDressUpActivity)
                    }
                }
            } else {
                showGuideStep4View()
            }
        } catch (e: Exception) {
            CrashReport.report(e)
            Logger.error(e)
        }
    }

    /**
     * Last guide step, highlighting the save/buy area with a 22dp corner. Its dismiss handler
     * starts nothing further.
     */
    internal fun showGuideStep4View() {
        try {
            if (!GuideStateStore.isSaveBtnGuideShown() && context is AvatarDressUpActivity) {
                view.findViewById<FrameLayout>(R.id.avatarDressUpSaveOrBuyFl).setBackgroundResource(
                    R.drawable.white_bg_round_corner_22dp
                )
                view.findViewById<FrameLayout>(R.id.avatarDressUpSaveOrBuyFl)?.post {
                    val builder = GuideBuilder()
                    builder.setTargetView(view.findViewById<FrameLayout>(R.id.avatarDressUpSaveOrBuyFl))
                        .setAlpha(200)
                        .setTargetCorner(PixelUtils.dip2px(context, 22F))
                        .setTargetPadding(0)
                    builder.setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                        override fun onShown() {
                        }

                        override fun onDismiss() {
                        }
                    })
                    builder.addComponent(AvatarDressUpSaveComponent())
                    val guideView: GuideView? = builder.createGuide()
                    guideView?.show(context as AvatarDressUpActivity)
                }
            }
        } catch (e: Exception) {
            CrashReport.report(e)
            Logger.error(e)
        }
    }

    private fun showStartLiveDialog() {
        // Shown only while its stored flag is unset. The flag is written right after showing, so
        // dismissing the dialog also counts. The confirm button sends empty message 100 to the
        // manager.
        if (!GuideStateStore.isStartLiveDialogShown()) {
            //只显示一次
            manager?.showAlert(
                "", getString(R.string.avatar_props_start_virtual_760_6),
                getString(R.string.avatar_props_start_virtual_760_8),
                getString(R.string.avatar_props_start_virtual_760_7), null,
                DialogInterface.OnClickListener { dialog, which ->
                    dialog.dismiss()
                    //开播
                    manager.sendEmptyMessage(100)
                }
            )
            GuideStateStore.setStartLiveDialogShown(true)
        }
    }


    /**
     * Forwards the preview manager's change result to the reset and save buttons.
     */
    override fun onAvatarDressUpChanged(isChanged: Boolean) {
        updateResetAndSaveButtonStatus(isChanged)
    }

    /**
     * Shows the current scene frame before navigating to start a live session.
     */
    fun startLive(context: BaseActivity?) {
        mAvatarScenesView.showCurScenesFrame()
        PageNavigator.startLive(context)
    }

    /**
     * Does nothing for a null or finishing activity. The shown flag is written before the dialog
     * is built. The dialog is 80% of screen width and cannot be cancelled, so the OK button, which
     * dismisses it and starts the live session, is the only way out.
     */
    fun firstSendLiveDialog(context: BaseActivity?) {
        try {
            if (context == null || context.isFinishing()) {
                return
            }
            AccountUtils.setFirstSendLiveShown()
            val view =
                LayoutInflater.from(context)
                    .inflate(R.layout.dialog_first_send_live, null as ViewGroup?, false)
            val dialog = Dialog(context, R.style.dialog_trans).apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                setContentView(view, ViewGroup.LayoutParams((ListUtils.getScreenWidth(context) * 0.8).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT))
                setCancelable(false)
            }
            view.findViewById<View>(R.id.txtOk).setOnClickListener {
                dialog.dismiss()
                startLive(context)
            }
            // The finishing state is checked again after inflation, and the dialog is not shown a
            // second time if it is already showing.
            if (!context.isFinishing() && !dialog.isShowing) {
                dialog.show()
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }
}
