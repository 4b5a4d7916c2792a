/*
 * Runs a gift-sending panel for a game room by wrapping a LiveGiftPublicHolder and adding a level
 * bar that previews how much experience the selected gift would add. The constructor sets up the
 * wrapped holder for the room type and installs a listener that records the selected gift and
 * quantity. initViews must run before clicks, sends or previews can reach any views. Tab clicks
 * clear the selection, the send button picks gift or pack sending from the active tab, and list
 * and purchase responses pass straight through to the wrapped holder. onShow registers for
 * level-up events and redraws the bar, and onDismiss unregisters.
 */
package com.ixdevex.uplive.game.gift

import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.ProgressBar
import android.widget.TextView

import com.ixdevex.uplive.R
import com.ixdevex.uplive.base.BaseHolder
import com.ixdevex.uplive.chat.model.UserInfo
import com.ixdevex.uplive.live.dc.holder.LiveGiftPublicHolder
import unnamed.GiftLabel as GiftLabelModel
import unnamed.GiftListData as GiftListResponse
import unnamed.PanelGift as GiftModel
import unnamed.GiftInfo as LiveGiftRequest
import unnamed.LiveUpdateInfo as PackBaseModel
import unnamed.PackResponse as PackListResponse
import unnamed.GiftPropItem as PackProGridModel
import com.ixdevex.uplive.model.db.LiveNumberModel
import com.ixdevex.uplive.model.json.LevelUpModel
import com.ixdevex.uplive.profile.ui.GradeActivity
import com.ixdevex.uplive.utils.CrashReport

import org.greenrobot.eventbus.ThreadMode

import unnamed.ActivityLauncher
import unnamed.DoubleClickUtils
import unnamed.EventBus
import unnamed.GiftItemClickListener
import unnamed.Logger
import unnamed.PageManager
import unnamed.StringUtils
import unnamed.Subscribe
import unnamed.UserInfoUtils

/**
 * typeLiveRoom 0 marks a normal room; any other value marks the other room type, both when the
 * wrapped holder is configured and when a send is made.
 */
class GameSendGiftHolder(manager: PageManager, typeLiveRoom: Int) : BaseHolder(manager), View.OnClickListener {

    private val TAG = "GameSendGift"
    var typeLiveRoom = 0
    private lateinit var context: Context
    lateinit var giftPublicHolder: LiveGiftPublicHolder
    private lateinit var onGiftItemClickListener: GiftItemClickListener
    /**
     * The gift chosen in the grid; null hides the experience preview and gives the send button its
     * idle colour.
     */
    private var selectedModel: GiftModel? = null
    /**
     * Stored with selectedModel so that a repeat click on the same gift and pack item can be
     * recognised by reference.
     */
    private var selectedPackGiftItem: PackBaseModel? = null
    private var selectedPackProModel: PackProGridModel? = null
    /**
     * View id of the tab whose page should be restored after a list reload; compared against
     * R.id.tvPack and R.id.tvGifto.
     */
    private var currentTabId = 0
    /**
     * The quantity the user chose; null counts as a quantity of 1 in the preview width.
     */
    private var currentNum: LiveNumberModel? = null
    private var levelUpModel: LevelUpModel? = null

    private var llPack: View? = null
    private var llGifto: View? = null
    private var btnSend: View? = null
    private var tvLevelDesc: View? = null
    private var tvLevel: TextView? = null
    private var pbLevel: ProgressBar? = null
    private var vlLevelExample: View? = null
    private var flLevelParent: View? = null
    private var tvLevelUpDesc: TextView? = null
    private var tvPack: TextView? = null
    private var tvGifto: TextView? = null

