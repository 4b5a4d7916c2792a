package unnamed

import androidx.viewpager.widget.PagerAdapter
import com.google.android.material.tabs.TabLayout

/**
 * Keeps a TabLayout's tabs in step with its pager adapter when the tabs are not rebuilt on their
 * own (setupWithViewPager with autoRefresh off): one tab per page, titled by the adapter.
 */
class TabLinker(private val tabLayout: TabLayout, private val adapter: PagerAdapter, private val manager: LiveManager) {

    /** Makes as many tabs as pages, then re-reads the titles. */
    fun refreshTabs() {
        adapter.notifyDataSetChanged()
        if (tabLayout.tabCount != adapter.count) {
            tabLayout.removeAllTabs()
            for (i in 0 until adapter.count) {
                tabLayout.addTab(tabLayout.newTab(), false)
            }
        }
        updateTabTitles()
    }

    /** Sets each tab's text to its page's title. */
    fun updateTabTitles() {
        for (i in 0 until minOf(tabLayout.tabCount, adapter.count)) {
            tabLayout.getTabAt(i)?.setText(adapter.getPageTitle(i))
        }
    }
}
