/*
 * Shows a full-width dialog at the bottom of the screen, with a tab strip over a ViewPager2. The
 * pager holds a star list page and, when requested, a star contribution page. Arguments from
 * newInstance are read in onCreate. onCreateView then builds the tab titles and the pager pages in
 * the same order, so position 0 is always the star list and position 1, if present, the
 * contribution list. The tabs list is shared by the mediator, recoverItem and chooseTab, which
 * keep the selected title white and the others dimmed. Between onCreate and onDestroy the fragment
 * is on the event bus and answers rule-description requests.
 */
package com.ixdevex.uplive.live.starchallenge

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.viewpager2.widget.ViewPager2

import com.ixdevex.uplive.common.APIConfigs
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.model.WebViewParams
import com.ixdevex.uplive.live.starchallenge.adapter.StarContributionFragmentPagerAdapter
import com.ixdevex.uplive.live.starchallenge.event.OnShowWebDialogEvent
import com.ixdevex.uplive.live.starchallenge.event.ShowStarRuleDrciptionEvent
import com.ixdevex.uplive.webview.WebViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import org.greenrobot.eventbus.ThreadMode

import unnamed.BackPressListener
import unnamed.DialogManager
import unnamed.DpUtils
import unnamed.EventBusHelper
import unnamed.EventSubscribe
import unnamed.PageManager

class StarContributionListDialogFragment : DialogFragment(), BackPressListener {
    var tabs: MutableList<String>? = null
    var manager: PageManager? = null
    private var isShowOrWatch = false
    private var isOpenStarContributionTab = false
    private var anchorUid: Long = 0
    private var fromType = 0

