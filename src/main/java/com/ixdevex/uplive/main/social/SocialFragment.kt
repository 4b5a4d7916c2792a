/*
 * Hosts the social tab: a SocialManager builds the content, and its `dc` (cast to SocialTabsDC)
 * gets the EventBus events, tab enter/exit calls, reload requests and permission results that this
 * fragment receives. The fragment registers on EventBus in onActivityCreated and unregisters in
 * onDestroy. Subscribers run on the main thread, and all but the empty CountryLabelEvent one
 * return early while `manager` or `dc` is null. lazyLoad moves the manager's content view into the
 * `container` layout, resumes, and then selects the tab given to createWithTab. Visibility changes
 * resume the manager and post a FamilyOptEvent carrying 1 when shown and 0 when hidden.
 */
package com.ixdevex.uplive.main.social

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.aig.ludoup.R
import com.ixdevex.uplive.chat.model.event.BadgeEvent
import com.ixdevex.uplive.chat.model.event.FriendApplyEvent
import com.ixdevex.uplive.family.model.FamilyOptEvent
import com.ixdevex.uplive.main.home.PlaceFragment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppConfig
import unnamed.BackTopEvent
import unnamed.CTagsEvent
import unnamed.CountryLabelEvent
import unnamed.EventBusUtils
import unnamed.FreeCardInfo
import unnamed.LifeEvent
import unnamed.Logger
import unnamed.MessageEvent
import unnamed.PayEvent
import unnamed.ShowOpenLiveGuideEvent
import unnamed.SocialTabRefreshEvent
import unnamed.TabLifecycle
import unnamed.UserPreferences

class SocialFragment : PlaceFragment(), TabLifecycle {

    /**
     * Tab to select after the content is attached; lazyLoad skips selection for 10 (the value
     * create() leaves) and for anything at or below 0.
     */
    private var pendingTab: Int = 10
    /**
     * Limits the location-permission check in setUserVisibleHint to the first visible change of
     * this instance.
     */
    private var isFirstChange = true

    companion object Factory {
        fun create() = SocialFragment()
        
        /**
         * Only stores the index. It takes effect in lazyLoad once the content view is attached, so
         * createWithTab(2) leads to selectTab(2) there.
         */
        fun createWithTab(selectIndex: Int): SocialFragment {
            val fragment = SocialFragment()
            fragment.pendingTab = selectIndex
            return fragment
        }
    }