    /**
     * The listener is created after the wrapped holder and then handed to it, so grid events flow
     * back into this class's selection state.
     */
    init {
        this.typeLiveRoom = typeLiveRoom
        context = manager.context
        giftPublicHolder = LiveGiftPublicHolder(manager, 1)
        if (this.typeLiveRoom == 0) {
            giftPublicHolder.setNormalRoom(true)
        } else {
            giftPublicHolder.setNormalRoom(false)
        }
        onGiftItemClickListener = object : GiftItemClickListener {
            // Quantity changes redraw the preview, so the bar grows or shrinks with the amount.
            override fun onNumChanged(model: LiveNumberModel?) {
                currentNum = model
                showGiftExperienceViewIfCan()
            }

            override fun updatePackAmount() {

            }

            override fun onFreeGiftRefresh(freeGiftModel: GiftModel?) {

            }

            override fun setSendToOtherData(liveGiftRequest: LiveGiftRequest?) {

            }

            override fun giftChecked(isChecked: Boolean) {

            }

            override fun canSendRedPack(model: GiftModel?): Boolean {
                return false
            }

            override fun onPageSwitch(position: Int, baseModel: GiftLabelModel?) {

            }

            override fun resetFreeGiftData(giftModel: GiftModel?) {

            }

            override fun onPackListItemClick(model: PackBaseModel, position: Int) {
            }

            // A second click on the same gift and pack item (same references) keeps the selection
            // and only logs it; any other click replaces both. Either way the preview and send
            // button colour are refreshed afterwards.
            override fun onGiftItemClick(model: GiftModel?, position: Int, packItemModel: PackBaseModel?) {
                selectedPackProModel = null
                if (selectedModel != null && selectedModel === model && selectedPackGiftItem === packItemModel) {
                    Logger.d(TAG, "onGiftItemClick 同一个礼物点击了第二次 发送该礼物 " + selectedModel)
                } else {
                    selectedModel = model
                    selectedPackGiftItem = packItemModel
                    Logger.d(TAG, "onGiftItemClick 记录 selectedModel" + selectedModel)
                }
                showGiftExperienceViewIfCan()
                if (selectedModel != null) {
                    btnSend?.setBackgroundResource(R.color.colorPrimaryDark)
                } else {
                    btnSend?.setBackgroundResource(R.color.game_send_gift_sendbg)
                }
            }

            override fun onStoreListItemClick(model: GiftModel?, position: Int) {

            }

            override fun onDecorListItemClick(model: GiftModel?, position: Int) {
            }

        }

        giftPublicHolder.setOnGiftItemClickListener(onGiftItemClickListener)
    }

    /**
     * The room type is set again before every send: 2 for a normal room, 3 otherwise. If neither
     * the gift tab nor the pack tab is active, nothing is sent.
     */
    private fun buyGiftOrPack() {
        if (typeLiveRoom == 0) {
            giftPublicHolder.setRoomType(2)
        } else {
            giftPublicHolder.setRoomType(3)
        }
        if (giftPublicHolder.isGiftTab()) { //礼物
            giftPublicHolder.sendGift()
        } else if (giftPublicHolder.isPackTab()) { //背包
            giftPublicHolder.sendPackGift()
        }
    }

    /**
     * 展示级别和经验模块信息
     */
    private fun setLevelData() {
        // Progress is the percentage of the current level's span already earned: currentExp 1000,
        // nextExp 2000, exp 1500 gives 500*100/1000 = 50, and the label shows 500 still needed. A
        // zero span or a zero nextExp shows 100 and avoids dividing by zero. Any exception is
        // reported and swallowed, which leaves the views unchanged.
        try {
            var profileModel = UserInfoUtils.getProfile()
            var result = profileModel.nextExp - profileModel.currentExp
            var flag = result == 0L || profileModel.nextExp == 0L
            var progress = if (flag) {
                100
            } else {
                ((profileModel.exp - profileModel.currentExp) * 100 / (profileModel.nextExp - profileModel.currentExp)).toInt()
            }
            Logger.d(TAG, "setLevelData ext " + profileModel.exp + " nex exp " + profileModel.nextExp + " current level exp " + profileModel.currentExp + " grade " + profileModel.grade + " progress " + progress)
            tvLevelUpDesc?.text = StringUtils.format(manager.getString(R.string.level_up_format), profileModel.nextExp - profileModel.exp);
            tvLevel?.text = profileModel.grade.toString()
            pbLevel?.progress = Math.min(100, progress)
        } catch (e: Exception) {
            e.printStackTrace()
            CrashReport.report(e)
            Logger.d(TAG, "setLevelData error = " + e.message)
        }
    }

