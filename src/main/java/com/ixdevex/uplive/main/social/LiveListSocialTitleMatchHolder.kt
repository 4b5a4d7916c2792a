/*
 * Binds the header row with two match buttons and runs a one-time match guide overlay anchored on
 * a center view. Clicks send a manager message that carries the cached live list, and arg1 tells
 * which button was used. The holder is registered on the event bus between the page's create and
 * destroy events. On construction it posts an init request if the guide has never been shown. A
 * later ShowMatchGuideEvent builds and shows the guide after a short delay, and dismissing it
 * marks it shown in settings, so later events do nothing.
 */
package com.ixdevex.uplive.main.social

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.ixdevex.uplive.R
import com.ixdevex.uplive.widget.RecyclerHolder
import com.ixdevex.uplive.common.AppSettings
import com.ixdevex.uplive.live.avatar.widget.guideview.GuideBuilder
import com.ixdevex.uplive.live.avatar.widget.guideview.GuideView
import com.ixdevex.uplive.live.openlive.GuideHintComponent
import com.ixdevex.uplive.main.guide.match.MatchGuideModel
import com.ixdevex.uplive.main.guide.match.MatchIconHandComponent
import com.ixdevex.uplive.model.db.LiveListModel
import com.ixdevex.uplive.statistics.ClientStatisticsReporter
import org.greenrobot.eventbus.ThreadMode
import unnamed.DeviceUtils
import unnamed.DoubleClickUtils
import unnamed.EventBusUtils
import unnamed.Logger
import unnamed.PageManager
import org.greenrobot.eventbus.Subscribe

class LiveListSocialTitleMatchHolder(manager: PageManager, itemView: View?) : RecyclerHolder<LiveListModel>(manager, itemView), View.OnClickListener {
    private var matchBg: View? = null
    private var gameMatchBg: View? = null
    private var txtMatchBtn: View? = null
    private var txtGameMatchBtn: View? = null

    private var centerPoint: View? = null
    private var cacheLiveList: List<LiveListModel>? = null

    var guide: GuideView? = null

    var showGuide: ShowMatchGuideEvent? = null

    init {
        // If the page is already past ON_CREATE, the lifecycle replays the create event to a newly
        // added observer, so registration still happens.
        manager.context.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            fun onCreate() {
                EventBusUtils.register(this@LiveListSocialTitleMatchHolder)
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                EventBusUtils.unregister(this@LiveListSocialTitleMatchHolder)
            }
        })
        initViews(itemView)
    }

    /**
     * Returns true only when a new guide was built. An existing guide or an exception gives false,
     * and callers show the guide only on true.
     */
    private fun initGuideView(view: View): Boolean {
        try {
            Logger.d("MatchGuide", "initGuideView guide ${guide == null}")

            if (guide != null) {
                return false
            }

            val builder = GuideBuilder()
            builder.setTargetView(view)
                .setAlpha(150)
                .setAutoDismiss(true)
            builder.setOnVisibilityChangedListener(object : GuideBuilder.GuideVisibilityListener {
                override fun onDismiss() {
                    Logger.d("MatchGuide", "onDismiss")
                    // Marking it shown here is what stops every later showMatchGuide call from
                    // building the guide again.
                    AppSettings.markMatchGuideShown()
                    showGuide?.let { it.showing = false }
                    EventBusUtils.post(MatchGuideModel(MatchGuideModel.MATCH_GUIDE_DISMISS))
                }

                override fun onShown() {
                    Logger.d("MatchGuide", "onShown")
                    showGuide?.let { it.showing = true }
                }
            })
            builder.addComponent(object : GuideHintComponent() {
                override fun getHintText(): String {
                    return manager.getString(R.string.ludo_new_guide_match_165)
                }

                override fun getYOffset(): Int {
                    return 50
                }
            })
            builder.addComponent(MatchIconHandComponent())
            guide = builder.createGuide()
            return true
        } catch (e: Exception) {
            Logger.logException(e)
        }
        return false
    }


    fun initViews(view: View?) {
        txtMatchBtn = view?.findViewById(R.id.txtMatchBtn)
        txtGameMatchBtn = view?.findViewById(R.id.txtGameMatchBtn)

        centerPoint = view?.findViewById(R.id.centerPoint)
        gameMatchBg = view?.findViewById(R.id.gameMatchBg)
        matchBg = view?.findViewById(R.id.matchBg)
        gameMatchBg?.setOnClickListener(this)
        matchBg?.setOnClickListener(this)
        // Mirrors both backgrounds horizontally in right-to-left layouts and sets rotation
        // explicitly either way.
        if (DeviceUtils.isRtl()) {
            gameMatchBg?.rotationY = 180f
            matchBg?.rotationY = 180f
        } else {
            gameMatchBg?.rotationY = 0f
            matchBg?.rotationY = 0f
        }

        // Checked each time a holder is built, so the init event keeps being posted until the
        // guide has been dismissed once.
        if (!AppSettings.isMatchGuideShown()) {
            // 初始化引导
            EventBusUtils.post(MatchGuideModel(MatchGuideModel.MATCH_GUIDE_INIT, true))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showMatchGuide(showGuide: ShowMatchGuideEvent) {
        try {
            Logger.d("MatchGuide", "showMatchGuide dialog $showGuide")
            this.showGuide = showGuide
            // All checks run inside the delayed runnable because the page may finish or the guide
            // may be shown during the 200 ms wait.
            manager.postDelayed({
                // Does nothing when the page is finishing or the anchor is missing, which also
                // keeps the centerPoint!! calls below from throwing.
                if (manager == null || manager.context == null || manager.context.isFinishing || centerPoint == null) {

                } else if (showGuide.listSetData && !AppSettings.isMatchGuideShown()) {
                    // Recreate an already existing guide and show it again
                    guide?.let {
                        it.dismiss()
                        // Cleared first because initGuideView returns false while a guide is still
                        // set.
                        guide = null
                        if (initGuideView(centerPoint!!)) {
                            guide?.show(manager.context)
                        }
                    }
                } else if (!AppSettings.isMatchGuideShown()) {
                    if (initGuideView(centerPoint!!)) {
                        guide?.show(manager.context)
                    }
                }
            }, 200)
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    override fun onClick(v: View?) {
        if (DoubleClickUtils.isDoubleClick(manager.context)){
            return
        }
        // The message is built before the id check, so a click from any other view gets one that
        // is never sent. The list is null until setLiveListCacheData has been called.
        val msg = manager.obtainMessage(10120, cacheLiveList)
        if (v?.id == R.id.matchBg) {
            ClientStatisticsReporter.saveEvent("click_matchsomeone")
            // arg1 is 0 for the plain match button and 2 for the game match button. Only the plain
            // one records a statistics event.
            msg.arg1 = 0
            manager.sendMessage(msg)
        } else if (v?.id == R.id.gameMatchBg) {
            msg.arg1 = 2
            manager.sendMessage(msg)
        }
    }

    /**
     * Keeps the reference it is given, so later clicks send whatever list it points to at that
     * time.
     */
    fun setLiveListCacheData(mCacheLiveList: List<LiveListModel>) {
        cacheLiveList = mCacheLiveList
    }
}
