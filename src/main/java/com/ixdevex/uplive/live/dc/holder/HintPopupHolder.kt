/*
 * Manages one-time hint popups over a live room: a full-screen "for show" multi hint, a "for
 * watch" multi hint whose click area is placed from a FrameRequest event, and a bouncing
 * scroll-switch hint. Entry points set gate flags and then call checkAndShowHints, which reloads
 * the user's hint preferences on an IO thread and, back on the main thread, shows at most one
 * popup by priority. Each popup's dismiss listener calls checkAndShowHints again, so closing one
 * hint lets the next eligible one appear. Every created popup goes into popList, and isLandscape
 * reports true while any of them is showing, which blocks further hints. Showing a hint also
 * disables its preference so later checks skip it.
 */
package com.ixdevex.uplive.live.dc.holder

import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.aig.ludoup.R
import com.ixdevex.uplive.widget.RippleBackground

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import unnamed.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

import kotlin.math.max

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.CollectionUtils
import unnamed.ConstantsHolder
import unnamed.EventBusUtils
import unnamed.FrameRequest
import unnamed.GameMode
import unnamed.HintPopup
import unnamed.LiveManager
import unnamed.NetworkUtils
import unnamed.UserPreferences

class HintPopupHolder : BaseLiveHolder {

    /**
     * Popups are appended here and never removed; the list is scanned by isLandscape and dismissed
     * in releaseHolder and onStageChange.
     */
    private val popList = ArrayList<HintPopup>()

    /**
     * These three flags are overwritten from UserPreferences by loadHintSettings on every
     * checkAndShowHints run.
     */
    private var shouldHintMultiVideo = false
    private var shouldHintMultiVoice = false
    private var shouldShowHintForShow = false
    /**
     * Read from preferences in the constructor and cleared once the scroll hint is shown or marked
     * shown.
     */
    private var scrollSwitchHint = true

    /**
     * Gates opened by callers (requestShowHintsForShow, onMultiHintEvent) and closed right after
     * the matching hint is shown.
     */
    private var canShowMultiHintForShow = false
    private var canShowMultiHintForWatch = false
    /**
     * Created in the scroll hint's onLayout and cancelled in its onShow.
     */
    var animator: ObjectAnimator? = null

    /**
     * Last event received; its x, y, width, height and type place and choose the watch hint.
     */
    private var multiHintEvent: FrameRequest? = null

    constructor(liveManager: LiveManager?) : super(liveManager) {
        scrollSwitchHint = UserPreferences.isLiveScrollOn()
    }

    override fun isMiniMode(): Boolean {
        return true
    }


    /**
     * Builds a plain popup from a layout and content resource, registers it in popList and re-runs
     * checkAndShowHints when it is dismissed.
     */
    private fun showPopup(layout: Int, content: Int) {
        val popup = HintPopup(
                HintPopup.PopupBuilder(manager, view, layout, content,
                        PopupWindow.OnDismissListener {
                            onShowPopupDismissed(this)
                        }))
        popList.add(popup)
        popup.show()
    }

    //弹窗关闭后尝试显示其他弹窗
    private fun onShowPopupDismissed(holder: HintPopupHolder) = holder.checkAndShowHints()

    /**
     * Clicking llHandleClick posts a ConstantsHolder event; the preference and gate are cleared
     * right after showing.
     */
    private fun showHintForShow() {
        val popup = HintPopup(HintPopup.PopupBuilder(manager, view, R.layout.live_multi_hint_for_show_pop, 0, PopupWindow.OnDismissListener { onShowHintDismissed(this) }).also {
            it.setFullScreen(true)
            it.setClickViewId(R.id.llHandleClick)
            it.setListener(object : HintPopup.PopupListener {
                override fun onLayout(popup: View) = Unit

                override fun onAction() {
                    EventBusUtils.post(ConstantsHolder())
                }

                override fun onShow() = Unit
            })
        })
        popList.add(popup)
        popup.show()
        UserPreferences.disableMultiHintForShow()
        canShowMultiHintForShow = false
    }

    //弹窗关闭后尝试显示其他弹窗
    private fun onShowHintDismissed(holder: HintPopupHolder) = holder.checkAndShowHints()

