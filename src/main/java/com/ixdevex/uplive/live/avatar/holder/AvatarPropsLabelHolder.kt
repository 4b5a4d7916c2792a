/*
 * Drives a tabbed pager of avatar prop lists. setPropsLabelModel rebuilds the tabs from a parent
 * label's child labels and gives the same list to the pager adapter. Two listeners then keep the
 * selected tab and the shown page in step in both directions. Selecting a tab recolours its title,
 * shows the colour-mix button only for labels that allow it, closes the HSV palette and may report
 * a statistics event. initViews must run before the other methods, since it creates the adapter
 * and views they use.
 */
package com.ixdevex.uplive.live.avatar.holder

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import androidx.viewpager2.widget.ViewPager2.SCROLL_STATE_DRAGGING
import androidx.viewpager2.widget.ViewPager2.SCROLL_STATE_IDLE
import androidx.viewpager2.widget.ViewPager2.SCROLL_STATE_SETTLING

import com.aig.image.core.view.PPImageView
import com.ixdevex.uplive.base.BaseHolder
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.avatar.adapter.AvatarPropsPagerAdapter
import com.ixdevex.uplive.live.avatar.callback.OnAvatarPropsItemClick
import com.ixdevex.uplive.live.avatar.callback.OnGetCurrentTabPropListCallBack
import com.ixdevex.uplive.live.avatar.model.AvatarPropsItemModel
import com.ixdevex.uplive.live.avatar.model.AvatarPropsLabelModel
import com.ixdevex.uplive.statistics.ClientStatisticsModel
import com.ixdevex.uplive.statistics.ClientStatisticsReporter
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener

import unnamed.AvatarDataManager
import unnamed.PageManager

class AvatarPropsLabelHolder(manager: PageManager) : BaseHolder(manager) {

    private var tabLayout: TabLayout? = null
    private var viewPager2: ViewPager2? = null
    private var appBarLayout: AppBarLayout? = null
    private var colorListRv: RecyclerView? = null
    private var colorBtnCl: ConstraintLayout? = null
    private var avatarHsvBtn: PPImageView? = null
    private var avatarHsvColorHolder: AvatarHsvColorHolder? = null

    private var propsPagerAdapter: AvatarPropsPagerAdapter? = null
    /**
     * Replaced by the parent model's own list in setPropsLabelModel, so tab and page positions
     * index straight into it; it is empty until then.
     */
    private var childLabelModels = arrayListOf<AvatarPropsLabelModel>()
    /**
     * Scratch lists for building the sorted item list of one special tab; both are cleared before
     * each rebuild.
     */
    private var allPropsItemModels = arrayListOf<AvatarPropsItemModel>()
    private var genderMisMatchPropsItemModels = arrayListOf<AvatarPropsItemModel>()
    /**
     * Parent label last passed to setPropsLabelModel; onTabSelected writes the chosen tab index
     * back into it.
     */
    private var currentLabelModel: AvatarPropsLabelModel? = null

    private var propsItemClick: OnAvatarPropsItemClick? = null
    private var crrentTabPropListCallBack: OnGetCurrentTabPropListCallBack? = null

    /**
     * Returns null when the list is empty or the position is past its end, so listeners fired for
     * tabs without a model change nothing.
     */
    private fun getPropsLabelModel(position: Int): AvatarPropsLabelModel? {
        return if (childLabelModels.size > 0 && position < childLabelModels.size) {
            childLabelModels[position]
        } else null
    }

