/*
 * Pages the silver-coin and U-coin exchange fragments from a list of integer tab tags. updateTabs
 * sets the tags, which decide the page count, item ids and titles. getFragment maps each tag to
 * one cached fragment, first recovering instances the FragmentManager already holds so that
 * restored fragments are reused rather than duplicated. Under right-to-left layouts, titles are
 * read in reverse order.
 */
package com.ixdevex.uplive.profile.adapter

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.ixdevex.uplive.R
import com.ixdevex.uplive.profile.diamond.SilverCoinFragment
import com.ixdevex.uplive.profile.diamond.UCoinsExchangeFragment
import com.ixdevex.uplive.utils.ListUtils

/**
 * fragment适配器
 */
class SilverUCoinFragmentAdapter(val fm: FragmentManager, val context: Context) : FragmentPagerAdapter(fm, androidx.fragment.app.FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private var silverCoinFragment: SilverCoinFragment? = null
    private var uCoinsExchangeFragment: UCoinsExchangeFragment? = null

    /**
     * Each entry is a tab tag, and list order is page order for count, ids and fragments.
     */
    private var tags: MutableList<Int> = arrayListOf()

    companion object {
        const val TAB_SILVER = 0           //银币tab
        const val U_COIN_EXCHANGE = 1      //银币兑换U币
    }

    fun getFragment(position: Int): Fragment {
        val tag = tags[position]
        // reuse fragments the FragmentManager already holds
        if (isNull() && ListUtils.isNotEmpty(fm.fragments)) {
            for (fragment in fm.fragments) {
                if (fragment is SilverCoinFragment) {
                    silverCoinFragment = fragment
                } else if (fragment is UCoinsExchangeFragment) {
                    uCoinsExchangeFragment = fragment
                }
            }
        }
        // Any tag other than U_COIN_EXCHANGE, including TAB_SILVER, yields the silver-coin
        // fragment; a fragment is created only when no cached one exists.
        return when (tag) {
            U_COIN_EXCHANGE -> {
                if (uCoinsExchangeFragment == null) {
                    uCoinsExchangeFragment = UCoinsExchangeFragment.getInstance()
                }
                uCoinsExchangeFragment!!
            }
            else -> {
                if (silverCoinFragment == null) {
                    silverCoinFragment = SilverCoinFragment.getInstance()
                }
                silverCoinFragment!!
            }
        }
    }

    override fun getPageTitle(position: Int): CharSequence {
        val new = if (ListUtils.isRtl(context)) {
            position.let {
                // With three tags, position 0 reads tags[2] and position 2 reads tags[0].
                tags.size - it - 1
            }
        } else {
            position
        }
        return getTitle(tags[new])
    }

    override fun getCount(): Int {
        return tags.size
    }

    override fun getItem(position: Int): Fragment {
        return getFragment(position)
    }

    override fun getItemId(position: Int): Long {
        // Ids come from tags rather than positions, so the same tag always gives the same id
        // wherever it sits.
        return tags[position].toLong()
    }

    override fun getItemPosition(`object`: Any): Int {
        // Returning POSITION_NONE makes every page count as changed whenever the data set is
        // notified.
        return POSITION_NONE
    }

    fun getTitle(tag: Int): String {
        return when (tag) {
            TAB_SILVER -> context.getString(R.string.uplive_entertainment_silvercoin_exchange_870)
            U_COIN_EXCHANGE -> context.getString(R.string.uplive940_silvergift_4)
            else -> ""
        }
    }

    fun updateTabs(newTabs: List<Int>) {
        // An empty or null list is ignored, and the current tabs are kept.
        if (ListUtils.isNotEmpty(newTabs)) {
            tags.clear()
            tags.addAll(newTabs)
        }
    }

    private fun isNull(): Boolean {
        return silverCoinFragment == null || uCoinsExchangeFragment == null
    }
}