    companion object {
        fun newInstance(): StarContributionListDialogFragment {
            return StarContributionListDialogFragment()
        }

        /**
         * Packs the four values into the arguments bundle so they survive re-creation of the
         * fragment; the no-argument variant leaves them unset.
         */
        fun newInstance(isShowOrWatch: Boolean, isOpenStarContributionTab: Boolean, anchorUid: Long, fromType: Int): StarContributionListDialogFragment {
            return StarContributionListDialogFragment().also {
                val args = Bundle()
                args.putBoolean("isShowOrWatch", isShowOrWatch)
                args.putBoolean("isOpenStarContributionTab", isOpenStarContributionTab)
                args.putLong("anchorUid", anchorUid)
                args.putInt("fromType", fromType)
                it.arguments = args
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setStyle(STYLE_NO_TITLE, R.style.Dialog_FullScreen)
        // A missing bundle or key yields false or 0, which means a single star list tab and the
        // screen-based height branch below.
        isShowOrWatch = arguments?.getBoolean("isShowOrWatch", false) ?: false
        isOpenStarContributionTab = arguments?.getBoolean("isOpenStarContributionTab", false) ?: false
        anchorUid = arguments?.getLong("anchorUid") ?: 0
        fromType = arguments?.getInt("fromType") ?: 0
        // Registration here is paired with unregistration in onDestroy, so onEvent can arrive at
        // any point in between, even while no view exists.
        EventBusHelper.register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The titles are rebuilt on every view creation; the second entry is added only together
        // with the contribution page, keeping this list as long as the pager.
        tabs = mutableListOf<String>()
        context?.getString(R.string.star_list)?.let { tabs?.add(it) }
        if (isOpenStarContributionTab) {
            context?.getString(R.string.star_contribution_list)?.let { tabs?.add(it) }
        }

        val view = inflater.inflate(R.layout.dialog_star_contribution_list_layout, container, false)
        val mTabs = view.findViewById<TabLayout>(R.id.tabLayout)
        val viewPager2 = view.findViewById<ViewPager2>(R.id.viewPager)
        val closeButton = view.findViewById<RelativeLayout>(R.id.close)

        closeButton.setOnClickListener {
            DialogManager.instance().dismiss(this)
        }
        val pagerAdapter = StarContributionFragmentPagerAdapter(childFragmentManager, lifecycle)
        // Pages are added in the same order as the titles, so pager position i always matches
        // tabs[i].
        StatListFragment.newInstance(anchorUid)?.let { pagerAdapter.add(it) }
        if (isOpenStarContributionTab) {
            StarContributionListFragment.newInstance(isShowOrWatch, anchorUid)?.let { pagerAdapter.add(it) }
        }

        viewPager2.adapter = pagerAdapter
        // Position 0 gets tab view type 0 with white text, being the tab selected at start; every
        // other position gets type 1 with the dimmed color and reads tabs[1], which exists only
        // when the contribution page was added.
        val tabLayoutMediator: TabLayoutMediator = TabLayoutMediator(mTabs, viewPager2, TabLayoutMediator.TabConfigurationStrategy { tab, position ->
            if (position == 0) {
                tab.customView = context?.let { DataGenerator.getTabView(it, 0) }
                tab.customView?.findViewById<TextView>(R.id.tvTitle)?.visibility = View.VISIBLE
                tab.customView?.findViewById<TextView>(R.id.tvTitle)?.setTextColor(Color.WHITE)
                tab.customView?.findViewById<TextView>(R.id.tvTitle)?.text = tabs?.get(0)
            } else {
                tab.customView = context?.let { DataGenerator.getTabView(it, 1) }
                tab.customView?.findViewById<TextView>(R.id.tvTitle)?.visibility = View.VISIBLE
                tab.customView?.findViewById<TextView>(R.id.tvTitle)?.setTextColor(Color.parseColor("#80FFFFFF"))
                tab.customView?.findViewById<TextView>(R.id.tvTitle)?.text = tabs?.get(1)

            }
        })
        recoverItem()

        // attach creates the tabs and runs the strategy above once per pager page.
        tabLayoutMediator.attach()
        mTabs?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Every tab is dimmed and retitled first, then chooseTab whitens only the selected
                // one, so exactly one title is white after each switch.
                recoverItem(); //恢复
                chooseTab(tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        val llContentLayoutLayoutParams = view.findViewById<LinearLayout>(R.id.llContentLayout)
        val llTitlelayout = view.findViewById<LinearLayout>(R.id.llTitlelayout)
        context?.let {
            var llContentLayoutLayoutParamsHeight = 0
            var llTitlelayoutViewHeight = 0
            // fromType 1 uses fixed dp sizes; any other value scales both heights with the screen.
            if (fromType == 1) {
                llContentLayoutLayoutParamsHeight = DpUtils.dp2px(it, 495f)//525
                llTitlelayoutViewHeight = DpUtils.dp2px(it, 65f)//70
            } else {
                // For example, a 2000 px tall screen gives 1290 px of content and a title of
                // 1290*70/525 = 172 px, the integer division dropping the remainder.
                llContentLayoutLayoutParamsHeight = (getScreenHeight(it) * 0.645).toInt()//525
                llTitlelayoutViewHeight = (llContentLayoutLayoutParamsHeight * 70) / 525
            }
            // The casts assume the content layout sits in a FrameLayout and the title layout in a
            // LinearLayout; assigning layoutParams back is what applies the new heights.
            val layoutParams = llContentLayoutLayoutParams.layoutParams as FrameLayout.LayoutParams
            layoutParams.height = llContentLayoutLayoutParamsHeight
            llContentLayoutLayoutParams.layoutParams = layoutParams
            val layoutParam2 = llTitlelayoutViewHeight
            val Params2 = llTitlelayout.layoutParams as LinearLayout.LayoutParams
            Params2.height = layoutParam2
            llTitlelayout.layoutParams = Params2
        }

        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
    }

    private fun getScreenHeight(context: Context): Int {
        return context.resources.displayMetrics.heightPixels
    }

    /**
     * Runs on the main thread: builds a web view request for the star rule page, marked to open as
     * a dialog, and posts it back on the bus for another subscriber to show.
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ShowStarRuleDrciptionEvent) {
        val webViewModel = WebViewModel()
        webViewModel.title = getString(R.string.star_rule_drciption)
        webViewModel.url = APIConfigs.getH5StarListUrl()
        val webViewParams = WebViewParams(webViewModel)
        webViewParams.url = APIConfigs.getH5StarListUrl()
        webViewParams.dialog = true
        EventBusHelper.post(OnShowWebDialogEvent(webViewParams))
    }

    /**
     * 切换tab
     */
    private fun chooseTab(tab: TabLayout.Tab?) {
        val textView1: TextView? = tab?.customView?.findViewById<TextView>(R.id.tvTitle)
        textView1?.visibility = View.VISIBLE
        textView1?.setTextColor(Color.WHITE)
    }

    /**
     * 恢复标签状态
     */
    private fun recoverItem() {
        // Walks tabs by index and resets each existing tab's title to the dimmed color and its
        // original text; a tab not yet present in the TabLayout is passed over by the null-safe
        // chain.
        if (tabs !== null) {
            for ((i, s) in tabs?.withIndex()!!) {
                val textView3: TextView? = view?.findViewById<TabLayout>(R.id.tabLayout)?.getTabAt(i)?.customView?.findViewById<TextView>(R.id.tvTitle)
                textView3?.setTextColor(Color.parseColor("#80FFFFFF"))
                textView3?.text = s
            }
        }
    }

    /**
     * Returning true consumes the back press after the dialog is dismissed through DialogManager.
     */
    override fun onBackPressed(): Boolean {
        DialogManager.instance().dismiss(this)
        return true
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // No dimming, a transparent background, full width with content height, and bottom gravity
        // make the dialog sit as a sheet over the live screen.
        dialog?.window?.setDimAmount(0f)
        dialog?.window?.setWindowAnimations(R.style.popup_window_animation)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setGravity(Gravity.BOTTOM) // 设置位于底部
    }

    /**
     * Any configuration change, such as rotation, closes the dialog rather than keeping heights
     * computed for the old screen size.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        dismiss()
    }
}