    override fun initViews(view: View) {
        tabLayout = view.findViewById(R.id.avatarPropsLabelTab)
        viewPager2 = view.findViewById(R.id.avatarPropsListVp2)
        appBarLayout = view.findViewById(R.id.avatarPropsLabelAppBar)
        colorListRv = view.findViewById(R.id.avatarDressUpColorListRv)
        colorBtnCl = view.findViewById(R.id.avatarDressUpColorBtnCl)
        avatarHsvBtn = view.findViewById(R.id.avatarHsvBtn)
        // The HSV palette holder binds its own views from the same root view.
        avatarHsvColorHolder = AvatarHsvColorHolder(manager).apply { initViews(view) }

        propsPagerAdapter = AvatarPropsPagerAdapter(manager)
        viewPager2?.adapter = propsPagerAdapter
        tabLayout?.addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val propsLabelModel = getPropsLabelModel(tab.position)
                if (propsLabelModel != null) {
                    propsLabelModel.lableSelected = true
                    tab.customView?.findViewById<TextView>(R.id.avatarPropsLabelNameTv)?.setTextColor(
                        manager.getColor(
                            R.color.colorPrimaryDark
                        )
                    )
                    //展示或隐藏HSV调色按钮
                    colorBtnCl?.visibility =
                        if (propsLabelModel.isCanColorMix) View.VISIBLE else View.GONE
                    //切换标签关闭调色盘
                    avatarHsvColorHolder?.closeColorHsv()
                    // Only these three itemType values report a click event, with classify and
                    // itemType as its keys.
                    if (propsLabelModel.itemType == 19
                        || propsLabelModel.itemType == 20
                        || propsLabelModel.itemType == 21
                    ) {
                        val statisticsModel = ClientStatisticsModel()
                        statisticsModel.eventid = "avatar_dressUp_click"
                        statisticsModel.key1 = propsLabelModel.classify
                        statisticsModel.key2 = propsLabelModel.itemType
                        ClientStatisticsReporter.reportStatistics(statisticsModel)
                    }
                }
                // Runs even when no model matched. Setting the pager to the page already showing
                // does nothing, so this does not loop back through onPageSelected.
                propsPagerAdapter?.notifyItemChanged(tab.position)

                currentLabelModel?.childLabelIndex = tab.position
                viewPager2?.currentItem = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val propsLabelModel = getPropsLabelModel(tab.position)
                if (propsLabelModel != null) {
                    propsLabelModel.lableSelected = false
                    tab.customView?.findViewById<TextView>(R.id.avatarPropsLabelNameTv)?.setTextColor(
                        manager.getColor(
                            R.color.txt_black_9
                        )
                    )
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        // Keeps the last two scroll states so a programmatic page jump can be told apart from a
        // user drag.
        viewPager2?.registerOnPageChangeCallback(object : OnPageChangeCallback() {
            private var previousScrollState = 0
            private var scrollState = 0
            override fun onPageScrollStateChanged(state: Int) {
                previousScrollState = scrollState
                scrollState = state
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // The title highlight follows the swipe unless the pager is settling without a
                // drag before it. The indicator is not moved when settling straight from idle, as
                // after an animated setCurrentItem, because onPageSelected moves it then.
                tabLayout?.setScrollPosition(
                    position,
                    positionOffset,
                    scrollState != SCROLL_STATE_SETTLING || previousScrollState == SCROLL_STATE_DRAGGING,
                    !(scrollState == SCROLL_STATE_SETTLING && previousScrollState == SCROLL_STATE_IDLE)
                )
            }

            override fun onPageSelected(position: Int) {
                // Skips a tab that is already selected or does not exist, which stops the tab
                // listener from pushing the same change back to the pager.
                if (null != tabLayout && tabLayout?.selectedTabPosition != position && position < tabLayout!!.tabCount) {
                    val updateIndicator: Boolean = (scrollState == SCROLL_STATE_IDLE
                            || (scrollState == SCROLL_STATE_SETTLING && previousScrollState == SCROLL_STATE_IDLE))
                    tabLayout?.selectTab(tabLayout?.getTabAt(position), updateIndicator)
                }
                viewPager2?.apply {
                    // ViewPager2's first child is its internal RecyclerView. Posting waits until
                    // the new page is laid out, so the app bar can be expanded and the page's
                    // list, when its root is a RecyclerView, scrolled back to the top.
                    val recyclerView = getChildAt(0) as RecyclerView
                    recyclerView.post {
                        appBarLayout?.setExpanded(true)
                        val selectedHolder = recyclerView.layoutManager?.findViewByPosition(position)
                        if (null != selectedHolder && selectedHolder is RecyclerView) {
                            (selectedHolder as RecyclerView).smoothScrollToPosition(0)
                        }
                    }
                }
            }
        })
        avatarHsvBtn?.setOnClickListener {
            // Falls back to page 0 if the pager is missing; no palette opens when that page has no
            // label.
            val childLabelModel = getPropsLabelModel(viewPager2?.currentItem ?: 0)
            childLabelModel?.let { avatarHsvColorHolder?.showOrDismiss(it) }
        }
        colorBtnCl?.setOnClickListener {//防止点击生效到底部
        }
    }

    /**
     * Refreshes only the page on screen, then the palette's data.
     */
    fun notifyPropsItemListChanged() {
        val currentItem = viewPager2?.currentItem ?: 0
        propsPagerAdapter?.notifyPropsItemListChanged(currentItem)
        clearLabelHsvColor()
    }

    /**
     * Stores the listener and forwards it to the adapter; the adapter only receives it if
     * initViews has already run.
     */
    fun setOnAvatarPropsItemClick(propsItemClick: OnAvatarPropsItemClick?) {
        this.propsItemClick = propsItemClick
        propsPagerAdapter?.setOnAvatarPropsItemClick(propsItemClick)
    }

    fun setOnGetCurrentTabPropListCallBack(crrentTabPropListCallBack: OnGetCurrentTabPropListCallBack?) {
        this.crrentTabPropListCallBack = crrentTabPropListCallBack
        propsPagerAdapter?.setOnGetCurrentTabPropListCallBack(crrentTabPropListCallBack)
    }

    fun setPropsLabelModel(propsLabelModel: AvatarPropsLabelModel) {
        currentLabelModel = propsLabelModel
        // Read before the tabs are rebuilt, since selecting the first tab writes 0 back into it.
        val savedChildLabelIndex = propsLabelModel.childLabelIndex
        // A parent without child labels leaves the tabs, pager and lists as they were.
        propsLabelModel.childLabelModels?.let { labelModels ->
            childLabelModels = labelModels
            tabLayout?.let { tabLayout ->
                if (tabLayout.tabCount > 0) {
                    // Clearing first avoids duplicate tabs. Adding the first tab to the empty
                    // layout selects it, which runs onTabSelected against the new childLabelModels
                    // already in place.
                    tabLayout.removeAllTabs()
                }
                childLabelModels.forEach { labelModel ->
                    tabLayout.newTab().apply {
                        setCustomView(R.layout.item_avatar_props_label_tab_txt)
                        customView?.findViewById<TextView>(R.id.avatarPropsLabelNameTv)?.text =
                            labelModel.labelName
                    }.also { tab ->
                        tabLayout.addTab(tab)
                        // Built only for the tab with this labelId, and only once, since after the
                        // assignment propsItemModels is no longer null. Items with sex 0 or the
                        // user's sex keep their order and go first, and mismatches follow. For
                        // example, with userSex 1, items A(sex 0), B(sex 2), C(sex 1) become A, C,
                        // B.
                        if (labelModel.labelId == -88888L && labelModel.propsItemModels == null) {
                            genderMisMatchPropsItemModels.clear()
                            allPropsItemModels.clear()
                            propsLabelModel.allLabelPropsItem?.forEach {
                                if (it.sex != 0) {
                                    //如果性别不匹配，把道具单独做个列表延后显示
                                    if (it.sex != AvatarDataManager.getInstance().userSex) {
                                        genderMisMatchPropsItemModels.add(it)
                                        return@forEach
                                    }
                                }
                                allPropsItemModels.add(it)
                            }
                            allPropsItemModels.addAll(genderMisMatchPropsItemModels)
                            labelModel.propsItemModels = ArrayList(allPropsItemModels)
                        }
                    }
                }
            }
            // The adapter gets the same list the tabs were built from, so tab and page positions
            // match.
            propsPagerAdapter?.setPropsLabelModels(childLabelModels)
            savedChildLabelIndex.let { childLabelIndex ->
                viewPager2?.setCurrentItem(childLabelIndex, false)
                viewPager2?.apply {
                    val recyclerView = getChildAt(0) as RecyclerView
                    recyclerView.post {
                        appBarLayout?.setExpanded(true)
                        val selectedHolder = recyclerView.layoutManager?.findViewByPosition(childLabelIndex)
                        if (null != selectedHolder && selectedHolder is RecyclerView) {
                            (selectedHolder as RecyclerView).smoothScrollToPosition(0)
                        }
                    }
                }
            }
        }
    }

    private fun clearLabelHsvColor() {
        avatarHsvColorHolder?.notifyDataSetChanged()
    }
}
