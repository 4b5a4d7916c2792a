/*
 * Shows a bottom popup when another anchor applies to join a multi-person PK, lets the host accept
 * or reject it, and rejects it automatically when a countdown runs out. onReceiveApply is the
 * entry point: game-mode rooms reject at once, and otherwise showApplyPop checks the application
 * against RoomInfoManager. If it passes, the popup is built on first use, filled with the
 * applicant's details, shown, given the screen width, and the countdown starts. applyRunnable
 * ticks once a second on the manager's handler and rejects without a toast at zero. Accept and
 * reject both send sendApplyResult with the applicant's uid and multiId from applyInfo, and close
 * the popup and cancel the countdown in their callbacks.
 */
package com.ixdevex.uplive.live.dc.holder.multipk

import android.content.res.Configuration
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.aig.image.core.view.PPImageView
import com.ixdevex.garuda.chatroom.proto.ConnectorSystem
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.manager.info.RoomInfoManager
import com.ixdevex.uplive.live.model.LiveMsgModel
import com.ixdevex.uplive.live.model.MultiPkResponse
import com.ixdevex.uplive.live.utils.MultiPkUtils
import com.ixdevex.uplive.utils.CrashReport
import com.ixdevex.uplive.utils.ListUtils
import com.ixdevex.uplive.widget.PopupWindowUtils
import com.ixdevex.uplive.widget.ShapeTextView
import java.util.Locale
import com.ixdevex.uplive.live.dc.holder.BaseLiveHolder
import unnamed.ImageUrlUtils
import com.ixdevex.uplive.live.base.BaseLiveManager
import unnamed.LiveManager
import unnamed.Logger
import unnamed.SafeClickListener

/**
 * @description: 申请PK
 */
class LiveMultiPkApplyHolder(val mSelectHolder: LivePkTypeSelectHolder) : BaseLiveHolder(mSelectHolder.manager) {
    /**
     * Latest application, set in showApplyPop once it passes its validity check, so accept and
     * reject answer the applicant that was last accepted for display.
     */
    private var applyInfo: MultiPkResponse? = null
    private var applyPop: PopupWindow? = null
    private var contentView: View? = null

    /**
     * Seconds left before auto-reject; startApplyCountDown resets it to 10 for every new popup.
     */
    private var applyLeftTime = 10
    /**
     * Decrements before drawing, so the first tick, posted immediately, shows 9; ticks then run 8,
     * 7 … and the tick that reaches 0 rejects, about nine seconds after the popup appears.
     */
    var applyRunnable: Runnable = object : Runnable {
        override fun run() {
            applyLeftTime--
            contentView?.findViewById<Button>(R.id.btnReject)?.let {
                val rejectText = String.format(Locale.US, manager.getString(R.string.live_pk_reject_invite), applyLeftTime)
                it.text = rejectText
            }
            if (applyLeftTime > 0) {
                manager.postDelayed(this, 1000)
            } else {
                // showToast is false so a timed-out reject that fails stays silent.
                rejectApply(false)
                dismissPop()
                manager.removeCallbacks(this)
            }
        }
    }