    /**
     * 展示模拟送礼后经验变化
     */
    private fun showGiftExperienceViewIfCan() {
        // Draws vlLevelExample as a segment that starts at the bar's current progress and is as
        // wide as the selected gift's experience times the quantity, scaled against the experience
        // needed for the next level.
        try {
            Logger.d(TAG, "showGiftExperienceViewIfCan selectedModel = " + selectedModel + " ,currentNum =" + currentNum)

            if (selectedModel == null) {
                vlLevelExample?.visibility = View.GONE
                return
            }
            // measure(0, 0) uses unspecified specs, so a width is available even before the first
            // layout pass.
            if (flLevelParent?.measuredWidth == 0) {
                flLevelParent?.measure(0, 0);
            }
            if (selectedModel == null || flLevelParent == null) {
                vlLevelExample?.visibility = View.GONE
                return
            }
            // The preview stays hidden when the gift gives no experience, when there is no
            // next-level target, or when the parent still has no width.
            if ((selectedModel!!.experience <= 0 || UserInfoUtils.getProfile().nextExp <= 0) || !(flLevelParent!!.measuredWidth > 0)) {
                vlLevelExample!!.visibility = View.GONE
                return
            }
            Logger.d(TAG, "showGiftExperienceViewIfCan getProgress" + pbLevel!!.progress + " giftModel " + selectedModel + " next exp " + UserInfoUtils.getProfile().nextExp)
            // The segment starts at the current fill: progress 50 on a 400 px parent gives
            // xLocation 200.
            var xLocation = pbLevel!!.progress * flLevelParent!!.measuredWidth / 100
            var result = (UserInfoUtils.getProfile().nextExp - UserInfoUtils.getProfile().currentExp).toInt()
            // Experience 100, quantity 2, parent 400 px and a span of 1000 give 100*2*400/1000 =
            // 80 px. The 1L factor makes the product a Long, so it cannot overflow Int before the
            // division.
            var width = if (result == 0) 0 else
                (1L * selectedModel!!.experience * (if (currentNum != null) currentNum!!.amount else 1) * flLevelParent!!.measuredWidth / result).toInt()
            // keep the preview inside the level bar
            if (result != 0 && xLocation + width > flLevelParent!!.measuredWidth) {
                // For example, xLocation 200 with a width of 300 on a 400 px parent is cut to 200.
                width = flLevelParent!!.measuredWidth - xLocation
            }

            // The width becomes a percentage of the parent, never below 3, so that tiny gains stay
            // visible: 80 px of 400 gives 20.
            val targetProgress = Math.max(3, width * 100 / flLevelParent!!.measuredWidth)
            Logger.d(TAG, "showGiftExperienceViewIfCan getProgress" + pbLevel!!.progress + " giftModel " + selectedModel + " next exp " + UserInfoUtils.getProfile().nextExp + " xLocation " + xLocation + " width " + width + " targetProgress " + targetProgress)
            val params = vlLevelExample!!.layoutParams as ViewGroup.MarginLayoutParams
            // If the visible segment already has this width, nothing changes and the animation is
            // skipped.
            if (vlLevelExample != null && vlLevelExample!!.visibility == View.VISIBLE) {
                if (vlLevelExample!!.measuredWidth == width) {
                    Logger.d(TAG, "showGiftExperienceViewIfCan same width return")
                    return     //2个数一样 不触发动画
                }
            }
            // The width is reset to 0 so each animation grows from the start point. leftMargin and
            // marginStart are both set so the offset applies in either layout direction.
            params.width = 0
            params.leftMargin = xLocation
            params.marginStart = xLocation
            vlLevelExample!!.layoutParams = params
            vlLevelExample!!.visibility = View.VISIBLE
            // Animates from 0 to targetProgress over 300 ms, speeding up. Each frame turns the
            // percentage back into pixels, so 20 on a 400 px parent ends at 80 px.
            val animator = ValueAnimator.ofInt(0, targetProgress)
            animator.interpolator = AccelerateInterpolator()
            animator.duration = 300
            animator.addUpdateListener { valueAnimator ->
                var progress = valueAnimator.animatedValue
                if (progress is Int) {
                    var targetWidth = progress * (flLevelParent!!.measuredWidth) / 100
                    val params = vlLevelExample!!.layoutParams as ViewGroup.MarginLayoutParams
                    params.width = targetWidth
                    params.leftMargin = xLocation
                    params.marginStart = xLocation
                    vlLevelExample!!.layoutParams = params
                }
            }
            animator.start()
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.d(TAG, "showGiftExperienceViewIfCan error e " + e.message)
        }
    }


