/*
 * Pages the IM home screen's tabs, one fragment per integer tag in tags. getItem resolves a tag
 * through getFragment, which keeps one cached instance per tab type. It first
 * adopts any matching fragments the FragmentManager already holds and otherwise creates new ones.
 * Pages are hidden rather than removed when destroyed and shown again when instantiated. getItemId
 * keys each page by its tag, so a tag that moves to another position keeps its fragment.
 */
package com.ixdevex.uplive.friend.im.message.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.ixdevex.uplive.R
import com.ixdevex.uplive.chat.chatlist.MessageListFragment
import com.ixdevex.uplive.friend.im.FriendsFragment
import com.ixdevex.uplive.friend.im.message.IMTabSelectEvent
import com.ixdevex.uplive.friend.im.message.RecentFragment
import com.ixdevex.uplive.profile.ui.fragment.WatchHistoryFragment
import com.ixdevex.uplive.utils.ListUtils
import unnamed.Logger

class IMHomeAdapter(var fm: FragmentManager, var tags: MutableList<Int>) : FragmentPagerAdapter(fm) {

    private var messageListFragment: MessageListFragment? = null
    private var friendsFragment: FriendsFragment? = null
    private var recentFragment: RecentFragment? = null

    private var viewRecordFragment: WatchHistoryFragment? = null
    /**
     * True while any of the four caches is empty, which makes getFragment rescan the
     * FragmentManager.
     */
    private fun isNull(): Boolean = friendsFragment == null || recentFragment == null || viewRecordFragment == null || messageListFragment == null

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        super.destroyItem(container, position, obj)
        try {
            // Runs after the base class detaches the page; the page object itself is hidden, so
            // a reordered or shrunk tags list does not change which fragment is hidden.
            val fragment: Fragment = obj as Fragment
            fm.beginTransaction().hide(fragment)
                .commitAllowingStateLoss()
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    override fun getCount(): Int {
        return tags.size
    }

    override fun getItem(position: Int): Fragment {
        return getFragment(tags[position])
    }

    fun getFragment(tag: Int): Fragment {
        // Fragments restored by the FragmentManager are adopted by type, so getItem reuses them
        // instead of creating a second instance.
        if (isNull() && fm.fragments != null && fm.fragments.size > 0) {
            // If two fragments of one type are present, the last one in the list is kept.
            for (fragment in fm.fragments) {
                if (fragment is FriendsFragment) {
                    friendsFragment = fragment
                } else if (fragment is RecentFragment) {
                    recentFragment = fragment
                } else if (fragment is WatchHistoryFragment) {
                    viewRecordFragment = fragment
                } else if (fragment is MessageListFragment) {
                    messageListFragment = fragment
                }
            }
        }

        return when (tag) {
            IMTabSelectEvent.MESSAGE -> {
                if (messageListFragment == null) {
                    messageListFragment = MessageListFragment()
                }
                messageListFragment!!
            }

            IMTabSelectEvent.FRIENDS -> {
                if (friendsFragment == null) {
                    friendsFragment = FriendsFragment()
                }
                friendsFragment!!
            }
            IMTabSelectEvent.RECENT -> {
                if (recentFragment == null) {
                    recentFragment = RecentFragment()
                }
                recentFragment!!
            }
            IMTabSelectEvent.VIEW_RECORD -> {
                if (viewRecordFragment == null) {
                    viewRecordFragment = WatchHistoryFragment()
                }
                viewRecordFragment!!

            }
            else -> {
                // Unknown tags fall back to the friends page, so a tag of 7 shares the instance
                // used for FRIENDS.
                if (friendsFragment == null) {
                    friendsFragment = FriendsFragment()
                }
                friendsFragment!!
            }
        }
    }

    override fun getItemId(position: Int): Long {
        // The id comes from the tag, not the position: with tags [2, 0], position 0 gets id 2, and
        // FragmentPagerAdapter finds an existing fragment by that id.
        return tags[position].toLong()
    }

    override fun getItemPosition(`object`: Any): Int {
        // Every page counts as changed, so the pager instantiates all items again after a data set
        // change.
        return POSITION_NONE
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The base class may reattach a fragment that destroyItem hid, so it is shown again here.
        val fragment: Fragment = super.instantiateItem(container, position) as Fragment
        fm.beginTransaction()
            .show(fragment)
            .commitAllowingStateLoss()
        return fragment
    }

    fun updateTabs(newTabs: List<Int>) {
        if (tags == null) {
            tags = ArrayList()
        }
        // An empty list leaves the current tabs as they are instead of clearing them.
        if (ListUtils.isNotEmpty(newTabs)) {
            // The list is cleared in place, so the list passed to the constructor changes too.
            tags.clear()
            tags.addAll(newTabs)
        }
    }

    /**
     * Maps a tag to a string resource id, or to 0, which is not a valid resource id, for unknown
     * tags.
     */
    fun getTitle(tag: Int): Int {
        return when (tag) {
            IMTabSelectEvent.MESSAGE -> {
                R.string.message_message_title
            }
            IMTabSelectEvent.FRIENDS -> {
                R.string.message_game_friends_title
            }
            IMTabSelectEvent.RECENT -> {
                R.string.message_recent_title
            }
            IMTabSelectEvent.VIEW_RECORD -> {
                R.string.message_view_record_title
            }
            else -> 0
        }
    }

}
