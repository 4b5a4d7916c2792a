/*
 * Supplies ViewPager pages from a list of integer tags, each tag standing for one of four fragment
 * types, and keeps one instance of each. getFragment first takes over matching fragments the
 * FragmentManager already holds, then creates any that are still missing. instantiateItem shows a
 * page and destroyItem hides it, so pages that leave the screen are hidden rather than removed.
 * Item ids equal tags and every position is reported as POSITION_NONE, so after updateTabs and
 * notifyDataSetChanged each page is rebuilt and found again by its tag.
 */
package com.ixdevex.uplive.friend.im.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter
import com.ixdevex.uplive.R
import com.ixdevex.uplive.chat.chatlist.MessageListFragment
import com.ixdevex.uplive.friend.im.FriendsFragment
import com.ixdevex.uplive.friend.im.message.RecentFragment
import com.ixdevex.uplive.profile.ui.fragment.WatchHistoryFragment
import com.ixdevex.uplive.utils.ListUtils
import unnamed.Logger

class IMHomeAdapter(var fm: FragmentManager, var tags: MutableList<Int>) : FragmentPagerAdapter(fm) {

    private var friendsFragment: FriendsFragment? = null
    private var recentFragment: RecentFragment? = null
    private var viewRecordFragment: WatchHistoryFragment? = null
    private var messageListFragment: MessageListFragment? = null

    /**
     * True while any of the four cached fragments is still missing, which makes getFragment scan
     * the manager again.
     */
    private fun isNull(): Boolean = !(friendsFragment != null && recentFragment != null && viewRecordFragment != null && messageListFragment != null)

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        super.destroyItem(container, position, obj)
        // tags[position] throws if the tag list has shrunk since the page was created; the
        // exception is logged and the hide is skipped.
        try {
            val fragment = getFragment(tags[position])
            fm.beginTransaction().hide(fragment)
                    .commitAllowingStateLoss()
        } catch (e: Exception) {
            Logger.log(e)
        }
    }

    fun getFragment(tag: Int): Fragment {
        // Adopting fragments the manager already holds, for example after state restore, avoids
        // creating a second instance of the same type; if two fragments share a type, the last one
        // found wins.
        if (isNull() && fm.fragments != null && fm.fragments.size > 0) {
            for (o in fm.fragments) {
                when (o) {
                    is FriendsFragment -> {
                        friendsFragment = o
                    }
                    is RecentFragment -> {
                        recentFragment = o
                    }
                    is WatchHistoryFragment -> {
                        viewRecordFragment = o
                    }
                    is MessageListFragment -> {
                        messageListFragment = o
                    }
                }
            }
        }

        // Example: with tags [0, 1], position 1 gives tag 1 and so FriendsFragment. An unknown tag
        // such as 5 also gives FriendsFragment, and it is the same instance tag 1 returns.
        return when (tag) {
            0 ->// 消息列表
            {
                if (messageListFragment == null) messageListFragment = MessageListFragment()
                messageListFragment!!
            }
            1 ->// 好友列表
            {
                if (friendsFragment == null) friendsFragment = FriendsFragment()
                friendsFragment!!
            }
            2 ->// 最近列表
            {
                if (recentFragment == null) recentFragment = RecentFragment()
                recentFragment!!
            }
            3 ->// 观看记录列表
            {
                if (viewRecordFragment == null) viewRecordFragment = WatchHistoryFragment()
                viewRecordFragment!!
            }
            else -> {
                if (friendsFragment == null) friendsFragment = FriendsFragment()
                friendsFragment!!
            }
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The superclass first looks for a fragment already added under this item id and calls
        // getItem only when none is found.
        val fragment = super.instantiateItem(container, position) as Fragment
        fm.beginTransaction()
                .show(fragment)
                .commitAllowingStateLoss()
        return fragment
    }

    fun updateTabs(newTabs: List<Int>) {
        if (tags == null) {
            tags = mutableListOf()
        }
        // A null or empty newTabs leaves the current tags unchanged. The method does not call
        // notifyDataSetChanged, so the caller has to.
        if (ListUtils.isNotEmpty(newTabs)) {
            tags.clear()
            tags.addAll(newTabs)
        }
    }

    override fun getCount(): Int {
        return tags.size
    }

    override fun getItem(position: Int): Fragment {
        return getFragment(tags[position])
    }

    override fun getItemId(position: Int): Long {
        // Using the tag as the id makes the superclass name each fragment by its tag rather than
        // its position, so reordering tabs keeps each fragment with its own tab.
        return tags[position].toLong()
    }

    override fun getItemPosition(obj: Any): Int {
        // POSITION_NONE makes the pager drop and re-create every page on notifyDataSetChanged.
        return PagerAdapter.POSITION_NONE
    }

    /**
     * Returns 0 for tags outside 0 to 3, which is not a string resource, so callers must check for
     * it before using the result.
     */
    fun getTitle(tag: Int): Int {
        return when (tag) {
            0 -> R.string.message_message_title//消息
            1 -> R.string.message_game_friends_title//好友
            2 -> R.string.message_recent_title//最近
            3 -> R.string.message_view_record_title//访问记录
            else -> 0
        }
    }
}