    /**
     * The wrapped holder binds the same root view first. The level bar is filled before the
     * listeners are attached.
     */
    override fun initViews(view: View) {
        giftPublicHolder.initViews(view)
        giftPublicHolder.setUserData(UserInfoUtils.getUserData(), "GaemSendGiftHolder_initViews")
        llPack = view.findViewById(R.id.llPack)
        llGifto = view.findViewById(R.id.llGifto)
        btnSend = view.findViewById(R.id.btnSend)
        tvLevelDesc = view.findViewById(R.id.tvLevelDesc)
        tvLevel = view.findViewById<View>(R.id.tvLevel) as TextView
        pbLevel = view.findViewById<View>(R.id.pbLevel) as ProgressBar
        vlLevelExample = view.findViewById(R.id.vlLevelExample)
        flLevelParent = view.findViewById(R.id.flLevelParent)
        tvLevelUpDesc = view.findViewById<View>(R.id.tvLevelUpDesc) as TextView
        tvPack = view.findViewById<View>(R.id.tvPack) as TextView
        tvGifto = view.findViewById<View>(R.id.tvGifto) as TextView
        setLevelData()
        llPack?.setOnClickListener(this)
        llGifto?.setOnClickListener(this)
        btnSend?.setOnClickListener(this)
        tvLevelDesc?.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvLevelDesc -> {
                if (DoubleClickUtils.isDoubleClick(manager.getContext())) {
                    return
                }
                ActivityLauncher.start(manager.getContext(), GradeActivity::class.java)
            }
            // Switches the wrapped holder to tab 1 and clears the selection, which hides the
            // preview and resets the send button colour.
            R.id.llPack -> {
                tvPack?.setTextColor(manager.getColor(R.color.gift_season_text_color))
                tvGifto?.setTextColor(manager.getColor(R.color.gift_season_text_color_80))
                giftPublicHolder.switchTab(1)
                currentTabId = R.id.tvPack
                selectedPackGiftItem = null
                selectedModel = null
                showGiftExperienceViewIfCan()
                btnSend?.setBackgroundResource(R.color.game_send_gift_sendbg)
            }
            // Mirror of the pack branch: highlights the gift label and switches to tab 0.
            R.id.llGifto -> {
                tvGifto?.setTextColor(manager.getColor(R.color.gift_season_text_color))
                tvPack?.setTextColor(manager.getColor(R.color.gift_season_text_color_80))
                giftPublicHolder.switchTab(0)
                currentTabId = R.id.tvGifto
                selectedPackGiftItem = null
                selectedModel = null
                showGiftExperienceViewIfCan()
                btnSend?.setBackgroundResource(R.color.game_send_gift_sendbg)
            }
            // The selection is kept after sending, so the preview is recomputed from the profile
            // as it stands now.
            R.id.btnSend -> {
                buyGiftOrPack()
                showGiftExperienceViewIfCan()

            }
        }


    }

    /**
     * Swiping is turned off so that tabs change only through llPack and llGifto. The restored page
     * is the last one for the pack tab and the second-to-last for the gift tab. The !! throws if
     * the pager has no adapter.
     */
    fun onGiftListResponse(response: GiftListResponse) {
        giftPublicHolder.setGiftList(response)
        giftPublicHolder.getViewPager().isSwipable = false //禁止滑动切换tab
        giftPublicHolder.refreshPages()
        val numberModels = response.numberModels
        giftPublicHolder.setNumberModels(numberModels)
        if (currentTabId == R.id.tvPack) {
            var prePageSize = giftPublicHolder.getViewPager().adapter?.count
            giftPublicHolder.setCurrentPage(prePageSize!! - 1, false)
        } else if (currentTabId == R.id.tvGifto) {
            var prePageSize = giftPublicHolder.getViewPager().adapter?.count
            giftPublicHolder.setCurrentPage(prePageSize!! - 2, false)
        }
    }

    /**
     * Delivered on the main thread only between onShow and onDismiss. It updates the
     * remaining-experience label but not the progress bar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onProfileLevelUpdateEvent(model: LevelUpModel) {
        levelUpModel = model
        Logger.d(TAG, "onProfileLevelUpdateEvent model $model")
        tvLevelUpDesc?.text = StringUtils.format(manager.getString(R.string.level_up_format), model.nextExp - model.exp);
    }

    /**
     * Registers before redrawing so that no level-up arriving during the redraw is missed. Every
     * call must be matched by onDismiss.
     */
    fun onShow() {
        EventBus.register(this)
        setLevelData()
        showGiftExperienceViewIfCan()
    }

    fun onDismiss() {
        EventBus.unregister(this)
    }

    fun onGiftBuyResponse(model: LiveGiftRequest?) {
        giftPublicHolder.onGiftBuyResponse(model)
    }

    fun onPackListResponse(model: PackListResponse?) {
        giftPublicHolder.onPackListResponse(model)
    }

    fun setMoneyLeft() {
        giftPublicHolder.setMoneyLeft()
    }

    /**
     * A null user is ignored. A user with a null uid throws through the !!.
     */
    fun setUserInfo(mUserInfo: UserInfo?) {
        if (mUserInfo != null) {
            giftPublicHolder.setTargetUid(mUserInfo?.uid!!.toLong())
        }
    }
}
