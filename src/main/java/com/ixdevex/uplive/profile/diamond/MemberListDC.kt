/*
 * Shows a two-tab pager titled GVP and MVP, each page a MemberFragment. The page layout and the
 * tab header layout come from the PayCustomInterface returned by ClassInterfaceLoader. Tab
 * selection events restyle the header text through selectTab. The first page comes from the
 * intent's "type" extra or from stored AppSettings values, and its index is mirrored when the
 * layout runs right to left.
 */
package com.ixdevex.uplive.profile.diamond

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.ixdevex.uplive.R
import com.ixdevex.uplive.base.BaseDC
import com.ixdevex.uplive.base.BaseUpFragment
import com.ixdevex.uplive.common.AppSettings
import com.ixdevex.uplive.custom.PayCustomInterface
import com.ixdevex.uplive.profile.ui.fragment.MemberFragment
import com.ixdevex.uplive.utils.ClassInterfaceLoader
import com.ixdevex.uplive.video.dynamic.LivePageAdapter
import com.google.android.material.tabs.TabLayout
import com.aig.ludoup.R as LudoR

import unnamed.PageManager

class MemberListDC(manager: PageManager, inflater: LayoutInflater, container: ViewGroup?) : BaseDC(manager, inflater, container) {

    private var viewPager: ViewPager? = null
    private var layout: TabLayout? = null
    private var adapter: LivePageAdapter? = null
    private var isSupportRTL = false
    init {

        // Stays 0 when no PayCustomInterface is found, and then setView is not called at all.
        var layoutId = 0
        (ClassInterfaceLoader.getInterface(PayCustomInterface::class.java) as PayCustomInterface?)?.apply {
            layoutId = getMemberListLayoutId()
        }

        if (layoutId != 0) {
            setView(layoutId, inflater, container)
        }
    }

    /**
     * A null isSelect is styled the same as unselected, because only true gives the selected look.
     */
    private fun selectTab(tab: TabLayout.Tab?, isSelect: Boolean? = true) {
        tab?.customView?.findViewById<TextView>(android.R.id.text1)?.let {
            it.setTextColor(getColor(if (isSelect == true) R.color.txt_black_3 else R.color.white_70))
            it.setBackgroundResource(if (isSelect == true) R.drawable.gvp_bg_selected else R.drawable.gvp_bg_default)
        }
    }

    override fun initViews() {

        isSupportRTL = isSupportRTL()
        viewPager = view.findViewById(LudoR.id.viewPager)
        layout = view.findViewById<TabLayout>(R.id.tabTitle)
        layout?.setupWithViewPager(viewPager)
        // 构建适配器 PagerAdapter
        val list: ArrayList<BaseUpFragment> = ArrayList<BaseUpFragment>()
        // The first page is created with true and paired with the title "GVP", and the second with
        // "MVP".
        list.add(MemberFragment.createWithGvp(true))
        list.add(MemberFragment.create())

        // 初始化视图页控制器
        adapter = LivePageAdapter(manager.fragment.childFragmentManager, list, arrayOf("GVP", "MVP")).apply {
            setSupportRTL(isSupportRTL)
        }


        viewPager?.adapter = adapter
        // 设置viewPager缓存的页面数
        viewPager?.offscreenPageLimit = 2

        // If the tab layout is missing, count falls back to 1, and the tab lookups below are
        // skipped through safe calls.
        val count = layout?.tabCount ?: 1
        for (i in 0 until count) {
            var headLayoutId = 0
            (ClassInterfaceLoader.getInterface(PayCustomInterface::class.java) as PayCustomInterface?)?.apply {
                headLayoutId = getMemberTitleLayoutId()
            }

            if (headLayoutId == 0) {
                // This return leaves initViews entirely, so neither the tab listener nor the
                // starting page below is set up.
                return
            }
            // Each tab gets its own newly inflated header view, because one view instance cannot
            // be shared between tabs.
            val view = LayoutInflater.from(manager.context).inflate(headLayoutId, null, false)
            layout?.getTabAt(i)?.customView = view
        }

        layout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
                selectTab(tab)
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                selectTab(tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                selectTab(tab, false)
            }
        })


        // This is null when there is no intent. When the intent lacks the extra, it becomes 2,
        // which counts as positive.
        val type  = (manager.context.intent)?.getIntExtra("type", 2)
        // without a positive "type" extra, the GVP tab is chosen from the stored account values
        val gvp = if ((type ?: 0) > 0) type == 3 else AppSettings.getFreeBeans() <= 0L && AppSettings.getVipExpireTime() > 0
        // Example: type 3 gives gvp true, so page 1 is shown left to right and page 0 right to
        // left. Type 2 gives gvp false, so page 0 is shown left to right and page 1 right to left.
        viewPager?.currentItem = if (gvp)  if (isSupportRTL) 0 else 1 else if (isSupportRTL) 1 else 0

        // The tab at the same index is selected, so the listener above applies the selected style
        // to it.
        layout?.selectTab(layout?.getTabAt(if (gvp)  if (isSupportRTL) 0 else 1 else if (isSupportRTL) 1 else 0))

    }

    private fun isSupportRTL(): Boolean {
        // Read once in initViews, and the result is also given to the adapter.
        return context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
    }
}
