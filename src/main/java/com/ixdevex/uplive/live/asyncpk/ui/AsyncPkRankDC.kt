/*
 * Shows a paged ranking of hosts by win count, with pull-to-refresh and load-more on scroll. Pages
 * are requested by sending message 1002 with a page number to the manager. Results come back
 * through setRankListInfo or showNetError, which update curPageNo, hasLoadAllData, the error view
 * and the adapter. refresh restarts paging at page 1, and stopping the scroll on the last row asks
 * for curPageNo + 1. The adapter replaces its rows for page 1 and appends rows for later pages.
 */
package com.ixdevex.uplive.live.asyncpk.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixdevex.uplive.base.UpToolBar
import com.ixdevex.uplive.base.BaseDC
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.proto.RankingPkBattleWinner
import com.ixdevex.uplive.widget.VSwipRefreshLayout

import kotlinx.android.synthetic.main.live_async_pk_rank_list_item.view.*

import unnamed.ErrorView
import unnamed.GradeView
import unnamed.NetworkUtils2
import unnamed.PageManager
import unnamed.PageNavigator
import unnamed.StringUtils

/**
 * The view is built and page 1 is requested inside init, so the manager must be able to take
 * message 1002 as soon as this object is constructed.
 */
class AsyncPkRankDC(manager: PageManager, inflater: LayoutInflater, container: ViewGroup?) :
    BaseDC(manager, inflater, container) {

    private var mToolbar: UpToolBar? = null
    private var errorView: ErrorView? = null
    /**
     * Set once an empty or short later page arrives. It blocks further load-more requests until
     * refresh clears it.
     */
    private var hasLoadAllData = false// 是否已加载所有数据
    /**
     * The last page that brought items. It advances only in setRankListInfo, never when a request
     * is sent.
     */
    private var curPageNo = 1   // 页码
    private var isLoadingMore = false

    private val rankListAdapter = RankListAdapter()

    init {
        setView(R.layout.live_async_pk_rank, inflater,container)
        initViews()
    }

    /**
     * Marks the list as complete and tells the user there is nothing more to load. It is reached
     * from an empty later page and from a later page with fewer than 20 items.
     */
    private fun hasLoadAllData() {
        hasLoadAllData = true
        manager.showToastShort(R.string.load_more_no)
    }

    override fun initViews() {
        mToolbar = UpToolBar(view, manager.context)
        mToolbar?.setTitle(R.string.live_async_pk_rank_list)
        // Starts in the empty state. A non-empty page 1 switches it to content.
        errorView = ErrorView(view, manager).apply {
            setEmptyText(R.string.empty)
            setRecyclerView(getContentView().findViewById<RecyclerView>(R.id.asyncPkRankRv))
            showEmpty()
        }
        view.findViewById<VSwipRefreshLayout>(R.id.mRefreshLayout).run {
            setColorSchemeColors(manager.getColor(R.color.colorPrimary))
            // Acts only while the layout reports refreshing, and then restarts paging from page 1.
            setOnRefreshListener {
                if (isRefreshing)
                    refresh()
            }
        }

        // 列表
        var lastVisibleItem = 0
        val rv = view.findViewById<RecyclerView>(R.id.asyncPkRankRv)
        val layoutManager = LinearLayoutManager(manager.context)
        rv.layoutManager = layoutManager
        rv.adapter = rankListAdapter
        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Load-more needs all of these: scrolling stopped, more data possible, no refresh
                // running, at least 15 rows, and the last row visible. For example, with 20 rows
                // lastVisibleItem must be 19.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !hasLoadAllData && !isLoadingMore &&
                    !view.findViewById<VSwipRefreshLayout>(R.id.mRefreshLayout).isRefreshing &&
                    rankListAdapter.itemCount >= 15 && lastVisibleItem == rankListAdapter.itemCount - 1
                ) {
                    // curPageNo is not advanced here; isLoadingMore holds further requests until
                    // a reply arrives.
                    isLoadingMore = true
                    sendMsgToManager(
                        1002,
                        curPageNo + 1
                    )
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                lastVisibleItem = layoutManager.findLastVisibleItemPosition()
            }
        })

        // Requests page 1 as soon as the views are wired.
        refresh()
    }

    override fun refresh() {
        curPageNo = 1
        hasLoadAllData = false
        isLoadingMore = false
        sendMsgToManager(1002, curPageNo)
    }

    /**
     * An empty page 1 shows the empty view and clears the rows. An empty later page only ends
     * paging. A non-empty page 1 replaces all rows and a later page appends them. A later page
     * under 20 items ends paging; for example, 20 + 12 rows stops after page 2.
     */
    fun setRankListInfo(pageNo: Int, rankListInfo: RankingPkBattleWinner.Response) {
        isLoadingMore = false
        val rankList = rankListInfo.topHostInfoListList
        if (rankList == null || rankList.size <= 0) {
            if (pageNo == 1) {
                errorView?.showEmpty()
                rankListAdapter.setRankList(null)
            } else
                hasLoadAllData()
            return
        }

        curPageNo = pageNo
        if (pageNo == 1){
            errorView?.showContent()
            rankListAdapter.setRankList(rankList)
        } else {
            rankListAdapter.addRankList(rankList)
            if (rankList.size < 20)
                hasLoadAllData()
        }
    }

    /**
     * Only a failed page 1 swaps the list for the network error view. A failed later page keeps
     * its rows and only shows the toast.
     */
    fun showNetError(pageNo: Int) {
        isLoadingMore = false
        if (pageNo == 1)
            errorView?.showNetError()
        manager.showNetErrorToast()
    }

    override fun getRootView(): View = view.findViewById<LinearLayout>(R.id.asyncPkRankRootView)

    /**
     * While the layout is refreshing, load-more is blocked, so clearing this state re-enables
     * paging.
     */
    fun setIsRefreshing(isRefreshing: Boolean) {
        view.findViewById<VSwipRefreshLayout>(R.id.mRefreshLayout).setRefreshing(isRefreshing)
    }

    fun setOnBackClickListener(clickListener: View.OnClickListener) {
        mToolbar?.setNavigationOnClickListener(clickListener)
    }

    /**
     * Inner, so rows can use the enclosing DC's manager and getString.
     */
    inner class RankListAdapter : RecyclerView.Adapter<RankListAdapter.ViewHolder>() {
        private val rankInfoList = ArrayList<RankingPkBattleWinner.TopHostInfo>()

        /**
         * Only the appended range is notified, starting at the old count, so existing rows are not
         * rebound.
         */
        fun addRankList(rankList: List<RankingPkBattleWinner.TopHostInfo>) {
            val oldItemCount = itemCount
            rankInfoList.addAll(rankList)
            notifyItemRangeInserted(oldItemCount, rankList.size)
        }

        /**
         * A null or empty list leaves the adapter empty. The full change notice covers the
         * replaced set.
         */
        fun setRankList(rankList: List<RankingPkBattleWinner.TopHostInfo>?) {
            if (rankInfoList.size > 0) {
                rankInfoList.clear()
            }
            if (rankList != null && rankList.size > 0)
                rankInfoList.addAll(rankList)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return rankInfoList.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            if (position < itemCount)
                holder.updateView(position, rankInfoList[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                View.inflate(
                    manager.context,
                    R.layout.live_async_pk_rank_list_item,
                    null
                )
            )
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            /**
             * position is the adapter position, so ranks follow list order rather than a field of
             * rankInfo.
             */
            fun updateView(position: Int, rankInfo: RankingPkBattleWinner.TopHostInfo) {

                // 排名
                when {
                    // Positions 0 to 2 show a medal image with no text.
                    position <= 2 -> {
                        itemView.asyncPkRankNoTv.text = ""
                        when (position) {
                            0 -> itemView.asyncPkRankNoTv.setBackgroundResource(R.mipmap.contribution_first_logo)
                            1 -> itemView.asyncPkRankNoTv.setBackgroundResource(R.mipmap.contribution_second_logo)
                            2 -> itemView.asyncPkRankNoTv.setBackgroundResource(R.mipmap.contribution_third_logo)
                        }
                    }
                    else -> {
                        // Later rows show the 1-based rank, so position 3 reads 4. Clearing the
                        // background stops a recycled medal row from keeping its image.
                        itemView.asyncPkRankNoTv.text = (position + 1).toString()
                        itemView.asyncPkRankNoTv.setBackgroundResource(0)
                    }
                }

                // 头像
                if (itemView.asyncPkRankAvatarSd.tag == null || itemView.asyncPkRankAvatarSd.tag != rankInfo.avatar) {
                    // The URL is kept in the view's tag so that rebinding with the same avatar
                    // skips reloading the image.
                    itemView.asyncPkRankAvatarSd.tag = rankInfo.avatar
                    itemView.asyncPkRankAvatarSd.setImageURI(rankInfo.avatar)
                }
                // 昵称
                itemView.asyncPkRankNameTv.text = rankInfo.username
                // 性别
                itemView.asyncPkRankGenderIv.setImageResource(
                    NetworkUtils2.getGenderIconRes(
                        rankInfo.gender
                    )
                )
                // 等级
                GradeView(itemView).setGrade(rankInfo.grade)
                // 获胜数
                itemView.asyncPkRankWinNumTv.text =
                    StringUtils.format(getString(R.string.live_async_pk_wins_2), rankInfo.winCount)
                // item
                itemView.setOnClickListener { PageNavigator.openProfile(manager.context, rankInfo.uid) }
            }
        }
    }
}