    /**
     * A type of 0 selects the video text and preference, and any other value selects voice; the
     * layout depends on whether gameMode is a room mode.
     */
    private fun showHintForWatch(type: Int) {
        val layout = if (GameMode.GameModeRegistry.isRoomMode(gameMode)) {
            R.layout.live_multi_hint_for_watch_game_pop
        } else {
            R.layout.live_multi_hint_for_watch_pop
        }

        // Captured by the closures: set in onLayout, so the dismiss listener stops that same
        // ripple, or does nothing if onLayout never ran.
        var rbHint: RippleBackground? = null

        val builder = HintPopup.PopupBuilder(manager, view, layout, 0,
                PopupWindow.OnDismissListener {
                    onWatchHintDismissed(this, rbHint)
                })

        builder.setHintTextRes(if (type == 0) R.string.multi_hint_watch_video else R.string.multi_hint_watch_voice)
        builder.setHintTextViewId(R.id.tvHintDes)
        builder.setFullScreen(true)
        builder.setClickViewId(R.id.llHandleClick)
        builder.setListener(object : HintPopup.PopupListener {
            override fun onLayout(popup: View) {
                // 点击区域对齐到事件给出的位置与尺寸,状态栏高度需扣除
                val llHandleClick = popup.findViewById<View>(R.id.llHandleClick)

                // The event y is reduced by the status bar height and clamped at 0, e.g. y=400
                // with a 60px bar gives 340, and y=30 gives 0.
                val hintY = (multiHintEvent?.y ?: 0f) - NetworkUtils.getStatusBarHeight(builder.manager.context)
                llHandleClick.x = multiHintEvent?.x ?: 0f
                llHandleClick.y = max(hintY, 0f)

                val lp = llHandleClick.layoutParams as FrameLayout.LayoutParams
                // Without an event the area is a third of the screen width, e.g. 360x360 on a
                // 1080px-wide screen.
                lp.width = multiHintEvent?.width ?: (NetworkUtils.getScreenWidth(builder.manager.context) / 3)
                lp.height = multiHintEvent?.height ?: (NetworkUtils.getScreenWidth(builder.manager.context) / 3)
                llHandleClick.layoutParams = lp

                rbHint = popup.findViewById(R.id.rbHint)
                rbHint?.startRippleAnimation()

                val tvHintDes = popup.findViewById<View>(R.id.tvHintDes) as TextView
                // The text sits below the event y by a third of the screen width plus fifteen_dp,
                // e.g. 400 + 360 + fifteen_dp on a 1080px screen, whatever the event height is.
                tvHintDes.y = (multiHintEvent?.y ?: 0f) + (NetworkUtils.getScreenWidth(builder.manager.context) / 3) + builder.manager.getDimenForPixSize(R.dimen.fifteen_dp)
            }

            override fun onAction() {
                EventBusUtils.post(ConstantsHolder())
            }

            override fun onShow() = Unit
        })

        val popup = HintPopup(builder)
        popList.add(popup)
        popup.show()
        if (type == 0) UserPreferences.disableMultiHintVideo() else UserPreferences.disableMultiHintVoice()
        canShowMultiHintForWatch = false
    }

    //弹窗关闭后尝试显示其他弹窗
    private fun onWatchHintDismissed(holder: HintPopupHolder, rbHint: RippleBackground?) {
        holder.checkAndShowHints()
        rbHint?.stopRippleAnimation()
    }


    //弹窗关闭后尝试显示其他弹窗
    private fun onScrollHintDismissed(holder: HintPopupHolder) = holder.checkAndShowHints()

    /**
     * Runs on the IO scheduler and emits no value, only onComplete, so the observer does its work
     * in onComplete.
     */
    private fun loadHintSettings(holder: HintPopupHolder, emitter: ObservableEmitter<Boolean>) {
        holder.shouldHintMultiVideo = UserPreferences.isMultiHintVideo()
        holder.shouldHintMultiVoice = UserPreferences.isMultiHintVoice()
        holder.shouldShowHintForShow = UserPreferences.isMultiHintForShow()
        emitter.onComplete()
    }

    fun requestShowHintsForShow() {
        // The gate opens only in multi-live, but the check runs either way and can still show
        // other eligible hints.
        if (isMultiLive) canShowMultiHintForShow = true
        checkAndShowHints()
    }

    /**
     * Marks the scroll hint as seen without showing it, writing the preference only the first
     * time.
     */
    fun markScrollSwitchHintShown() {
        if (scrollSwitchHint) {
            scrollSwitchHint = false
            UserPreferences.disableLiveScroll()
        }
    }

