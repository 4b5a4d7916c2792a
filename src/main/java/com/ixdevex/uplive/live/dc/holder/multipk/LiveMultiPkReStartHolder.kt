/*
 * Shows a bottom popup that asks the local user to accept or reject a request to restart a
 * multi-PK match, and sends the answer through the live multi-PK API. onReStart shows the popup,
 * except in game-mode rooms, where it rejects the request straight away. The popup is built once
 * and reused. A countdown runnable posted on the manager rewrites the reject button label every
 * second and rejects silently when it reaches zero. Accepting, rejecting, dismissing and release
 * all remove that runnable, so a tick cannot fire after the popup has closed.
 */
package com.ixdevex.uplive.live.dc.holder.multipk

import android.content.res.Configuration
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.aig.image.core.view.PPImageView
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.manager.info.RoomInfoManager
import com.ixdevex.uplive.live.model.MultiPkReStart
import com.ixdevex.uplive.live.utils.MultiPkUtils
import com.ixdevex.uplive.utils.CrashReport
import com.ixdevex.uplive.utils.ListUtils
import com.ixdevex.uplive.widget.PopupWindowUtils

import com.ixdevex.uplive.live.dc.holder.BaseLiveHolder
import com.ixdevex.uplive.live.base.BaseLiveManager
import unnamed.Logger
import unnamed.SafeClickListener
import unnamed.StringUtils

import java.util.Locale

/**
 * The select holder supplies the manager and also the view that anchors the popup.
 */
class LiveMultiPkReStartHolder(val mSelectHolder: LivePkTypeSelectHolder) : BaseLiveHolder(mSelectHolder.manager) {
    private var reStartPop: PopupWindow? = null
    private var contentView: View? = null
    /**
     * Whole seconds left in the countdown; startReStartCountDown overwrites it on each request.
     */
    private var reStartLeftTime = 10
    fun onReStart(reStart: MultiPkReStart) {
        // Game-mode rooms never show the popup; the request is rejected with a toast on failure.
        if (!RoomInfoManager.isGameModeRoom()) {
            showReStartPop(reStart)
        } else {
            rejectReStart()
        }
    }

    override fun release() {
        super.release()
        // Drops any pending countdown tick so it cannot run on a released holder.
        manager.removeCallbacks(reStartRunnable)
    }

    private fun acceptReStart() {
        RoomInfoManager.multiPk.pkInfo.pkStatus?.multiPkUuid?.let {
            val api = getBaseLiveManager()?.getLiveMultiPkApi() ?: return
            manager.showloading()
            // Action code 2 means accept; the reply clears loading and stops the countdown
            // whatever the result, and closes the popup only on success.
            api.sendMultiPkAction(2, it) { response ->
                manager.dismissLoading()
                manager.removeCallbacks(reStartRunnable)
                if (response?.isSuccess == true) {
                    dismissPop()
                } else if (response != null) {
                    MultiPkUtils.showToastWithCode(manager, response.code)
                }
            }
        }
    }

    /**
     * Initial the pop window for hint mutil-pk
     */
    private fun initApplyPop() {
        // The view and listeners are created on the first call only; later requests reuse them and
        // only reset the views' visibility and text.
        if (reStartPop == null) {
            contentView = LayoutInflater.from(manager.context).inflate(R.layout.live_pk_multi_invited_pop, null, false)
            contentView?.setOnClickListener { _ ->
                dismissPop()
            }
            contentView?.findViewById<Button>(R.id.btnReject)?.setOnClickListener(object : SafeClickListener() {
                override fun onClicked(v: View?) {
                    rejectReStart()
                }
            })

            contentView?.findViewById<Button>(R.id.btnAccept)?.setOnClickListener(object : SafeClickListener() {
                override fun onClicked(v: View?) {
                    acceptReStart()
                }
            })


            contentView?.findViewById<View>(R.id.viewTop)?.setOnClickListener {
                Logger.debug("LiveMultiPkOneMoreGameHolder viewTop Click")
            }

            reStartPop = PopupWindowUtils.buildPop(contentView, -1, -2)
            // Outside touches do not close the popup, so it closes only through its buttons, a tap
            // on its content or the countdown.
            reStartPop?.isOutsideTouchable = false
            reStartPop?.setOnDismissListener {
                // Hides the conference hint on every dismiss, so each later show starts without
                // it.
                contentView?.findViewById<LinearLayout>(R.id.llConferenceHint)?.setVisibility(View.GONE)
            }
        }
    }

