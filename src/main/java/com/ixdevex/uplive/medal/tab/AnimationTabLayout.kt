/*
 * Binds tabs to a ViewPager and hands each tab's look to an AnimationTabLayoutAdapter. Setup
 * replaces every tab with a view the adapter creates from the tab's title and gives it its initial
 * selected look. After that, a shared listener forwards each later select and unselect to the
 * adapter.
 */
package com.ixdevex.uplive.medal.tab

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout

/** A TabLayout bound to a ViewPager whose tab views an AnimationTabLayoutAdapter draws and animates. */
class AnimationTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TabLayout(context, attrs) {

    private var tabAdapter: AnimationTabLayoutAdapter? = null

    private val animationListener = object : OnTabSelectedListener {
        override fun onTabSelected(tab: Tab) {
            tab.customView?.let { tabAdapter?.onTabSelected(it, true) }
        }

        override fun onTabUnselected(tab: Tab) {
            tab.customView?.let { tabAdapter?.onTabSelected(it, false) }
        }

        override fun onTabReselected(tab: Tab) {
        }
    }

    fun setupWithViewPager(viewPager: ViewPager, adapter: AnimationTabLayoutAdapter) {
        tabAdapter = adapter
        // Removing the listener first keeps a single registration across repeated calls, and
        // adding it back only at the end keeps selection events during setup from reaching the
        // adapter.
        removeOnTabSelectedListener(animationListener)
        setupWithViewPager(viewPager)
        for (i in 0 until tabCount) {
            val tab = getTabAt(i) ?: continue
            val view = adapter.createTabView(this, tab.text)
            tab.setCustomView(view)
            adapter.onTabSelected(view, i == selectedTabPosition)
        }
        addOnTabSelectedListener(animationListener)
    }

    fun bindViewPager(viewPager: ViewPager, adapter: AnimationTabLayoutAdapter) = setupWithViewPager(viewPager, adapter)
}