    override fun releaseHolder() {
        super.releaseHolder()
        if (popList.isNotEmpty()) {
            for (popup in popList) {
                // Popups are not dismissed when the activity is already finishing.
                if (!manager.context.isFinishing) {
                    popup.dismiss()
                }
            }
        }
    }

    /**
     * Returns true only when the hint was shown: portrait, not yet shown and not a guest live; the
     * preference is disabled before showing.
     */
    fun showScrollSwitchHint(): Boolean {
        if (!isLandscape() && scrollSwitchHint && !isGuestLive()) {
            UserPreferences.disableLiveScroll()
            val popup = HintPopup(HintPopup.PopupBuilder(manager, view, R.layout.live_hint_scroll_switch, 0, PopupWindow.OnDismissListener { onScrollHintDismissed(this) }).also {
                it.setListener(object : HintPopup.PopupListener {
                    override fun onLayout(view: View) {
                        // Over 2000 ms the view rises 300px by 500 ms, returns by 800 ms, rests
                        // until 1200 ms, rises again by 1500 ms and settles at 2000 ms.
                        val pvhY = PropertyValuesHolder.ofKeyframe("translationY",
                                Keyframe.ofFloat(0f, 0f),
                                Keyframe.ofFloat(0.25f, -300f),
                                Keyframe.ofFloat(0.4f, 0f),
                                Keyframe.ofFloat(0.6f, 0f),
                                Keyframe.ofFloat(0.75f, -300f),
                                Keyframe.ofFloat(1f, 0f))
                        animator = ObjectAnimator.ofPropertyValuesHolder(view, pvhY)
                        animator?.duration = 2000
                        animator?.start()
                    }

                    override fun onAction() = Unit

                    // Cancels the bounce started in onLayout when the popup's onShow callback
                    // fires.
                    override fun onShow() {
                        animator?.cancel()
                    }
                })
            })
            popList.add(popup)
            popup.show()
            scrollSwitchHint = false
            return true
        }
        return false
    }

    /**
     * Any showing popup counts as a higher-priority overlay, so checkAndShowHints and
     * showScrollSwitchHint do nothing while one is visible.
     */
    override fun isLandscape(): Boolean {
        if (CollectionUtils.isNotEmpty(popList)) {
            for (pop in popList) {
                if (pop.isShowing()) {
                    return true
                }
            }
        }
        return super.isLandscape()
    }

    override fun onStageChange(visibility: Int) {
        super.onStageChange(visibility)
        if (CollectionUtils.isNotEmpty(popList))
            for (pop in popList) {
                pop.dismiss()
            }
    }


    /**
     * Delivered on the main thread; stores the region and opens the watch gate before checking.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMultiHintEvent(event: FrameRequest) {
        multiHintEvent = event
        canShowMultiHintForWatch = true
        checkAndShowHints()
    }


    /**
     * Every call starts a fresh load; the subscription is not kept, and errors are ignored.
     */
    fun checkAndShowHints() {

        Observable.create<Boolean> { loadHintSettings(this, it) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Boolean> {
                    override fun onSubscribe(d: Disposable) = Unit

                    override fun onNext(t: Boolean) = Unit

                    override fun onError(e: Throwable) = Unit

                    override fun onComplete() {
                        //如果有高优先级浮层显示,不显示较低优先级浮层
                        if (isLandscape()) return

                        // The for-show hint outranks the watch hints and ends the check once
                        // shown.
                        if (canShowMultiHintForShow && shouldShowHintForShow) {
                            showHintForShow()
                            return
                        }

                        //连麦提示优先级较低
                        //如果正在连麦,不显示连麦提示
                        if (isGuestLive() || isSelfLive) return

                        if (canShowMultiHintForWatch) {
                            // When isLiveFlagS is true, no watch hint is shown and only
                            // canShowMultiHintForShow is cleared; canShowMultiHintForWatch stays
                            // set.
                            if (isLiveFlagS()) {
                                canShowMultiHintForShow = false
                            } else if (multiHintEvent?.type == 0 && shouldHintMultiVideo) {
                                showHintForWatch(0)
                            } else if (multiHintEvent?.type == 1 && shouldHintMultiVoice) {
                                showHintForWatch(1)
                            }
                        }
                    }
                })
    }
}
