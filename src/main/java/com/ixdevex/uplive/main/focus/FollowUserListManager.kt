/*
 * Runs the followed-users list as a handler-driven loop. The constructor sets the DC and starts
 * the first load. loadFollowUsers asks for one page for the current uid, sorts and wraps the
 * users, and posts 15011, 15012 or 15013 back to handleMessage. handleMessage stops the refresh
 * spinner and fills or empties the DC's rows. A pull to refresh, or backTop(true), sends 102,
 * which shows the spinner and runs the same load again.
 */
package com.ixdevex.uplive.main.focus

import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aig.ludoup.R
import com.ixdevex.base.BaseFragment
import com.ixdevex.uplive.common.APIConfigs
import com.ixdevex.uplive.main.model.FollowInfoModel
import com.ixdevex.uplive.net.ApiRequests
import com.ixdevex.uplive.net.NetCallbacks
import com.ixdevex.uplive.proto.FollowUserList
import com.ixdevex.uplive.proto.ResultResponse
import com.ixdevex.uplive.widget.VSwipRefreshLayout
import unnamed.GameDelegate
import unnamed.LiveManager
import unnamed.Logger
import unnamed.PageNavigator
import unnamed.UserSession

/**
 * The follow page's people tab: the users the current user follows (FollowUserList), live ones
 * first. Messages: 102 reload, 15011 the rows (obj List<FollowInfoModel>), 15012 none, 15013 a
 * failed request, 10107 open the live room of a row's user (obj FollowInfoModel).
 */
class FollowUserListManager(f: BaseFragment?, inflater: LayoutInflater, container: ViewGroup?) : LiveManager(f, inflater, container) {

    /**
     * This property initializer runs before the init block below, so dc exists when mainDC is set
     * and the first load starts.
     */
    private val dc = FollowUserListDC(this, inflater, container)

    init {
        mainDC = dc
        // The first load starts while the manager is being built, without the spinner that a 102
        // refresh shows.
        loadFollowUsers()
    }

    override fun getDC(): FollowUserListDC = dc

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            102 -> {
                dc.setRefresh(true)
                loadFollowUsers()
            }
            15011 -> {
                dc.setRefresh(false)
                // The unchecked cast relies on 15011 being sent, in this file, only with the list
                // built in loadFollowUsers.
                @Suppress("UNCHECKED_CAST")
                dc.setData(msg.obj as List<FollowInfoModel>)
            }
            15012 -> {
                dc.setRefresh(false)
                // An empty list makes setData add the single FOLLOW_USER_EMPTY row.
                dc.setData(emptyList())
            }
            15013 -> {
                dc.setRefresh(false)
                // A failure leaves the current rows on screen and only shows a toast.
                showToastSys(R.string.net_error)
            }
            10107 -> {
                // A message with no FollowInfoModel, or one with null info, is dropped.
                val info = (msg.obj as? FollowInfoModel)?.info ?: return
                PageNavigator.openLiveRoom(context, info.uid, info.roomId, false, false)
            }
        }
    }

    private fun loadFollowUsers() {
        // The request always asks for page 1 of PAGE_SIZE users, so users beyond the first 100 are
        // not loaded.
        val request = FollowUserList.Request.newBuilder().setVuid(UserSession.getUid()).setPage(1).setPageSize(PAGE_SIZE).build()
        ApiRequests.request(context, request, APIConfigs.followUserListUrl(),
            NetCallbacks.ResultCallback<ResultResponse.Result> { result ->
                if (result == null || result.code != ResultResponse.Code.SC_SUCCESS || !result.hasData()) {
                    // Null reaches the listener as a failure, so a non-success reply sends 15013
                    // and not 15012.
                    return@ResultCallback null
                }
                try {
                    // Booleans sort false before true, so descending puts users with a room id
                    // first. The sort is stable, so the server order holds within each group: room
                    // ids [0, 7, 0, 3] become [7, 3, 0, 0].
                    result.data.unpack(FollowUserList.Response::class.java).infosList
                        .sortedByDescending { it.roomId > 0 }
                        .map { info ->
                            FollowInfoModel().apply {
                                // Every loaded user becomes an item row; only setData adds the
                                // empty row.
                                viewType = FollowUserListAdapter.FOLLOW_USER_ITEM
                                this.info = info
                            }
                        }
                } catch (e: Exception) {
                    Logger.logException(e)
                    null
                }
            },
            NetCallbacks.ResponseListener<List<FollowInfoModel>?> { rows ->
                when {
                    // Null comes from a rejected reply or a parse exception.
                    rows == null -> sendEmptyMessage(15013)
                    rows.isEmpty() -> sendEmptyMessage(15012)
                    else -> sendMessage(obtainMessage(15011, rows))
                }
            },
            NetCallbacks.ErrorCallback { sendEmptyMessage(15013) })
    }

    companion object {
        /**
         * This is the largest number of users one load can show.
         */
        private const val PAGE_SIZE = 100
    }
}

/** The people tab's list view: followed users, or the empty row when there are none. */
class FollowUserListDC(manager: LiveManager, inflater: LayoutInflater, container: ViewGroup?) : GameDelegate(manager, inflater, container) {

    /**
     * The adapter gets this same list, so clearing and refilling it here changes what the adapter
     * shows once it is notified.
     */
    private val rows = ArrayList<FollowInfoModel>()
    private var recyclerView: RecyclerView? = null
    private var refreshLayout: VSwipRefreshLayout? = null
    private var adapter: FollowUserListAdapter? = null

    override fun initViews() {
        recyclerView = view.findViewById(R.id.recyclerCommon)
        refreshLayout = view.findViewById(R.id.swipeRefreshLayout)
        adapter = FollowUserListAdapter(rows, manager)
        recyclerView?.layoutManager = LinearLayoutManager(manager.context)
        recyclerView?.adapter = adapter
        // A pull to refresh goes through the manager's 102 case, which turns the spinner on and
        // reloads.
        refreshLayout?.setOnRefreshListener { manager.sendEmptyMessage(102) }
    }

    fun setData(users: List<FollowInfoModel>) {
        rows.clear()
        rows.addAll(users)
        if (rows.isEmpty()) {
            // The placeholder row carries only its view type, with no info.
            rows.add(FollowInfoModel().apply { viewType = FollowUserListAdapter.FOLLOW_USER_EMPTY })
        }
        adapter?.notifyList()
    }

    fun setRefresh(refreshing: Boolean) {
        refreshLayout?.isRefreshing = refreshing
    }

    /** Scrolls to the top; needRefresh also reloads the list. */
    fun backTop(needRefresh: Boolean) {
        // Position 0 is the first user, or the empty row.
        recyclerView?.scrollToPosition(0)
        if (needRefresh) {
            // This reloads through the manager's 102 case, the same path as a pull to refresh.
            manager.sendEmptyMessage(102)
        }
    }

    override fun bindData() {
    }

    init {
        setView(R.layout.common_list_refresh, inflater, container)
    }
}
