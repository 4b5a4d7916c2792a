/*
 * Builds the follow page as a two-tab pager, with a room list fragment and a user list fragment
 * bound to a TabLayout and titled by FollowListTitle. backTop looks up the fragment on the current
 * page and forwards the scroll-to-top request to it. initViews reads its views from the
 * fragment_follow_list layout that init inflates through setView.
 */
package com.ixdevex.uplive.main.focus

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.ixdevex.uplive.R
import com.ixdevex.uplive.base.BaseDC
import com.ixdevex.uplive.base.BaseUpFragment
import com.ixdevex.uplive.utils.FollowListTitle
import com.ixdevex.uplive.utils.ListUtils
import com.ixdevex.uplive.video.dynamic.LivePageAdapter
import com.google.android.material.tabs.TabLayout
import unnamed.Logger
import unnamed.PageManager

class FollowListDC(manager: PageManager, inflater: LayoutInflater, container: ViewGroup?) : BaseDC(manager, inflater, container) {

    private var viewPager: ViewPager? = null
    private var layout: TabLayout? = null
    private var adapter: LivePageAdapter? = null
    private var isSupportRTL = false

    fun backTop(needRefresh: Boolean) {
        try {
            // The page index comes from the pager, or 0 when there is no pager, and the adapter's
            // getItem resolves it to a fragment. Fragments of any other type are ignored.
            val fragment = adapter?.getItem(viewPager?.currentItem ?: 0)

            if (fragment is FollowRoomListFragment) {
                fragment.backTop(needRefresh)
            } else if (fragment is FollowUserListFragment) {
                fragment.backTop(needRefresh)
            }
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    override fun initViews() {
        view.findViewById<View>(R.id.toolbarLayout).visibility = View.GONE
        isSupportRTL = ListUtils.isSupportRtl(manager.context)
        viewPager = view.findViewById<ViewPager>(com.aig.ludoup.R.id.viewPager)
        layout = view.findViewById<TabLayout>(com.aig.ludoup.R.id.tabLayout)
        // This is called before the adapter is set. TabLayout listens for adapter changes on the
        // pager, so the tabs are built once the adapter is attached below.
        layout?.setupWithViewPager(viewPager)
        val list = ArrayList<BaseUpFragment>()
        list.add(FollowRoomListFragment.getInstance())
        list.add(FollowUserListFragment.getInstance())
        // The child fragment manager ties the tab fragments to this page's fragment; the list puts
        // rooms first and users second.
        adapter = LivePageAdapter(manager.fragment.childFragmentManager, list, FollowListTitle.getTitle(manager.getContext()))
        adapter?.isSupportRTL = isSupportRTL

        viewPager?.adapter = adapter

        // A limit of 2 keeps both pages alive off screen, so switching tabs does not rebuild them.
        viewPager?.offscreenPageLimit = 2

        // With RTL support the pager starts on index 1; otherwise it starts on 0.
        viewPager?.currentItem = if (isSupportRTL) 1 else 0
    }

    init {
        setView(R.layout.fragment_follow_list, inflater, container)
    }
}
