/*
 * Decides whether and how to show the first-recharge dialog, sometimes after an MP4 animation
 * played into a given view group. showFirstRechargePop checks the combined account conditions
 * first. The synchronized overload blocks overlapping shows with the firstRechargeShow flag and
 * chooses between the animation and direct display. The short overload does the reporting and
 * shows the shared buildDialog. Every path that reaches the short overload clears
 * firstRechargeShow afterwards, while an animation that starts playing leaves the flag set.
 */
package com.ixdevex.uplive.live.utils

import android.view.ViewGroup
import com.ixdevex.uplive.live.animation.animation.webpgift.LRMp4Util
import com.ixdevex.uplive.live.dc.holder.GiftHolder
import com.ixdevex.uplive.statistics.ClientStatisticsReporter
import kotlin.jvm.JvmOverloads
import unnamed.AccountUtils
import unnamed.FirstRechargeDialog
import unnamed.LintSuppress
import unnamed.Logger
import unnamed.PageManager

object FirstRechargeUtils {
    interface ItemClick {
        fun onClick()
    }

    /**
     * One dialog instance is held by the object and reused for every show.
     */
    @LintSuppress("StaticFieldLeak")
    var buildDialog = FirstRechargeDialog()


    /**
     * Passes false to isHighLevelMallFirstRecharge, while the animation path passes true.
     */
    fun isShowHighLevelMallFirstRechargeType(): Boolean {
        return AccountUtils.isFirstRechargeEnabled() && AccountUtils.isPremiumFirstRecharge() &&
            AccountUtils.isHighLevelMallFirstRecharge(false)
    }

    fun showFirstRechargePop(manager: PageManager,
                             viewGroup: ViewGroup?, showAnim: Boolean,
                             textFlag: Boolean, closeFlag: Boolean,
                             from: Int = 0, callback: ItemClick? = null) {
        // Unlike a direct call to initAndShowFirstRechargePop, this shows nothing unless all three
        // account checks pass.
        if (isShowHighLevelMallFirstRechargeType()) {
            initAndShowFirstRechargePop(manager, viewGroup, showAnim, textFlag,
                closeFlag, from, callback)
        }
    }

    /**
     * @param showAnim 此页面首充弹窗的客户端首次展示动画控制。true有动画，false无动画
     *
     */
    @Synchronized
    @JvmOverloads
    fun initAndShowFirstRechargePop(
        manager: PageManager, viewGroup: ViewGroup?, showAnim: Boolean,
        textFlag: Boolean, closeFlag: Boolean, from: Int = 0, callback: ItemClick? = null) {
        if (!AccountUtils.isFirstRechargeEnabled()) {
            return
        }

        if (viewGroup == null) {
            return
        }

        // This is a re-entry guard: a second call while a show is in progress returns at once.
        // @Synchronized makes the check and the set below happen as one step across threads.
        if (firstRechargeShow) {
            return
        }
        firstRechargeShow = true

        // Kotlin parameters are read-only, so a local copy is needed to override the flag.
        var showAnim = showAnim

        //非高级首充时强制不播放动画
        if (showAnim && !AccountUtils.isPremiumFirstRecharge()) {
            showAnim = false
        }

        if (AccountUtils.isPremiumFirstRecharge() && showAnim) {
            if (AccountUtils.isHighLevelMallFirstRecharge(true)) {
                //播放首充动画
                val url = AccountUtils.getMallFirstRechargeAnimation()
                // If the callback gets a player, playback starts and no dialog is shown from here.
                // A null player or the error callback falls back to showing the dialog directly
                // and then clears the guard.
                LRMp4Util.playMp4Gift(url, viewGroup, 1, { mediaPlayer ->

                    if (mediaPlayer != null) {
                        mediaPlayer.playWhenReady = true
                    } else {
                        //视频无
                        initAndShowFirstRechargePop(manager, textFlag, closeFlag, from, callback)
                        firstRechargeShow = false
                    }

                }, { _ ->
                    initAndShowFirstRechargePop(manager, textFlag, closeFlag, from, callback)
                    firstRechargeShow = false
                }, false, 1f)
            } else {
                // The high-level mall check failed, so the dialog is shown with no animation.
                initAndShowFirstRechargePop(manager, textFlag, closeFlag, from, callback)
                firstRechargeShow = false
            }
        } else {
            initAndShowFirstRechargePop(manager, textFlag, closeFlag, from, callback)
            firstRechargeShow = false
        }

    }

    /**
     * Reports statistics and shows the dialog, but checks neither the guard nor the enabled flag,
     * so callers must do that. The premium statistic is saved only when premium first recharge is
     * on, while the gift-backpack report is saved on every call.
     */
    fun initAndShowFirstRechargePop(manager: PageManager,
                                    textFlag: Boolean, closeFlag: Boolean,
                                    from: Int = 0,
                                    callback: ItemClick?) {
        if (AccountUtils.isPremiumFirstRecharge()) {
            ClientStatisticsReporter.saveStatistics("firstcharge_premium_show", from)
        }

        Logger.d("LiveGiftHolder", "LiveGiftHolder initAndShowFirstRechargePop is run")
        ClientStatisticsReporter.saveFirstRechargeGiftBackpackClick()
        if (buildDialog == null)
            buildDialog = FirstRechargeDialog()
        buildDialog.show(manager, manager.context, true, textFlag, closeFlag, from,
            callback)
        GiftHolder.pendingFirstRecharge = false
    }

    /**
     * Marked volatile so that a reset made from the player callbacks is seen by threads entering
     * the synchronized method.
     */
    @Volatile
    private var firstRechargeShow: Boolean = false
}
