/*
 * Shows one-time guidance popups on a live room page: a swipe-to-switch-room hint and, in
 * multi-person rooms, a hint pointing at the multi-person control. Events such as the
 * ShowMultiHint bus event and onLiveStartSuccess set permission flags and then call
 * gestureLiveHint, which reads stored account flags on an IO thread and picks at most one hint on
 * the main thread. Every popup goes into popList, and each popup's dismiss listener calls
 * gestureLiveHint again, so closing one hint can lead to the next. popList also answers isPopShow,
 * and its popups are dismissed on orientation change and when the show finishes.
 */
package com.ixdevex.uplive.live.dc.holder

import android.animation.ObjectAnimator
import android.view.View
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.aig.image.core.view.PPImageView
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.dc.holder.pop.LiveHintPop
import com.ixdevex.uplive.live.manager.info.RoomInfoManager
import com.ixdevex.uplive.live.model.ShowMultiConfigDialog
import com.ixdevex.uplive.live.model.ShowMultiHint
import com.ixdevex.uplive.live.utils.LiveRemoteResourceUtils
import com.ixdevex.uplive.live.widget.RippleBackground
import com.ixdevex.uplive.utils.ListUtils
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AccountUtils
import com.ixdevex.uplive.live.dc.holder.BaseLiveHolder
import unnamed.EventBusUtils
import unnamed.FeatureFlags
import unnamed.NetworkUtils2
import unnamed.PageManager

//滑动切换及多人模式引导提示
class LiveGestureHintHolder constructor(manager: PageManager?) : BaseLiveHolder(manager) {

    /**
     * The swipe hint popup, kept so the delayed dismissScrollHint runnable can close it.
     */
    var scrollPop: LiveHintPop? = null
    /**
     * These three are written inside gestureLiveHint's IO step and read in its onComplete on the
     * main thread.
     */
    private var shouldHintMultiVideo = false
    private var shouldHintMultiVoice = false
    private var shouldShowHintForShow = false
    /**
     * True while the swipe hint may still be shown; it is cleared once the hint is shown or the
     * user has already scrolled.
     */
    private var scrollSwitchHint = true


    //是否可以隐式的显示
    private var canShowMultiHintForShow = false
    /**
     * Set by the ShowMultiHint event and cleared once the watch-side hint has been shown.
     */
    private var canShowMultiHintForWatch = false
    /**
     * The last ShowMultiHint event; it supplies the hint type and the target rectangle (x, y,
     * width, height) used to place the watch popup.
     */
    private var multiHint: ShowMultiHint? = null

    /**
     * Every popup this holder creates is added here; isPopShow scans the list and the orientation
     * and finish handlers dismiss each entry.
     */
    private var popList = arrayListOf<LiveHintPop>()

    init {
        scrollSwitchHint = AccountUtils.scrollSwitchHintEnabled()
    }

    /**
     * Returning true registers the holder on the event bus, which onMultiHintEvent needs in order
     * to be called.
     */
    override fun canRegisterEventBus(): Boolean = true

    /**
     * MAIN mode delivers the event on the main thread, the same thread on which onComplete reads
     * these flags.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMultiHintEvent(event: ShowMultiHint) {
        multiHint = event
        canShowMultiHintForWatch = true
        gestureLiveHint()
    }

    /**
     * The host-side multi hint is enabled only when the room is a multi-person room.
     */
    fun onLiveStartSuccess() {
        if (isMultiLiveRoom()) {
            canShowMultiHintForShow = true
        }
        gestureLiveHint()
    }

