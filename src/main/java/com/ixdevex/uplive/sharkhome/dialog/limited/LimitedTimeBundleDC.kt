/*
 * Builds and drives the limited-time pack popup. updateView fills the title, the price, the
 * multiplier and up to three regular and three one-time reward slots from one pack, then starts a
 * one-second countdown to the pack's end date. The countdown, the close button and the price
 * button all close the popup through the dialog field, which its owner assigns from outside. While
 * that field is unset, none of them closes anything. The price button asks the manager for an
 * order only when the pack gives a non-zero product id.
 */
package com.ixdevex.uplive.sharkhome.dialog.limited

import android.app.Dialog
import android.content.Context
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.widget.TextView

import com.ixdevex.uplive.R
import com.ixdevex.uplive.databinding.DialogLimitedTimeBundleBinding
import com.ixdevex.uplive.databinding.DialogLimitedTimeBundleContentBinding
import com.ixdevex.uplive.model.json.HomePageRecharge
import com.ixdevex.uplive.sharkhome.dialog.RewardGiftUtils
import com.ixdevex.uplive.statistics.ClientStatisticsReporter

import unnamed.GameDelegate
import unnamed.Logger

class LimitedTimeBundleDC(manager: LimitedTimeBundleManager, inflater: LayoutInflater) : GameDelegate(manager, inflater, null) {

    private var context: Context = manager.context

    /**
     * This holds the most recent pack given to updateView. packConfigId and productId read it with
     * !!, so updateView must have run first. upConfigId falls back to an empty string instead.
     */
    private var data: HomePageRecharge.DataDTO.PacksDTO? = null

    /**
     * Both bindings point into one view hierarchy: the content binding is bound to the main
     * binding's root in init, not inflated separately.
     */
    private val dialogLimitedTimeBundleBinding: DialogLimitedTimeBundleBinding
    private val dialogLimitedTimeBundleContentBinding: DialogLimitedTimeBundleContentBinding


    override fun initViews() {

    }

    var dialog: Dialog? = null

    /**
     * Only one timer runs at a time, because startCountDown cancels the previous one before
     * replacing it.
     */
    private var countDownTimer: CountDownTimer? = null

    fun onDismiss() {
        countDownTimer?.cancel()
    }

