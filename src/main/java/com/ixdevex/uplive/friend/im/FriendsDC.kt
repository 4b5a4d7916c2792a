/*
 * Drives the friends list screen in one of two modes chosen by the FriendsManager's value:
 * "game_friends" shows the add-friends button and pages user lists by scrolling, while any other
 * value shows recent conversations. Pull-to-refresh and backTop both turn on the spinner and send
 * the manager 51007 or 9001 depending on the mode. The manager answers through setData,
 * setRecentData or setRecentError. mPage tracks the page to request next, grows only when an
 * appended non-empty page arrives, and resetPage puts it back to 1.
 */
package com.ixdevex.uplive.friend.im

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ixdevex.uplive.R
import com.ixdevex.uplive.base.BaseDC
import com.ixdevex.uplive.chat.model.UserInfo
import com.ixdevex.uplive.friend.im.message.adapter.FriendsAdapter
import com.ixdevex.uplive.main.search.search2.Search2Activity
import com.ixdevex.uplive.utils.ListUtils
import com.ixdevex.uplive.widget.UpRecyclerView
import unnamed.ActivityLauncher
import unnamed.Logger
import unnamed.PageManager
import unnamed.RecentModel

class FriendsDC(manager: PageManager, inflater: LayoutInflater, container: ViewGroup?) : BaseDC(manager, inflater, container) {

    private var recentBgBottom: View? = null

    init {
        setView(R.layout.fragment_recent, inflater, container)
    }

    private var mErrorView: LinearLayout? = null
    private var mNotDataText: TextView? = null
    private var mRecyclerList: UpRecyclerView? = null
    private var mSrlFriends: SwipeRefreshLayout? = null
    private var mGameFriends: TextView? = null
    private var mLinearManager: LinearLayoutManager? = null

    /**
     * Page number sent with message 51008 when the list reaches the bottom; starts at 1.
     */
    private var mPage = 1
    /**
     * Last page number sent with message 51008; 0 when none has been sent since the last reset.
     */
    private var mRequestedPage = 0
    private var mAdapter: FriendsAdapter? = null
    /**
     * Mirrors the last value given to setRefresh.
     */
    private var isRequesting = false

    /** The spinner state as FriendsManager sets it; setting it is setRefresh. */
    @set:JvmName("updateRefresh")
    var isRefresh: Boolean
        get() = isRequesting
        set(value) = setRefresh(value)

    /**
     * Starts the spinner first, then asks for a reload with the same mode-based message as the
     * pull-to-refresh listener.
     */
    fun backTop(value: String) {
        setRefresh(true)
        if (value == "game_friends") {
            manager.sendEmptyMessage(51007)
        } else {
            manager.sendEmptyMessage(9001)
        }
    }

