/*
 * Supplies the star-contribution pages to a ViewPager2. Fragments are appended with add, and each
 * page index returns the matching stored fragment.
 */
package com.ixdevex.uplive.live.starchallenge.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class StarContributionFragmentPagerAdapter constructor(fragmentManager: FragmentManager, lifecycle:Lifecycle) : FragmentStateAdapter(fragmentManager, lifecycle) {

	private val mFragments = mutableListOf<Fragment>()

	fun add(fragment: Fragment) {
		mFragments.add(fragment)
	}



	/**
	 * Returns the stored instance rather than a new one, so position must be below the number of
	 * fragments added.
	 */
	override fun createFragment(position: Int): Fragment {
		return mFragments[position]
	}

	override fun getItemCount(): Int {
		return mFragments.size
	}

}