    /**
     * The timer ticks every 1000 ms and shows the whole seconds left, using integer division:
     * 59,400 ms left shows 59. When time runs out, it dismisses the popup.
     */
    fun startCountDown(countTime: Long, textView: TextView) {
        countDownTimer?.cancel()
        countDownTimer = null
        countDownTimer = object : CountDownTimer(countTime, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val seconds = millisUntilFinished / 1000
                textView.text = RewardGiftUtils.getCountDownTimeFormat(seconds)
            }

            override fun onFinish() {
                dialog?.dismiss()
            }
        }.start()
    }

    /**
     * Inflation comes first, because the base view and the content binding are both taken from the
     * main binding's root.
     */
    init {
        dialogLimitedTimeBundleBinding = DialogLimitedTimeBundleBinding.inflate(inflater)
        view = dialogLimitedTimeBundleBinding.root
        dialogLimitedTimeBundleBinding.btnLimitedTimeClose.setOnClickListener {
            dialog?.dismiss()
        }

        // A productId of 0 skips the order and the click statistic, but the popup is still
        // dismissed. This happens when upConfigId is missing or parses to 0.
        dialogLimitedTimeBundleBinding.btnRechargeNow.setOnClickListener {
            Logger.debug("HomePageRecharge", "open pay productId : $productId")
            if (productId!=0) {
                Logger.debug("HomePageRecharge", "点击充值 调起来支付 productId : $productId")
                manager.requestOrder()
                Logger.debug("LimitedTime", "click limitedtime_popup upConfigId = $upConfigId")
                ClientStatisticsReporter.saveStatistics("limitedtime_click_recharge", upConfigId)
            }
            dialog?.dismiss()
        }
        dialogLimitedTimeBundleContentBinding = DialogLimitedTimeBundleContentBinding.bind(dialogLimitedTimeBundleBinding.root)
    }

    /**
     * Each call replaces the stored pack and restarts the countdown for the new end date.
     */
    fun updateView(data: HomePageRecharge.DataDTO.PacksDTO) {
        this.data = data
        dialogLimitedTimeBundleBinding.tvLimitedTimeTitle.text = data.name
        val currencySymbol = data.currencySymbol
        // The currency symbol and the price text are joined with no separator between them.
        dialogLimitedTimeBundleBinding.btnRechargeNow.text = "$currencySymbol${data.priceText}"
        dialogLimitedTimeBundleContentBinding.tvValueMultiplier.text = data.valueMultiplier
        // endDate must not be null, and the remaining time is measured from now. An end date
        // 90,000 ms ahead gives a 90-second countdown. If 1000 ms or less remain, the popup is
        // dismissed instead of counting down.
        val endTime = data.endDate!! - System.currentTimeMillis()
        if (endTime>1000) {
            //需要开始倒计时
            val time = dialogLimitedTimeBundleContentBinding.tvBundleDisappearsTime
            startCountDown(endTime, time)
        } else {
            dialog?.dismiss()
        }
        val packItems = data.items


        if (packItems != null) {
            // regular items fill the top row, one-time rewards the bottom row
            val commonItems = packItems.filter { it.oneTimeReward == false }
            val bonusItems = packItems.filter { it.oneTimeReward == true }
            if (commonItems.size >= 1) {
                val card = dialogLimitedTimeBundleContentBinding.llLimitedTop1
                val iconFrame = dialogLimitedTimeBundleContentBinding.tvLimitedTop1
                RewardGiftUtils.setItemRewardView(card, iconFrame, RewardGiftUtils.buildRewardModel(commonItems[0]))
            }
            if (commonItems.size >= 2) {
                val card = dialogLimitedTimeBundleContentBinding.llLimitedTop2
                val iconFrame = dialogLimitedTimeBundleContentBinding.tvLimitedTop2
                RewardGiftUtils.setItemRewardView(card, iconFrame, RewardGiftUtils.buildRewardModel(commonItems[1]))
            }
            if (commonItems.size >= 3) {
                val card = dialogLimitedTimeBundleContentBinding.llLimitedTop3
                val iconFrame = dialogLimitedTimeBundleContentBinding.tvLimitedTop3
                RewardGiftUtils.setItemRewardView(card, iconFrame, RewardGiftUtils.buildRewardModel(commonItems[2]))
            }

            if (bonusItems.size >= 1) {
                val card = dialogLimitedTimeBundleContentBinding.llLimitedBottom1
                val iconFrame = dialogLimitedTimeBundleContentBinding.tvLimitedBottom1
                // Bonus slots pass two extra color resources that the regular slots do not pass.
                RewardGiftUtils.setItemRewardView(card, iconFrame, RewardGiftUtils.buildRewardModel(bonusItems[0]), R.color.bonus_bundle_txt_stroke2, R.color.bonus_bundle_hint_text)
            }
            if (bonusItems.size >= 2) {
                val card = dialogLimitedTimeBundleContentBinding.llLimitedBottom2
                val iconFrame = dialogLimitedTimeBundleContentBinding.tvLimitedBottom2
                RewardGiftUtils.setItemRewardView(card, iconFrame, RewardGiftUtils.buildRewardModel(bonusItems[1]), R.color.bonus_bundle_txt_stroke2, R.color.bonus_bundle_hint_text)
            }
            if (bonusItems.size >= 3) {
                val card = dialogLimitedTimeBundleContentBinding.llLimitedBottom3
                val iconFrame = dialogLimitedTimeBundleContentBinding.tvLimitedBottom3
                RewardGiftUtils.setItemRewardView(card, iconFrame, RewardGiftUtils.buildRewardModel(bonusItems[2]), R.color.bonus_bundle_txt_stroke2, R.color.bonus_bundle_hint_text)
            }
        }
    }


    /** Buys the shown pack, as a tap on the price button does. */
    fun triggerBundle() {
        dialogLimitedTimeBundleBinding.btnRechargeNow.performClick()
    }

    val packConfigId: String
        get() = data!!.packConfigId ?: ""

    /**
     * This parses upConfigId as an Int, so "305" becomes 305. A missing id gives 0, which the
     * price button treats as nothing to buy.
     */
    val productId: Int
        get() = data!!.upConfigId?.toInt() ?: 0

    val upConfigId: String
        get() = data?.upConfigId?: ""

}
