package com.ixdevex.uplive.main.focus

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aig.ludoup.R
import com.ixdevex.uplive.model.db.LiveListModel
import com.ixdevex.uplive.widget.VSwipRefreshLayout
import unnamed.GameDelegate
import unnamed.LiveListModels
import unnamed.LiveManager
import unnamed.PageNavigator

/**
 * The followed rooms tab of the follow page: a title row over the followed hosts' rooms, then a
 * recommended section (asked for with 15004 once the follow list is in, empty or not). Pull to
 * refresh sends 102 to the manager. Row kinds are FollowListAdapter's.
 */
class FollowRoomListDC(manager: LiveManager, inflater: LayoutInflater, container: ViewGroup?) : GameDelegate(manager, inflater, container) {

    private val rows = ArrayList<LiveListModel>()
    private val followRows = ArrayList<LiveListModel>()
    private val recommendRows = ArrayList<LiveListModel>()
    private var recyclerView: RecyclerView? = null
    private var refreshLayout: VSwipRefreshLayout? = null
    private var adapter: FollowListAdapter? = null

    override fun initViews() {
        recyclerView = view.findViewById(R.id.recyclerCommon)
        refreshLayout = view.findViewById(R.id.swipeRefreshLayout)
        adapter = FollowListAdapter(rows, manager)
        recyclerView?.layoutManager = LinearLayoutManager(manager.context)
        recyclerView?.adapter = adapter
        refreshLayout?.setOnRefreshListener { manager.sendEmptyMessage(102) }
    }

    /** The followed hosts' rooms under the title row. */
    fun setData(models: LiveListModels) {
        setRefresh(false)
        followRows.clear()
        followRows.add(row(FollowListAdapter.FOLLOW_ROOM_TITLE))
        models.liveListModels?.forEach {
            it.viewType = FollowListAdapter.FOLLOW_ROOM_ITEM
            followRows.add(it)
        }
        if (followRows.size == 1) {
            followRows.add(row(FollowListAdapter.FOLLOW_ROOM_LIVE_EMPTY))
        }
        showRows()
        manager.sendEmptyMessage(15004)
    }

    fun setRefresh(refreshing: Boolean) {
        refreshLayout?.isRefreshing = refreshing
    }

    /** Nobody followed (or none live): the empty row, then the recommendations. */
    fun showEmptyError() {
        followRows.clear()
        followRows.add(row(FollowListAdapter.FOLLOW_ROOM_EMPTY))
        showRows()
        manager.sendEmptyMessage(15004)
    }

    /** The list could not be loaded: a network-error tip; the rows shown so far stay. */
    fun showNetError() {
        manager.showToastSys(R.string.net_error)
        if (followRows.isEmpty()) {
            followRows.add(row(FollowListAdapter.FOLLOW_ROOM_EMPTY))
            showRows()
        }
    }

    fun setRecommend(models: LiveListModels) {
        recommendRows.clear()
        val rooms = models.liveListModels ?: emptyList()
        if (rooms.isNotEmpty()) {
            recommendRows.add(row(FollowListAdapter.FOLLOW_ROOM_RECOMMEND_TITLE))
            rooms.forEach {
                it.viewType = FollowListAdapter.FOLLOW_ROOM_ITEM
                recommendRows.add(it)
            }
        }
        showRows()
    }

    /** No recommendation: the section is left out. */
    fun setRecommendError() {
        recommendRows.clear()
        showRows()
    }

    fun jumpWatch(model: LiveListModel) {
        PageNavigator.openLiveRoom(manager.context, model)
    }

    /** Scrolls to the top; needRefresh also reloads the list as a pull to refresh does. */
    fun backTop(needRefresh: Boolean) {
        recyclerView?.scrollToPosition(0)
        if (needRefresh) {
            manager.sendEmptyMessage(102)
        }
    }

    private fun showRows() {
        rows.clear()
        rows.addAll(followRows)
        rows.addAll(recommendRows)
        adapter?.notifyDataSetChanged()
    }

    private fun row(viewType: Int) = LiveListModel().apply { this.viewType = viewType }

    override fun bindData() {
    }

    init {
        setView(R.layout.common_list_refresh, inflater, container)
    }
}
