package com.ixdevex.uplive.base.viewpager.lazy

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.ixdevex.uplive.base.BaseUpFragment

/**
 * Pages of fragments with titles; a LazyLoadCallback page loads (onLoad) once, when it is the
 * shown page and its view exists, instead of when it is made.
 */
class LazyFragmentPagerAdapter(fm: FragmentManager, private val fragments: List<Fragment>, private val titles: List<String>) :
    FragmentPagerAdapter(fm) {
    init {
        fragments.forEach { if (it is LazyLoadCallback && it is BaseUpFragment) it.lazyLoad = true }
    }

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    override fun getPageTitle(position: Int): CharSequence? = titles.getOrNull(position)

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        super.setPrimaryItem(container, position, `object`)
        val page = fragments.getOrNull(position)
        if (page is LazyLoadCallback && page is BaseUpFragment && page.view != null && !page.lazyLoaded) {
            page.lazyLoaded = true
            page.onLoad()
        }
    }
}