    fun gestureLiveHint() {
        // The source emits no items and only completes, so all the decision logic lives in
        // onComplete, which runs on the main thread after the IO reads.
        Observable.create<Boolean> {
            shouldHintMultiVideo = AccountUtils.isHintMultiVideo()
            shouldHintMultiVoice = AccountUtils.isHintMultiVoice()
            shouldShowHintForShow = AccountUtils.isShowHintForShow()
            it.onComplete()
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Boolean> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onError(e: Throwable) {
                    }

                    override fun onNext(t: Boolean) {
                    }

                    override fun onComplete() {
                        // Only one hint is shown at a time; a hint blocked here can appear later,
                        // because each popup's dismiss listener calls gestureLiveHint again.
                        if (isAnyPopShow()) return
                        if (isLandscape()) return
                        //展示时按展示的提示逻辑走
                        if (isShowOrWatch) {
                            // All four conditions must hold: the room allowed it, the feature flag
                            // does not disable it, the account flag allows it, and it has not
                            // already been shown.
                            if (canShowMultiHintForShow && !FeatureFlags.multiHintDisabled && shouldShowHintForShow && !AccountUtils.isMultiHintShown()) {
                                showMultiHintForShow()
                            }
                        } else {//观看模式下首先检查多人的提示
                            if (canShowMultiHintForWatch) {
                                // While the IM list is showing, the watch hint is skipped;
                                // canShowMultiHintForWatch stays true, so a later call can still
                                // show it.
                                var isShowIMList = isShowIMList()
                                if (isShowIMList) {
                                    canShowMultiHintForShow = false
                                } else {
                                    // Type 0 selects the video hint and type 1 the voice hint; any
                                    // other type, or a null multiHint, shows nothing.
                                    if (multiHint?.multiHintType == 0 && shouldHintMultiVideo) {
                                        showMultiHintForWatch(0)
                                    } else if (multiHint?.multiHintType == 1 && shouldHintMultiVoice) {
                                        showMultiHintForWatch(1)
                                    }
                                }
                            }
                        }
                    }
                })
    }

    /**
     * Builds a plain hint popup from a layout and a text resource, tracks it in popList, and
     * re-runs gestureLiveHint when it is dismissed.
     */
    private fun showHint(layoutResId: Int, hintContentResId: Int) {
        var param = LiveHintPop.LiveHintParam(manager, view, layoutResId, hintContentResId, PopupWindow.OnDismissListener {
            gestureLiveHint()
        })
        var liveHintPop: LiveHintPop = LiveHintPop(param)
        popList.add(liveHintPop)
        liveHintPop.show()
    }

    private fun showMultiHintForShow() {
        RoomInfoManager.roomConfig?.baseLiveDC?.bottomHolder()?.showNewMoreBtnHint()
        // Clearing the flag limits this path to once per onLiveStartSuccess in a multi-person
        // room.
        canShowMultiHintForShow = false
    }

    private fun showMultiHintForWatch(hintType: Int) {
        var rbHint: RippleBackground? = null
        // rbHint is assigned in onShow, so this listener acts on it only if the popup got as far
        // as being shown.
        var param = LiveHintPop.LiveHintParam(manager, view, R.layout.live_multi_hint_for_watch_pop, 0, PopupWindow.OnDismissListener {
            gestureLiveHint()
            rbHint?.stopRippleAnimation()
        })
        param.setHintTextResId(if (hintType == 0) R.string.multi_hint_watch_video else R.string.multi_hint_watch_voice)
        param.setHintTextViewResId(R.id.tvHintDes)
        param.setBackGroudClickDismiss(true)
        param.setSelfHandleClickResId(R.id.llHandleClick)
        param.setHintListener(object : LiveHintPop.HintListener {
                    override fun onViewInit(view: View) {

                    }

                    override fun onShow(view: View) {
                        val llHandleClick = view.findViewById<View>(R.id.llHandleClick)
                        // Subtracts the status bar height to move the target's y into the popup's
                        // frame, clamped at zero: for y = 40 and a 60 px bar, the result is -20,
                        // so 0 is used.
                        val screenHeightY = (multiHint?.y ?: 0F) - NetworkUtils2.statusBarHeight(param.getManager().context)
                        llHandleClick.x = multiHint?.x ?: 0F
                        llHandleClick.y = Math.max(screenHeightY, 0F)
                        val layoutParams = llHandleClick.layoutParams as FrameLayout.LayoutParams
                        // Without an event, width and height default to a third of the screen
                        // width, for example 360 px on a 1080 px screen.
                        layoutParams.width = (multiHint?.width ?: (NetworkUtils2.screenWidth(param.getManager().context) / 3))
                        layoutParams.height = (multiHint?.height ?: (NetworkUtils2.screenWidth(param.getManager().context) / 3))
                        llHandleClick.layoutParams = layoutParams
                        rbHint = view.findViewById<RippleBackground>(R.id.rbHint)
                        rbHint?.startRippleAnimation()

                        val tvHintDes = view.findViewById<TextView>(R.id.tvHintDes)
                        // Places the description below the target: y plus a third of the screen
                        // width plus 15dp, for example 500 + 360 + 15dp on a 1080 px screen.
                        tvHintDes.y = (multiHint?.y ?: 0F) + NetworkUtils2.screenWidth(param.getManager().context) / 3 + param.getManager().getDimenForPixSize(R.dimen.fifteen_dp)
                    }

                    override fun onBeforeDismiss() {
                    }

                    // A tap on the target area asks for the multi-person config dialog through the
                    // event bus.
                    override fun onSelfHandleViewClick() {
                        EventBusUtils.post(ShowMultiConfigDialog())
                    }
                })
        var liveHintPop: LiveHintPop = LiveHintPop(param)
        popList.add(liveHintPop)
        liveHintPop.show()
        // The shown mark is stored separately for the video hint and the voice hint.
        if (hintType == 0) {
            AccountUtils.markMultiHintWatchVideoShown()
        } else {
            AccountUtils.markMultiHintWatchVoiceShown()
        }
        canShowMultiHintForWatch = false
    }

    /**
     * Cancelled in the swipe hint's onBeforeDismiss.
     */
    var animator: ObjectAnimator? = null

    //show scroll switch hint.
    fun showScrollHint(): Boolean {
        if (isPopShow()) return false
        if (scrollSwitchHint && !isLandscape()) {
            // The hint is marked as shown before display, so it counts even if the popup closes at
            // once.
            AccountUtils.markScrollHintShown()
            var param = LiveHintPop.LiveHintParam(manager, view, R.layout.live_hint_scroll_switch, 0, PopupWindow.OnDismissListener {
                gestureLiveHint()
            })
            param.setHintListener(object : LiveHintPop.HintListener {
                override fun onViewInit(view: View) {
                    var ivScroll = view.findViewById<PPImageView>(R.id.ivScroll)
                    ivScroll.setAutoPlayUrl(LiveRemoteResourceUtils.GESTURE_ICON_ON_SCROLL)
                }

                override fun onShow(view: View) {
                }

                override fun onBeforeDismiss() {
                    animator?.cancel()
                }

                override fun onSelfHandleViewClick() {
                }
            }
            )
            var liveHintPop: LiveHintPop = LiveHintPop(param)
            popList.add(liveHintPop)
            scrollPop = liveHintPop
            liveHintPop.show()
            // The hint closes itself after 3000 ms; release removes this callback.
            manager.postDelayed(dismissScrollHint, 3000)
            scrollSwitchHint = false
            return true
        }
        return false
    }

    /**
     * Dismissing the popup fires its listener, which calls gestureLiveHint, so a multi-person hint
     * can follow the swipe hint.
     */
    private val dismissScrollHint = Runnable { scrollPop?.dismiss() }

    /**
     * True if any tracked popup is showing or the base class reports a popup.
     */
    override fun isPopShow(): Boolean {
        var isShow = false
        if (ListUtils.isNotEmpty(popList)) {
            for (it in popList) {
                if (it.isShowing()) {
                    isShow = true
                    break
                }
            }
        }
        return isShow || super.isPopShow()
    }

    /**
     * A real scroll makes the swipe hint unnecessary, so it is disabled and marked as shown only
     * once.
     */
    fun setHasScroll() {
        if (scrollSwitchHint) {
            scrollSwitchHint = false
            AccountUtils.markScrollHintShown()
        }
    }

    /**
     * Rotating dismisses every tracked popup; their listeners call gestureLiveHint, which returns
     * early while the screen is landscape.
     */
    override fun setViewVisibilityOnOrientationChanged(visibility: Int) {
        super.setViewVisibilityOnOrientationChanged(visibility)
        if (ListUtils.isNotEmpty(popList)) {
            for (it in popList) {
                it.dismiss()
            }
        }
    }


    override fun release() {
        super.release()
        // Stops the pending auto-dismiss from running after release.
        manager.removeCallbacks(dismissScrollHint)
    }

    override fun onShowFinish() {
        super.onShowFinish()
        if (popList.isNotEmpty()) {
            for (it in popList) {
                // Popups are not dismissed while the activity is finishing.
                if (manager.getContext().isFinishing.not()) {
                    it.dismiss()
                }
            }
        }
    }
}
