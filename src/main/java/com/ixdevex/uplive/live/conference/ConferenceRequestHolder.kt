/*
 * Runs the co-host request flow in a live room: viewers get a request button and a bottom popup
 * listing the queue, and the host gets an arrangement button with a badge count and a
 * ConferenceQueueController. Applying, removing and loading the wait list all go through one
 * shared ConferenceArrangementAdapter. After each change the controller is refreshed, the badge is
 * recounted and the popup's empty view is toggled. requestState records whether the viewer may
 * apply (true) or is already queued (false), and setRequestAvailable is the one place that changes
 * it, keeping the button text, its animation and the popup button in step. EventBus subscribers
 * and live lifecycle callbacks hide the views, clear the list or restore visibility as the room
 * enters PK or multi-live or ends.
 */
package com.ixdevex.uplive.live.conference

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aig.ludoup.R
import com.ixdevex.uplive.init.login.ui.LoginChecker
import com.ixdevex.uplive.live.base.BubbleHintFactory
import com.ixdevex.uplive.live.dc.holder.BaseLiveHolder
import com.ixdevex.uplive.live.model.PkStatus
import com.ixdevex.uplive.live.model.RoomInfoModel
import com.ixdevex.uplive.widget.BadgeView
import com.ixdevex.uplive.widget.bubbleview.BubbleStyle
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AnalyticsTracker
import unnamed.AnimationHelper
import unnamed.ConferenceRequest
import unnamed.MultiApplyModel
import unnamed.MultiWaitUser
import unnamed.ConferenceDeleteEvent
import unnamed.ConferenceDismissEvent
import unnamed.ConferenceQueueController
import unnamed.LiveManager
import unnamed.RoomModifyEvent
import unnamed.UserJoinConferenceEvent
import unnamed.UserSession
import unnamed.UserStopConferenceEvent