    private fun rejectReStart(showToast: Boolean = true) {
        manager.showloading()
        // Action code 3 means reject; the countdown passes showToast false so a timeout rejection
        // fails quietly.
        getBaseLiveManager()?.getLiveMultiPkApi()?.sendMultiPkAction(3, RoomInfoManager.multiPk.pkInfo.pkStatus?.multiPkUuid) { response ->
            manager.dismissLoading()
            manager.removeCallbacks(reStartRunnable)
            if (response?.isSuccess == true) {
                dismissPop()
            } else if (showToast && response != null) {
                MultiPkUtils.showToastWithCode(manager, response.code)
            }
        }
    }

    /**
     * Dismiss the popWindow that call the [PopupWindow.dismiss]
     */
    fun dismissPop(popupWindow: PopupWindow?) {
        manager.removeCallbacks(reStartRunnable)
        // The countdown is cancelled even when there is nothing to dismiss or the activity is
        // finishing.
        if (popupWindow != null && popupWindow.isShowing && !manager.context.isFinishing) {
            popupWindow.dismiss()
        }
    }

    /**
     * Dismiss reStart Pop
     */
    fun dismissPop() {
        dismissPop(reStartPop)
    }

    /**
     * Show popWindow at the LivePkTypeSelectHolder's view bottom
     */
    private fun showPopAtBottom(popupWindow: PopupWindow?) {
        // A popup that is already showing stays open, while its countdown still restarts.
        if (popupWindow != null && !popupWindow.isShowing && !manager.context.isFinishing) {
            popupWindow.showAtLocation(mSelectHolder.view, Gravity.BOTTOM, 0, 0)
        }
    }

    /**
     * Show reStart pop window
     */
    private fun showReStartPop(reStart: MultiPkReStart?) {
        Logger.debug("showReStartPop reStart = $reStart")
        // A request without user info is ignored and no popup appears.
        val invitedUser = reStart?.userInfo ?: return
        try {
            initApplyPop()
            // Hides the rows this shared invite layout uses for other prompts and shows only the
            // hint and title.
            contentView?.findViewById<LinearLayout>(R.id.llConferenceHint)?.visibility = View.GONE
            contentView?.findViewById<LinearLayout>(R.id.llName)?.visibility = View.GONE
            contentView?.findViewById<PPImageView>(R.id.sdAvatar)?.visibility = View.GONE
            contentView?.findViewById<TextView>(R.id.tvHint)?.visibility = View.VISIBLE
            contentView?.findViewById<TextView>(R.id.title)?.text = StringUtils.format(manager.getString(R.string.uplive940_teampk_45), invitedUser.username)

            showPopAtBottom(reStartPop)

            startReStartCountDown(reStart)
            // The width is applied after showing so the popup spans the full screen width.
            updatePopWidth(reStartPop)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * The reStart CountDown, if CountDown 0 will reject the reStart
     */
    private fun startReStartCountDown(reStart: MultiPkReStart?) {
        // The timeout is in milliseconds and is truncated to seconds, for example 15500 gives 15;
        // a null request or timeout gives 10.
        reStartLeftTime = (reStart?.timeout ?: 10000) / 1000
        // Removing before posting keeps a repeated request from running two ticks at once.
        manager.removeCallbacks(reStartRunnable)
        manager.post(reStartRunnable)
    }

    private fun updatePopWidth(invitedPop: PopupWindow?) {
        try {
            if (invitedPop?.contentView != null) {
                invitedPop.update(ListUtils.getScreenWidth(manager.context), -1)
            }
        } catch (e: Exception) {
            Logger.debug(e.message)
            CrashReport.report(e)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        try {
            // Recomputes the width after a rotation, because the screen width has changed.
            updatePopWidth(reStartPop)
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * Close oneMoreGame popWindow and send reject to the peer
     */
    fun closeOneMoreGamePopAndReject() {
        // Acts only while the popup is visible and the activity is alive.
        if (reStartPop != null && reStartPop?.isShowing == true && !isActivityFinished()) {
            rejectReStart()
            reStartPop?.dismiss()
            manager.removeCallbacks(reStartRunnable)
        }
    }

    var reStartRunnable: Runnable = object : Runnable {
        override fun run() {
            // The first tick is posted with no delay and decrements before it draws, so a
            // 10-second timeout shows 9 at once, then counts down once every 1000 ms until it
            // reaches 0.
            reStartLeftTime--
            contentView?.findViewById<Button>(R.id.btnReject)?.text = String.format(Locale.US, manager.getString(R.string.live_pk_reject_invite), reStartLeftTime)
            if (reStartLeftTime > 0) {
                manager.postDelayed(this, 1000)
            } else {
                rejectReStart(false)
                dismissPop()
                manager.removeCallbacks(this)
            }
        }
    }
    /**
     * Null when the manager is not a BaseLiveManager, in which case no API call is made.
     */
    private fun getBaseLiveManager() = (manager as? BaseLiveManager)
}