    /**
     * The null check makes this idempotent; the same popup and listeners are reused for every
     * later application.
     */
    private fun initApplyPop() {
        if (applyPop == null) {
            contentView = LayoutInflater.from(manager.context).inflate(R.layout.live_pk_multi_invited_pop, null, false)
            contentView?.findViewById<TextView>(R.id.title)?.setText(R.string.uplive940_teampk_22)
            // Tapping the content closes the popup without sending any result, and dismissPop also
            // cancels the countdown, so no auto-reject follows.
            contentView?.setOnClickListener {
                dismissPop()
            }
            contentView?.findViewById<Button>(R.id.btnReject)?.setOnClickListener(object : SafeClickListener() {
                override fun onClicked(v: View?) {
                    rejectApply()
                }
            })
            contentView?.findViewById<Button>(R.id.btnAccept)?.setOnClickListener(object : SafeClickListener() {
                override fun onClicked(v: View?) {
                    acceptApply()
                }
            })
            // Giving this area its own listener stops taps on it from reaching the content view's
            // dismiss handler.
            contentView?.findViewById<View>(R.id.viewTop)?.setOnClickListener {
                Logger.log("LiveMultiPkApplyHolder viewTop Click")
            }
            applyPop = PopupWindowUtils.buildPop(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            applyPop?.isOutsideTouchable = false
            // The conference hint is hidden on every dismiss; showApplyPop sets it again on the
            // next show.
            applyPop?.setOnDismissListener {
                contentView?.findViewById<LinearLayout>(R.id.llConferenceHint)?.visibility = View.GONE
            }
        }
    }

    private fun rejectApply(showToast: Boolean = true) {
        manager.showloading()
        // 3: 拒绝邀请
        baseLiveManager?.multiPkApi?.sendApplyResult(3, applyInfo?.anchorModel?.uid ?: 0, applyInfo?.anchorModel?.multiId) {
            manager.dismissLoading()
            dismissPop()
            manager.removeCallbacks(applyRunnable)
            if (it == null || !it.isSuccess) {
                if (showToast && it != null) {
                    MultiPkUtils.showToastWithCode(manager, it.code, applyInfo?.anchorModel?.userName ?: "", true)
                }
            } else {
                // Only a successful reject is reported to the data center.
                baseLiveManager?.dataCenter?.onApplyRejected()
            }
        }
    }

    private fun acceptApply() {
        manager.showloading()
        // 2: 接受邀请
        baseLiveManager?.multiPkApi?.sendApplyResult(2, applyInfo?.anchorModel?.uid ?: 0, applyInfo?.anchorModel?.multiId) {
            manager.dismissLoading()
            dismissPop()
            manager.removeCallbacks(applyRunnable)
            if (it == null || !it.isSuccess) {
                if (it != null) {
                    MultiPkUtils.showToastWithCode(manager, it.code, applyInfo?.anchorModel?.userName ?: "", true)
                }
            } else {
                // The accept response is handed to the multi-PK state.
                RoomInfoManager.getMultiPk().appliedAccept(it)
                // If the room is still neither in multi PK nor connecting five seconds after a
                // successful accept, a check is logged.
                manager.postDelayed({
                    if (!RoomInfoManager.isMultiPkOrConnecting()) {
                        baseLiveManager?.dataCenter?.logCheck("LiveMultiPkApplyHolder.acceptApply.5秒检查")
                    }
                }, 5000)
            }
        }
    }

    private fun showApplyPop(msgModel: LiveMsgModel?) {
        if (msgModel?.message != null) {
            // Expects the payload to be a MultiliveMsg; any other type throws on this cast.
            val multiliveMsg = msgModel.message as ConnectorSystem.MultiliveMsg
            Logger.d("pkmsg", "showApplyPop multiliveMsg = ${multiliveMsg.content} isUserConference = ${mSelectHolder.roomConfig?.isUserConference} oldVersion=${RoomInfoManager.getMultiPk().pkInfo.multiVersion}")
            val multiPk = msgModel.multiPk
            // Nothing is shown when the message has no PK data or RoomInfoManager's applied check
            // rejects it.
            if (multiPk == null || !RoomInfoManager.getMultiPk().applied(multiPk)) {
                Logger.d("pkmsg", "showApplyPop not show check=false  oldVersion=${RoomInfoManager.getMultiPk().pkInfo.multiVersion} applyInfo=$applyInfo")
                return
            }
            applyInfo = multiPk
            // An empty content string also shows nothing and starts no countdown, though applyInfo
            // has already been replaced.
            if (!TextUtils.isEmpty(multiliveMsg.content)) {
                initApplyPop()
                contentView?.findViewById<LinearLayout>(R.id.llConferenceHint)?.visibility = if (mSelectHolder.roomConfig?.isUserConference == true) View.VISIBLE else View.GONE
                applyInfo?.let {
                    if (it.anchorModel != null) {
                        val avatar = it.anchorModel!!.avatar

                        if(!TextUtils.isEmpty(avatar)){
                            val temp = ImageUrlUtils.buildSizedUrl(avatar,"_100_100")
                            contentView?.findViewById<PPImageView>(R.id.sdAvatar)?.setImageURI(temp)
                        }


                        contentView?.findViewById<TextView>(R.id.tvName)?.text = it.anchorModel!!.userName
                        // Gender 1 gets the male icon; any other value gets the female one.
                        val isMan = it.anchorModel!!.gender == 1
                        contentView?.findViewById<ImageView>(R.id.ivGender)?.setImageResource(if (isMan) R.mipmap.live_sex_man else R.mipmap.live_sex_woman)
                        contentView?.findViewById<ShapeTextView>(R.id.tvFriend)?.visibility = if (it.anchorModel!!.isFriend) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    }
                }
                // The countdown restarts even when showPopAtBottom skips showing because the popup
                // is already up, so a repeat application resets the timer.
                showPopAtBottom(applyPop)
                startApplyCountDown()
                updatePopWidth(applyPop)
            }
        }
    }

    private fun showPopAtBottom(popupWindow: PopupWindow?) {
        popupWindow?.let {
            // Showing is skipped while the popup is already visible or the activity is finishing.
            if (!it.isShowing && !manager.context.isFinishing) {
                it.showAtLocation(mSelectHolder.view, Gravity.BOTTOM, 0, 0)
            }
        }
    }

    private fun startApplyCountDown() {
        applyLeftTime = 10
        // Removing before posting keeps a single tick chain; otherwise two chains would each
        // decrement the shared counter every second.
        manager.removeCallbacks(applyRunnable)
        manager.post(applyRunnable)
    }

    private fun updatePopWidth(invitedPop: PopupWindow?) {
        try {
            if (invitedPop?.contentView != null) {
                // Stretches the popup to the full screen width. Any exception is logged and
                // reported rather than thrown.
                invitedPop.update(ListUtils.getScreenWidth(manager.context), ViewGroup.LayoutParams.MATCH_PARENT)
            }
        } catch (e: Exception) {
            Logger.log(e.message)
            CrashReport.report(e)
        }
    }


    /**
     * Null when the manager is not a BaseLiveManager; the safe calls then skip sendApplyResult, so the
     * loading indicator shown before them stays up.
     */
    private val baseLiveManager: BaseLiveManager?
        get() = if (manager is BaseLiveManager) {
            manager as BaseLiveManager
        } else {
            null
        }

    /**
     * Acts only while the popup is visible and the activity is alive, and sends a reject that does
     * show a toast on failure.
     */
    fun closePkApplyPopAndReject() {
        if (applyPop?.isShowing == true && !isActivityFinished()) {
            rejectApply()
            applyPop?.dismiss()
            manager.removeCallbacks(applyRunnable)
        }
    }

    fun dismissPop() {
        dismissPop(applyPop)
    }


    /**
     * Cancels the countdown even when the popup is null or already hidden.
     */
    fun dismissPop(popupWindow: PopupWindow?) {
        manager.removeCallbacks(applyRunnable)
        popupWindow?.let {
            if (it.isShowing && !manager.context.isFinishing) {
                it.dismiss()
            }
        }
    }

    /**
     * Recomputes the width after rotation, since the screen width changes.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        try {
            updatePopWidth(applyPop)
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    fun onReceiveApply(msg: LiveMsgModel) {
        if (!RoomInfoManager.isGameModeRoom()) {
            showApplyPop(msg)
        } else {
            // Game-mode rooms decline every application without showing the popup.
            applyInfo = msg.multiPk
            rejectApply()
        }
    }

    override fun release() {
        super.release()
        // Drops any pending tick so it cannot run after release.
        manager.removeCallbacks(applyRunnable)
    }


}