class ConferenceRequestHolder(manager: LiveManager) : BaseLiveHolder(manager),
    View.OnClickListener {
    private var btnConferenceRequest: View? = null
    private var btnArrangement: View? = null
    private var conferenceContainer: View? = null
    private var tvRequest: TextView? = null
    /**
     * True while the viewer may apply and false once their own application is queued; both click
     * paths read it to choose between applying and showing the queue or giving up.
     */
    private var requestState = false

    /**
     * The same adapter instance backs the popup's RecyclerView and any ConferenceQueueController,
     * so one data change shows in both.
     */
    private var adapter: ConferenceArrangementAdapter = ConferenceArrangementAdapter(manager)
    private var arrangementWindow: ArrangementWindow? = null
    private val animationHelper: AnimationHelper = AnimationHelper()
    /**
     * Assigned only when updateArrangementVisibility runs for the host, so before that every
     * refresh, show or dismiss through it is skipped.
     */
    private var queueController: ConferenceQueueController? = null

    private var badgeView: BadgeView? = null
    /**
     * Count shown on the badge; reset to 0 when the host opens the queue, and refreshBadge keeps
     * it at 0 from then until the next application sets it again.
     */
    private var badgeCount = 0
    /**
     * Application id of the viewer's own request, set by onUserApplied or update; it is sent as
     * arg1 of message 7060 through toInt, which keeps only the low 32 bits.
     */
    private var selfApplyMultiLiveHisId: Long = 0

    /**
     * Wall-clock milliseconds of the last hint attempt, used for the one-minute spacing in
     * onUserApplied.
     */
    private var lastHintShowTime: Long = 0
    private var hintWindow: PopupWindow? = null

    override fun initViews(view: View) {
        rootView = view
        btnConferenceRequest = view.findViewById(R.id.btnConferenceRequest)
        conferenceContainer = view.findViewById(R.id.conferenceContanier)
        tvRequest = view.findViewById(R.id.tvRequest)
        btnConferenceRequest?.setOnClickListener(this)

        // The holder starts in the may-apply state.
        setRequestAvailable(true)
        animationHelper.attach(conferenceContainer)
    }

    fun bindArrangementButton(btnArrangement: View) {
        this.btnArrangement = btnArrangement

        // The badge is created once; its styling is posted to run on a later pass of the UI
        // thread's queue, while later calls only rebind the existing badge to the new button's
        // btnBottomItem.
        if (badgeView == null) {
            badgeView = BadgeView(manager.context)
            btnArrangement.post {
                badgeView!!.bindTarget(btnArrangement.findViewById(R.id.btnBottomItem))
                badgeView!!.setBadgeTextSize(6f, true)
                badgeView!!.setBadgeTextColor(Color.WHITE)
                badgeView!!.setBadgeBackgroundColor(manager.context.resources.getColor(R.color.badge_red))
                badgeView!!.setBadgeGravity(Gravity.END or Gravity.TOP)
                badgeView!!.setGravityOffset(-2f, -2f, true)
                badgeView!!.setShowShadow(false)
            }
        } else {
            badgeView!!.bindTarget(btnArrangement.findViewById(R.id.btnBottomItem))
        }
    }

    fun setArrangementList(list: List<ConferenceRequest>?) {
        // A null list is ignored and the current queue stays as it is.
        if (list == null) return
        adapter.setData(list)
        queueController?.refresh()
    }

    fun setRequestAvailable(available: Boolean) {
        requestState = available
        if (requestState) {
            tvRequest?.setText(R.string.conference_request)
        } else {
            tvRequest?.setText(R.string.conference_in_queue)
        }
        animationHelper.updateState(tvRequest, requestState, manager.getContext())
        // The popup may not exist yet; in that case its init block reads requestState itself when
        // it is first built.
        arrangementWindow?.updateButtonText(requestState)
    }

    fun updateArrangementVisibility(b: Boolean) {
        // During multi-live or PK nothing changes, not even the adapter's self-live flag.
        if (isMultiLive || isPking) return

        adapter.setSelfLive(isSelfLive)
        if (!isSelfLive) {
            btnConferenceRequest?.visibility = View.VISIBLE
            if (btnArrangement != null) {
                btnArrangement!!.visibility = View.GONE
                VdsAgent.onSetViewVisibility(btnArrangement, View.GONE)
            }
            // Passing true also resets a viewer to the may-apply state; onPkSessionSet passes
            // false to keep the current state.
            if (b) {
                setRequestAvailable(true)
            }
        } else {
            if (btnArrangement != null) {
                btnArrangement!!.visibility = View.VISIBLE
                VdsAgent.onSetViewVisibility(btnArrangement, View.VISIBLE)
            }
            if (btnConferenceRequest != null) {
                btnConferenceRequest!!.visibility = View.GONE
                VdsAgent.onSetViewVisibility(btnConferenceRequest, View.GONE)
            }

            // Each host call builds a new controller and replaces the previous reference, always
            // around the shared adapter.
            queueController = ConferenceQueueController(manager, adapter, rootView)
        }
    }

    fun onHostQueueClick() {
        AnalyticsTracker.trackEvent("chatroom_host_queue_click", UserSession.getCountryCode())

        if (badgeView != null) {
            // Opening the queue clears the badge, and refreshBadge then keeps it cleared until
            // onUserApplied recounts.
            badgeCount = 0
            badgeView!!.setBadgeNumber(badgeCount)
        }
        // rootView is expected to have been set by initViews.
        queueController?.show(rootView!!)
    }

    override fun isConferenceEnabled(): Boolean {
        return true
    }

    override fun onShowChanged(stage: Int) {
        super.onShowChanged(stage)
    }

    @Instrumented
    override fun onClick(view: View) {
        VdsAgent.onClick(this, view)
        val id = view.id
        if (id == R.id.btnConferenceRequest) {
            AnalyticsTracker.trackEvent("chatroom_user_queue_click", UserSession.getCountryCode())
            // When needLogin returns true, the click goes no further.
            if (LoginChecker.needLogin(manager.getContext())) {
                return
            }

            if (requestState) {
                manager.sendEmptyMessage(7047)
                val multiFree = UserSession.getMultiLiveFree()
                // The free-time alert shows once per distinct value: with multiFree 3 and a stored
                // value of 0 it shows and stores 3, and the next click sees 3 == 3 and stays
                // silent until the free count changes.
                if (multiFree > 0 && UserSession.getConferenceFreeTime() != multiFree) {
                    manager.showAlert(
                        null, String.format(
                            manager.getString(R.string.conference_free_hint),
                            multiFree,
                            UserSession.getMultiLivePrice()
                        ), null, manager.getString(R.string.know)
                    )
                    UserSession.setConferenceFreeTime(multiFree)
                }
            } else {
                // The popup is built lazily, and message 2050 is sent only on that first creation.
                if (arrangementWindow == null) {
                    arrangementWindow = ArrangementWindow()
                    manager.sendEmptyMessage(2050)
                }

                // Showing a window for a finishing activity is skipped, and the empty view then
                // stays as it was.
                if (!manager.context.isFinishing) {
                    arrangementWindow?.let {
                        it.showAtLocation(rootView, Gravity.BOTTOM, 0, 0)
                        VdsAgent.showAtLocation(it, rootView, Gravity.BOTTOM, 0, 0)
                    }
                    arrangementWindow?.setEmptyVisible(adapter.getDataList().isNullOrEmpty())
                }
            }
        }
    }


    /**
     * Inner class so it can read requestState, adapter and the holder's methods; the content is
     * full width with wrapped height.
     */
    private inner class ArrangementWindow : PopupWindow(
        LayoutInflater.from(manager.getContext()).inflate(R.layout.multi_wait_list, null), ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    ) {
        private val tvMultiBottom: TextView
        private val emptyView: View

        init {
            isTouchable = true
            // A transparent background drawable together with outside touch lets a tap outside the
            // popup close it.
            isOutsideTouchable = true
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val view = getContentView()
            tvMultiBottom = view.findViewById(R.id.tvMultiBottom)
            tvMultiBottom.setOnClickListener { v: View? ->
                VdsAgent.lambdaOnClick(v)
                AnalyticsTracker.trackEvent("chatroom_user_queue_click", UserSession.getCountryCode())

                // Applying mirrors the main button's path; when already queued, the button asks
                // for confirmation before giving up.
                if (requestState) {
                    manager.sendEmptyMessage(7047)
                    val multiFree = UserSession.getMultiLiveFree()
                    if (multiFree > 0 && UserSession.getConferenceFreeTime() != multiFree) {
                        manager.showAlert(
                            null, String.format(
                                manager.getString(R.string.conference_free_hint),
                                multiFree,
                                UserSession.getMultiLivePrice()
                            ), null, manager.getString(R.string.know)
                        )
                        UserSession.setConferenceFreeTime(multiFree)
                    }
                } else {
                    manager.showAlert(R.string.multi_give_up, R.string.multi_request_cancel_hint, R.string.multi_give_up, R.string.wait_a_second,
                        { dialog, which -> onGiveUpConfirmed(dialog, which) },
                        { dialog, which -> onGiveUpCancelled(dialog, which) }
                    )
                }
            }
            tvMultiBottom.setText(R.string.multi_apply)
            tvMultiBottom.setTextColor(manager.getColor(R.color.white))
            tvMultiBottom.setBackgroundResource(R.drawable.btn_attention_bg)
            val setting = view.findViewById<View>(R.id.ivSetting)
            // The settings icon in the shared multi_wait_list layout has no use here and is
            // hidden.
            setting.visibility = View.GONE
            VdsAgent.onSetViewVisibility(setting, View.GONE)
            emptyView = view.findViewById(R.id.error)

            val rv = view.findViewById<RecyclerView>(R.id.rvWaitList)
            rv.layoutManager = LinearLayoutManager(manager.getContext())
            rv.adapter = adapter

            updateButtonText(requestState)
        }

        /**
         * Giving up removes the viewer's own row locally and returns to the may-apply state before
         * sending message 7060 with the stored application id.
         */
        private fun onGiveUpConfirmed(dialog: DialogInterface, which: Int) {
            VdsAgent.lambdaOnDialogClick(dialog, which)
            this@ConferenceRequestHolder.removeApplicant(UserSession.getUserId())
            this@ConferenceRequestHolder.setRequestAvailable(true)
            manager.sendMessage(manager.obtainMessage(7060, selfApplyMultiLiveHisId.toInt(), 0))
        }


        /**
         * Choosing to wait only closes the dialog and leaves the request queued.
         */
        private fun onGiveUpCancelled(dialog: DialogInterface, which: Int) {
            VdsAgent.lambdaOnDialogClick(dialog, which)
            dialog.dismiss()
        }


        fun updateButtonText(available: Boolean) {
            if (available) {
                tvMultiBottom.setText(R.string.multi_apply)
            } else {
                tvMultiBottom.setText(R.string.multi_give_up)
            }
        }

        fun setEmptyVisible(visible: Boolean) {
            val visibility = if (visible) View.VISIBLE else View.GONE
            emptyView.visibility = visibility
            VdsAgent.onSetViewVisibility(emptyView, visibility)
        }
    }


    /**
     * Delivered on the posting thread, unlike the MAIN subscribers below, so the adapter work runs
     * on whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onDelete(event: ConferenceDeleteEvent) {
        removeApplicant(event.uid)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDismiss(event: ConferenceDismissEvent) {
        queueController?.dismiss()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLiveReStartSuccessEvent(event: RoomModifyEvent) {
        val roomModel = event.getRoomInfo()
        // Only a room change that forces users out clears the queue and badge; other room
        // modifications are ignored here.
        if (roomModel != null && roomModel.isForceUserOut) {
            adapter.clearData()
            if (badgeView != null) {
                badgeCount = 0
                badgeView!!.setBadgeNumber(badgeCount)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserJoinConferenceEvent(event: UserJoinConferenceEvent) {
        // A user already in multi-live keeps the current views.
        if (isMultiLive) {
            return
        }

        hideArrangementViews()
        arrangementWindow?.dismiss()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserStopConferenceEvent(event: UserStopConferenceEvent) {
        val isMultiLive1 = isMultiLive
        if (isMultiLive1) return

        // Passing true returns a viewer to the may-apply state after the conference stops.
        updateArrangementVisibility(true)
    }

    override fun onLiveEnd() {
        super.onLiveEnd()
        hideArrangementViews()
        // Clears the adapter's own list in place, then notifies; the badge count is left
        // unchanged.
        adapter.getDataList().clear()
        adapter.notifyDataSetChanged()
    }

    override fun onLiveResume() {
        super.onLiveResume()
        onLifecycleHook()
    }

    override fun onResumePlay() {
        super.onResumePlay()
        onLifecycleHook()
    }

    override fun setRoomInfo(model: RoomInfoModel?) {
        super.setRoomInfo(model)
        if (model != null) {
            // A null model changes nothing; a room without the apply flag hides both buttons.
            if (!model.isApplyMultiliveFlag) {
                hideArrangementViews()
            } else {
                updateArrangementVisibility(true)
            }
        }
    }

    override fun onHide() {
        super.onHide()
        arrangementWindow?.dismiss()
    }

    override fun onLiveDestroy() {
        super.onLiveDestroy()
        // Destruction reuses the end-of-live cleanup.
        onLiveEnd()
    }

    fun onUserApplied(data: ConferenceRequest) {
        adapter.addItem(data)
        queueController?.refresh()

        // Only the viewer's own application switches the button to in-queue and records the id
        // used to give up.
        if (data.userInfo.uId == UserSession.getUserId()) {
            setRequestAvailable(false)
            selfApplyMultiLiveHisId = data.applyHisId
        }

        // Show the arrangement hint at most once per minute
        if (!isMultiLive && System.currentTimeMillis() - lastHintShowTime > 60000L) {
            // The time is stored before the checks below, so a hint skipped because one is
            // showing, a PK is on or playback is paused still uses up the minute; with an attempt
            // at 0 s, a new application at 30 s is ignored and one at 61 s tries again.
            lastHintShowTime = System.currentTimeMillis()

            // Returning here also skips the badge and empty-view updates below for this
            // application.
            if (hintWindow != null && hintWindow!!.isShowing) return

            if (!isPking && !isPaused) {
                manager.post { showArrangementHint() }
                // Each hint is shown and then dismissed 3000 ms later.
                manager.postDelayed({ dismissArrangementHint() }, 3000L)
            }
        }

        if (badgeView != null) {
            // The badge shows the full queue length; for example, a third entry in the adapter
            // sets it to 3.
            badgeCount = adapter.itemCount
            badgeView!!.setBadgeNumber(badgeCount)
        }

        arrangementWindow?.setEmptyVisible(false)
    }

    private fun showArrangementHint() {
        // The bubble anchors to the host's arrangement button, so nothing shows before
        // bindArrangementButton.
        if (btnArrangement == null) return
        hintWindow = BubbleHintFactory.showBubble(btnArrangement!!, R.string.conference_arrangement_hint, BubbleStyle.ArrowDirection.Down)
    }

    private fun dismissArrangementHint() {
        if (hintWindow != null && hintWindow!!.isShowing) hintWindow!!.dismiss()
    }

    fun removeApplicant(uId: Long) {
        // Removes by user id, whereas removeQueueItem removes by application id; both then refresh
        // the controller, badge and empty view the same way.
        adapter.removeByUid(uId)
        queueController?.refresh()
        refreshBadge()
        if (adapter.getDataList().isNullOrEmpty()) arrangementWindow?.setEmptyVisible(true)
    }

    private fun refreshBadge() {
        if (badgeView != null) {
            // With a badge of 4, a removal recounts it to 3; once the host has opened the queue
            // and badgeCount is 0, removals leave it at 0.
            if (badgeCount != 0) {
                badgeCount = adapter.itemCount
                badgeView!!.setBadgeNumber(badgeCount)
            } else {
                badgeView!!.setBadgeNumber(badgeCount)
            }
        }
    }

    fun removeQueueItem(hisId: Long) {
        adapter.removeById(hisId)
        queueController?.refresh()
        refreshBadge()
        if (adapter.getDataList().isNullOrEmpty()) arrangementWindow?.setEmptyVisible(true)
    }

    /** The user's own co-host application went through: it is queued ("in queue" on the button). */
    fun update(model: MultiApplyModel) {
        selfApplyMultiLiveHisId = model.requestId
        setRequestAvailable(false)
    }

    /** The user's multi-live seat (below 0: none); a seated user has no request button. */
    fun setSeatIndex(index: Int) {
        val visibility = if (index >= 0) View.GONE else View.VISIBLE
        btnConferenceRequest?.visibility = visibility
        // A seated user goes back to may-apply, so the request text shows when the button
        // reappears.
        if (index >= 0) {
            setRequestAvailable(true)
        }
    }

    /** Whether the user may ask for the mic now: the request button follows it. */
    fun setMicEnabled(enabled: Boolean) {
        btnConferenceRequest?.isEnabled = enabled
    }

    /** The host's co-host wait list (MultiWaitListResponse) shown as the arrangement queue. */
    fun setWaitList(list: List<MultiWaitUser>?) {
        setArrangementList(list?.map { user ->
            ConferenceRequest().also {
                it.applyHisId = user.applyId
                it.userInfo = user.userInfo
            }
        })
    }

    /** While the soft keyboard is up, the queue popup and its hint are closed. */
    fun setKeyboardShowing(showing: Boolean) {
        if (showing) {
            arrangementWindow?.dismiss()
            dismissArrangementHint()
        }
    }

    /**
     * Only hides the two buttons; the popup, queue data and request state are left unchanged.
     */
    fun hideArrangementViews() {
        if (btnConferenceRequest != null) {
            btnConferenceRequest!!.visibility = View.GONE
            VdsAgent.onSetViewVisibility(btnConferenceRequest, View.GONE)
        }
        if (btnArrangement != null) {
            btnArrangement!!.visibility = View.GONE
            VdsAgent.onSetViewVisibility(btnArrangement, View.GONE)
        }
    }

    override fun onPkStart(model: PkStatus?) {
        super.onPkStart(model)
        hideArrangementViews()
    }

    fun onArrangementShow(show: Boolean) {
        isMultiLive
    }

    override fun onPkSessionSet(model: PkStatus?) {
        super.onPkSessionSet(model)
        val r = roomInfo
        // The room's apply flag restores the buttons without resetting request state, although
        // updateArrangementVisibility still returns early while isPking is true.
        if (r != null && r.isApplyMultiliveFlag) {
            updateArrangementVisibility(false)
        }
    }

    private fun onLifecycleHook() {
    }

}