    override fun initViews() {
        mSrlFriends = view.findViewById(R.id.srlFriends)
        mErrorView = view.findViewById(R.id.giftRecordsNoData)
        mRecyclerList = view.findViewById(R.id.bean_reward_list)
        mGameFriends = view.findViewById(R.id.addGameFriends)
        mNotDataText = view.findViewById(R.id.giftRecordsNoDataTips)
        recentBgBottom = view.findViewById(R.id.recentBgBottom)

        mLinearManager = LinearLayoutManager(manager.context)
        mAdapter = FriendsAdapter(manager)

        mRecyclerList?.layoutManager = mLinearManager
        mRecyclerList?.adapter = mAdapter

        if ((manager as FriendsManager).value == "game_friends") {
            mGameFriends?.visibility = View.VISIBLE
            recentBgBottom?.visibility = View.VISIBLE
        } else {
            mGameFriends?.visibility = View.GONE
            recentBgBottom?.visibility = View.GONE
        }

        mSrlFriends?.setColorSchemeColors(ContextCompat.getColor(view.context, R.color.colorPrimary))
        //刷新是否可起作用
        mSrlFriends?.isEnabled = true
        //设置刷新监听
        mSrlFriends?.setOnRefreshListener(onRefreshListener)
        mRecyclerList?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // An onScrolled call made while the list sits at the bottom sends 51008 carrying the
                // current mPage only once per page, so paging depends on setData advancing mPage.
                if ((manager as FriendsManager).value == "game_friends" && isSlideToBottom(recyclerView)
                    && mRequestedPage != mPage) {
                    mRequestedPage = mPage
                    mSrlFriends?.isEnabled = true
                    manager.sendMessage(manager.obtainMessage(51008, mPage))
                }
            }
        })

        mGameFriends?.setOnClickListener {
            ActivityLauncher.start(manager.context, Search2Activity::class.java)
        }
    }

    /**
     * 设置数据
     */
    fun setData(userInfoList: MutableList<out UserInfo>?, isAdd: Boolean) {
        mSrlFriends?.isEnabled = true
        if (ListUtils.isNotEmpty(userInfoList)) {
            mErrorView?.visibility = View.GONE
            // Only an appended non-empty page advances mPage: after page 1 loads with isAdd true,
            // mPage becomes 2, while an empty page leaves it unchanged and shows the empty view.
            if (isAdd) {
                mPage++
            }

            mAdapter?.apply {
                if (userInfoList != null) {
                    // The list is handed over with the "game_friends" tag whatever isAdd is;
                    // whether it appends or replaces is up to FriendsAdapter.
                    mAdapter?.refreshUsers(userInfoList, "game_friends")
                }

            }
        } else {
            mErrorView?.visibility = View.VISIBLE
            mNotDataText?.text = manager.getString(R.string.empty)
        }
    }

    fun setRecentData(userInfoList: MutableList<out RecentModel>) {
        mSrlFriends?.isEnabled = true
        if (ListUtils.isNotEmpty(userInfoList)) {
            mErrorView?.visibility = View.GONE
            mAdapter?.apply {
                mAdapter?.refreshRecent(userInfoList, "recent")
            }
        } else {
            mErrorView?.visibility = View.VISIBLE
            mNotDataText?.text = manager.getString(R.string.empty)
        }
    }

    fun setRecentError() {
        mSrlFriends?.isEnabled = true
        mErrorView?.visibility = View.VISIBLE
        // If mRecyclerList is null, childCount!! throws and the catch only logs it, leaving the
        // adapter's recent list as is.
        try {
            val childCount = mRecyclerList?.childCount
            if (childCount!! > 0) {
                mRecyclerList?.removeAllViews()
                mAdapter?.clearRecent("recent")
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
        mNotDataText?.text = manager.getString(R.string.empty)
    }

    /**
     * 刷新监听
     */
    private val onRefreshListener = SwipeRefreshLayout.OnRefreshListener {
        Logger.info("===setOnRefreshListener=====")
        // Returns without requesting anything unless the layout reports that it is refreshing.
        if ((mSrlFriends?.isRefreshing != true)) {
            return@OnRefreshListener
        }
        setRefresh(true)
        if ((manager as FriendsManager).value == "game_friends") {
            manager.sendEmptyMessage(51007)
        } else {
            manager.sendEmptyMessage(9001)
        }
    }

    fun setRefresh(refresh: Boolean) {
        isRequesting = refresh
        // The spinner change is posted to the view's queue, so isRefreshing updates later than
        // isRequesting, and onRefreshListener can read the old value in between.
        mSrlFriends?.post { mSrlFriends?.isRefreshing = refresh }
    }

    /**
     *    描述: 判断RecyclerView是否已经滚到底部
     */
    private fun isSlideToBottom(recyclerView: RecyclerView?): Boolean {
        // True when the visible extent plus the scroll offset reaches the total range: extent 800,
        // offset 1200 and range 2000 give 2000 >= 2000, so true; a null view gives false.
        return if (recyclerView == null) false else recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange()
    }

    fun resetPage() {
        mPage = 1
        mRequestedPage = 0
    }

    fun update(position: Int, isAdd: Boolean) {
        mAdapter?.updateAttention(position, isAdd)
    }

}
