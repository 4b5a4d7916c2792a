/*
 * Builds a member screen with a ViewPager of MemberFragment pages and a TabLayout of custom tab
 * views, then chooses which page opens first. initViews wires the pager to the tabs, builds one or
 * two pages depending on BuildVariant.isMvpOnly, and restyles a tab whenever it is selected,
 * reselected or unselected. The starting page comes from the activity's "type" extra or from the
 * stored membership values, and is mirrored in right-to-left layouts.
 */
package unnamed

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.aig.ludoup.R
import com.ixdevex.uplive.base.PageDisplayController
import com.ixdevex.uplive.base.BaseUpFragment
import com.ixdevex.uplive.common.BuildVariant
import com.ixdevex.uplive.profile.ui.fragment.MemberFragment
import com.ixdevex.uplive.video.dynamic.LivePageAdapter
import com.google.android.material.tabs.TabLayout

class MemberTabController(manager: LiveManager, inflater: LayoutInflater, container: ViewGroup?) : PageDisplayController(manager, inflater, container) {
    private var viewPager: ViewPager? = null
    private var tabLayout: TabLayout? = null
    private var isRtl = false
    private var adapter: LivePageAdapter? = null

    init {
        setContentView(R.layout.fragment_member_list, inflater, container)
    }

    /**
     * Layout direction exists only from API 17, so older devices are treated as left-to-right.
     */
    private fun isRtlLayout(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 &&
                context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
    }

    /**
     * Selected tabs get the dark text and selected background, others the faded text and default
     * background; tabs without a custom view or text1 view are left as they are.
     */
    private fun updateTabStyle(tab: TabLayout.Tab?, isSelect: Boolean? = true) {
        if (tab == null) return
        val customView: View = tab.customView ?: return
        val titleView: TextView = customView.findViewById(android.R.id.text1) ?: return
        titleView.setTextColor(getColor(
                if (isSelect == true)
                    R.color.txt_black_3
                else
                    R.color.white_70
        ))
        titleView.setBackgroundResource(
                if (isSelect == true)
                    R.drawable.gvp_bg_selected
                else
                    R.drawable.gvp_bg_default
        )
    }

    override fun initViews() {
        isRtl = isRtlLayout()
        viewPager = rootView.findViewById(R.id.viewPager)
        tabLayout = rootView.findViewById(R.id.tabTitle)

        tabLayout?.setupWithViewPager(viewPager)
        val fragmentList: ArrayList<BaseUpFragment> = ArrayList()
        var title = arrayOf("GVP", "MVP")
        if (!BuildVariant.isMvpOnly()) {
            val gvpFragment = MemberFragment.createWithGvp(true)
            fragmentList.add(gvpFragment)
        } else {
            title = arrayOf("MVP")
        }
        val mvpFragment = MemberFragment.createWithGvp(false)
        fragmentList.add(mvpFragment)
        adapter = LivePageAdapter(baseFragment.fragment.childFragmentManager, fragmentList, title)
        adapter!!.isSupportRTL = isRtl
        viewPager?.adapter = adapter
        // 设置ViewPager最大缓存的页面个数
        viewPager?.offscreenPageLimit = 2
        // tabCount is read after the adapter is set, so it counts the tabs built from the
        // adapter's titles.
        val tabCount = tabLayout?.tabCount ?: 1

        if (tabCount > 0) {
            for (i in 0 until tabCount) {
                val view = LayoutInflater
                        .from(baseFragment.context)
                        .inflate(R.layout.fragment_member_title, null, false)
                // Each tab gets its own inflated title view, which updateTabStyle later colors
                // through its text1 view.
                tabLayout?.getTabAt(i)?.customView = view
            }
        }
        tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
                updateTabStyle(tab)
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                updateTabStyle(tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                updateTabStyle(tab, false)
            }
        })

        val type = baseFragment.context.intent?.getIntExtra("type", 2)
        // The extra defaults to 2, so the stored values are used only when there is no intent or
        // the extra is 0 or less; a positive type selects the second page only when it is 3.
        val gvpMember = if ((type ?: 0) > 0) {
            type == 3
        } else {
            (UserPreferences.getGVPMemberStr() > 0 || UserPreferences.getMemberShip() <= 0).not()
        }
        val defaultPosition = if (gvpMember.not()) 0 else 1
        // RTL swaps the two indexes and the result is capped at the last tab; type 3 gives 1 in
        // LTR and 0 in RTL, and with only the MVP tab any result becomes 0.
        val position = (if (isRtl) 1 - defaultPosition else defaultPosition).coerceAtMost(tabCount - 1)
        viewPager?.currentItem = position
        tabLayout?.selectTab(tabLayout?.getTabAt(position))
    }
}