    override fun initManager(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?) {
        manager = SocialManager(this, inflater, parent)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        EventBusUtils.registerIfAbsent(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AppConfig?) {
        // The `as` cast below throws ClassCastException if `dc` is not a SocialTabsDC; this
        // handler has no try/catch to log it.
        if (manager == null || manager!!.dc == null) return
        val tabsDC = manager!!.dc as SocialTabsDC
        tabsDC.reloadList()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PayEvent?) {
        if (manager == null || manager!!.dc == null) return
        val tabsDC = manager!!.dc as SocialTabsDC
        tabsDC.reloadList()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventUpdateMessageBadge(event: BadgeEvent?) {
        // If `manager` is null, `null as SocialTabsDC?` gives null and the elvis returns. A `dc`
        // of another type still throws.
        val tabsDC = manager?.dc as SocialTabsDC? ?: return
        tabsDC.updateMessageBadge()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventUpdateMessageBadge(event: MessageEvent?) {
        val tabsDC = manager?.dc as SocialTabsDC? ?: return
        tabsDC.updateMessageBadge()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BackTopEvent) {
        // Only type 2 is handled; other BackTopEvent types return here.
        if (manager == null || manager!!.dc == null || event.getType() != 2) return
        val tabsDC = manager!!.dc as SocialTabsDC
        tabsDC.backToTop(event.isShow())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CTagsEvent?) {
        val tabsDC = manager?.dc as SocialTabsDC? ?: return
        tabsDC.refreshTags()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LifeEvent?) {
        val tabsDC = manager?.dc as SocialTabsDC? ?: return
        tabsDC.onLoadData()
    }

    fun reloadData() {
        val tabsDC = manager?.dc as SocialTabsDC? ?: return
        tabsDC.reload()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SocialTabRefreshEvent) {
        try {
            if (manager == null || manager!!.dc == null) return
            // Index 0 is ignored here, so this event can't select the first tab. FreeCardInfo uses
            // selectTab(0) for that.
            if (event.getType() == 1 && event.getTabIndex() > 0) {
                (manager!!.dc as SocialTabsDC).selectTab(event.getTabIndex())
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showOpenLiveGuide(event: ShowOpenLiveGuideEvent) {
        try {
            if (manager == null || manager!!.dc == null) return
            // The guide is scheduled only when all three preference checks pass. The `as?` cast
            // means a `dc` of another type does nothing instead of throwing.
            if (UserPreferences.isMatchGuideShown() && 
                !UserPreferences.isOpenLiveGuideShown() &&
                !UserPreferences.isOpenLiveGuideToday()) {
                val tabsDC = manager!!.dc as? SocialTabsDC
                tabsDC?.scheduleOpenLiveGuide()
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    fun isLiveGuideEnabled(): Boolean {
        return false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FreeCardInfo) {
        try {
            if (manager == null || manager!!.dc == null) return
            (manager!!.dc as SocialTabsDC).selectTab(0)
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CountryLabelEvent) {
    }

    // 公开方法：刷新朋友列表
    fun refreshFriends() {
        if (manager == null || manager!!.dc == null) return
        (manager!!.dc as SocialTabsDC).refreshFriends()
    }

    // 公开方法：刷新推荐列表
    fun refreshRecommend() {
        if (manager == null || manager!!.dc == null) return
        (manager!!.dc as SocialTabsDC).refreshRecommend()
    }

    // 公开方法：选择指定类型的tab
    fun selectTab(tabType: Int) {
        if (manager == null || manager!!.dc == null) return
        (manager!!.dc as SocialTabsDC).selectTab(tabType)
    }

    // 公开方法：刷新 badge 信息
    fun refreshBadges() {
        if (manager == null || manager!!.dc == null) return
        (manager!!.dc as SocialTabsDC).refreshBadges()
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventUpdateFriendRequestBadge(event: FriendApplyEvent?) {
        // Friend requests refresh the same message badge as BadgeEvent and MessageEvent.
        if (manager == null || manager!!.dc == null) return
        val tabsDC = manager!!.dc as SocialTabsDC
        tabsDC.updateMessageBadge()
    }
    
    override fun onTabEnter() {
        try {
            // Exceptions from the DC are logged, so a failing tab enter or exit does not reach the
            // caller.
            val tabsDC = manager?.dc as SocialTabsDC?
            tabsDC?.onTabEnter()
        } catch (e: Exception) {
            Logger.error(e)
        }
    }
    
    override fun onTabExit() {
        try {
            val tabsDC = manager?.dc as SocialTabsDC?
            tabsDC?.onTabExit()
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    override fun lazyLoad() {
        try {
            // prepareLoad runs before the once-per-view guard below, so the DC sees every lazyLoad
            // call.
            val tabsDC = manager?.dc as com.ixdevex.uplive.main.social.SocialTabsDC?
            tabsDC?.prepareLoad()
        } catch (e: Exception) {
            Logger.error(e)
        }

        // prepareLoad above runs on every call, but the attach steps below run once for each view
        // of the fragment. The loaded flag is set before attaching, so a repeated call returns
        // here; a view made again (the pager dropped the old one) gets the content again.
        val container = this.view?.findViewById<FrameLayout>(R.id.container)
        if (isLoaded() && getContainerLayout() == container) return
        setLoaded(true)

        // 容器已存在且已有内容时不再重复添加
        if (container != null && getContainerLayout() == container && container.childCount != 0) return

        // The old content of the new container is cleared before the shared content view is added.
        setContainerLayout(container)
        getContainerLayout()?.removeAllViews()

        // A View can have only one parent, and addView throws if the child is still attached
        // elsewhere. So the content view is first detached from any earlier container, for example
        // one from a destroyed view.
        if (manager != null && manager!!.dc != null && manager!!.dc!!.getContentView() != null) {
            (manager!!.dc!!.getContentView()!!.parent as? ViewGroup)?.removeView(manager!!.dc!!.getContentView())
            getContainerLayout()?.addView(manager!!.dc!!.getContentView())

            onContentAttached()
            // onResume is called directly so the manager resumes as soon as content is attached,
            // without waiting for the lifecycle.
            this.onResume()

            // 选择指定的tab（如果有的话）
            if (pendingTab > 0 && pendingTab != 10) {
                selectTab(pendingTab)
            }
        }
    }

    override fun isTabVisible(): Boolean {
        // Needs both conditions. A fragment that is shown but not the pager's current page counts
        // as not visible.
        return !this.isHidden && userVisibleHint
    }

    /**
     * Reuses a manager that initManager or an earlier call created. The `!!` requires the manager
     * to have built its DC by now, or this throws NullPointerException.
     */
    override fun createContentView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (this.manager == null) {
            this.manager = SocialManager(this, inflater, parent)
        }
        return this.manager!!.dc!!.getContentView()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        if (isVisibleToUser) {
            // Returning here also skips the FamilyOptEvent post at the end, so a visible hint
            // before the manager exists posts nothing.
            if (manager == null) {
                return
            }
            manager!!.onResume()
            
            if (isFirstChange) {
                isFirstChange = false
                
                if (context != null) {
                    val context = context
                    if (context != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        val lastRequestTime = UserPreferences.getLocationRequestTime()
                        val currentTime = System.currentTimeMillis()
                            
                        // The window is 24*60*60*1000 = 86,400,000 ms. A last request at T skips
                        // at T+23h (82,800,000 ms) and asks again from T+24h.
                        if (currentTime - lastRequestTime >= 24 * 60 * 60 * 1000) {
                                val activity = activity
                                if (activity != null) {
                                    // The ask is timed, so the next one waits a day.
                                    UserPreferences.setLocationRequestTime(currentTime)
                                    ActivityCompat.requestPermissions(
                                        activity,
                                        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                                        9009
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }

        if (!isVisibleToUser) {
            EventBusUtils.post(FamilyOptEvent(FamilyOptEvent.Type.REFRESH_FAMILY_LIST, 0, 0, null))
        } else {
            EventBusUtils.post(FamilyOptEvent(FamilyOptEvent.Type.REFRESH_FAMILY_LIST, 0, 1, null))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Content is attached here only when the manager and DC already exist and the base class
        // reports ready. Otherwise lazyLoad waits for a later call.
        if (this.manager != null && this.manager!!.dc != null && isReadyToLoad()) lazyLoad()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        Logger.info("SocialFragment.t.onHiddenChanged")
        if (!hidden) {
            // As in setUserVisibleHint, being shown with no manager returns before the post. Being
            // hidden always posts.
            if (manager == null) return
            manager!!.onResume()
        }
        if (hidden) {
            EventBusUtils.post(FamilyOptEvent(FamilyOptEvent.Type.REFRESH_FAMILY_LIST, 0, 0, null))
        } else {
            EventBusUtils.post(FamilyOptEvent(FamilyOptEvent.Type.REFRESH_FAMILY_LIST, 0, 1, null))
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only these three request codes reach the DC. The `is` check sends nothing when `dc` is
        // missing or of another type.
        if (requestCode == 1003 || requestCode == 1004 || requestCode == 1006) {
            val currentDC = manager?.dc
            if (currentDC is SocialTabsDC) {
                currentDC.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        }
    }
}
