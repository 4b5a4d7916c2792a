/*
 * Adapts a CycleViewPager to IndicatorView.Pager. The page count is the adapter's item count, and
 * each scroll listener is wrapped in a ViewPager2 page-change callback that forwards the position
 * and offset.
 */
package com.ixdevex.uplive.medal.listeners

import androidx.viewpager2.widget.ViewPager2
import com.ixdevex.widget.viewpager2.CycleViewPager
import com.ixdevex.widgets.indicator.IndicatorView

/** Lets an IndicatorView follow a CycleViewPager: its page count and its scrolling. */
class CycleViewPagerScrollListenerWrapper(private val pager: CycleViewPager) : IndicatorView.Pager {

    /**
     * With no adapter yet this counts as zero pages.
     */
    override fun getPageCount(): Int = pager.adapter?.itemCount ?: 0

    override fun addOnPageScrollListener(listener: IndicatorView.OnPageScrollListener) {
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                listener.onPageScrolled(position, positionOffset)
            }
        })
    }
}
