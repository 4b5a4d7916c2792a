/*
 * Keeps every loaded friend in a local list and renders it only through showFiltered, so page
 * loads and searches both reapply the current keyword. The manager drives it by messages: a
 * downward scroll at the bottom asks for page + 1, and a pull refresh resets page to 1 before
 * asking. Replies come back through showFriends, showMatchRecords or showLoadFailed, and the tab
 * is read from the manager on every check.
 */
package com.ixdevex.uplive.message

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ixdevex.uplive.R
import com.ixdevex.uplive.base.BaseDC
import com.ixdevex.uplive.chat.model.UserInfo
import com.ixdevex.uplive.friend.im.message.adapter.FriendsAdapter
import com.ixdevex.uplive.message.net.MatchRecordInfoModel
import unnamed.FriendsListController
import unnamed.LiveManager
import unnamed.RecentItem

/**
 * The message home's game-friends or recent-opponents tab (fragment_recent), as
 * FriendsListController drives it: friends come paged (51008 with the next page at the bottom),
 * pull to refresh asks again (51007 friends, 9001 recent), and search keeps the friends whose
 * name holds the text.
 */
class FriendsDC(manager: LiveManager, inflater: LayoutInflater, container: ViewGroup?) : BaseDC(manager, inflater, container) {

    private var refreshLayout: SwipeRefreshLayout? = null
    private var emptyView: View? = null
    private var emptyText: TextView? = null
    private var adapter: FriendsAdapter? = null
    private val friends: MutableList<UserInfo> = ArrayList()
    private var keyword = ""
    /**
     * The last friend page shown; it grows only when an appended page brings users.
     */
    private var page = 1

    init {
        setView(R.layout.fragment_recent, inflater, container)
    }

    private val isFriendsTab: Boolean
        get() = (manager as? FriendsListController)?.getCurrentTab() != FriendsListController.RECENT

    override fun initViews() {
        refreshLayout = view.findViewById(R.id.srlFriends)
        emptyView = view.findViewById(R.id.giftRecordsNoData)
        emptyText = view.findViewById(R.id.giftRecordsNoDataTips)
        adapter = FriendsAdapter(manager)
        view.findViewById<RecyclerView>(R.id.bean_reward_list)?.apply {
            layoutManager = LinearLayoutManager(manager.context)
            adapter = this@FriendsDC.adapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // canScrollVertically(1) being false means the bottom is reached; page changes
                    // only in showFriends, so bottom scrolls before a reply ask for the same page
                    // + 1 again.
                    if (isFriendsTab && dy > 0 && !recyclerView.canScrollVertically(1)) {
                        manager.sendMessage(manager.obtainMessage(51008, page + 1))
                    }
                }
            })
        }
        view.findViewById<View>(R.id.addGameFriends)?.visibility = if (isFriendsTab) View.VISIBLE else View.GONE
        refreshLayout?.setOnRefreshListener {
            // Reset before asking, so after a refresh the next bottom scroll asks for page 2.
            page = 1
            manager.sendEmptyMessage(if (isFriendsTab) 51007 else 9001)
        }
    }

    fun setRefreshing(refreshing: Boolean) {
        refreshLayout?.isRefreshing = refreshing
    }

    fun startRefresh() = setRefreshing(true)

    /** Friends loaded: a further page (append) is added, else the list is replaced. */
    fun showFriends(users: List<UserInfo>, append: Boolean) {
        if (append) {
            // Page 3 plus a non-empty append becomes 4; an empty append leaves it at 3, so the
            // next request asks for page 4 again. A replace resets page to 1.
            if (users.isNotEmpty()) page++
        } else {
            friends.clear()
            page = 1
        }
        friends.addAll(users)
        showFiltered()
    }

    fun search(value: String) {
        // Lowercased once here and matched against lowercased names; a null name only passes the
        // empty keyword, which shows all friends.
        keyword = value.trim().lowercase()
        showFiltered()
    }

    private fun showFiltered() {
        val shown = friends.filter { keyword.isEmpty() || (it.userName ?: "").lowercase().contains(keyword) }
        adapter?.refreshUsers(shown, FriendsListController.GAME_FRIENDS)
        showEmpty(shown.isEmpty())
    }

    @Suppress("UNCHECKED_CAST")
    fun showMatchRecords(records: List<MatchRecordInfoModel>) {
        // The records are cast unchecked to the adapter's RecentItem list.
        adapter?.refreshRecent(records as List<RecentItem>, FriendsListController.RECENT)
        showEmpty(records.isEmpty())
    }

    fun showLoadFailed() {
        adapter?.clearRecent(FriendsListController.RECENT)
        showEmpty(true)
    }

    /** After a follow (true) or unfollow from the row at this position. */
    fun updateFollowState(position: Int, followed: Boolean) {
        adapter?.updateAttention(position, followed)
    }

    private fun showEmpty(empty: Boolean) {
        emptyView?.visibility = if (empty) View.VISIBLE else View.GONE
        // The text is set only when the empty view is shown; hiding it leaves the text as it is.
        if (empty) emptyText?.setText(R.string.empty)
    }
}
