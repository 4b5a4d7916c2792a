/*
 * Shows a paged star-contribution ranking with pull-to-refresh and load-more on scroll, plus an
 * optional bottom bar with the current user's own entry. A refresh, or reaching the list end,
 * posts message 1001 with a page number to the manager, and the answer arrives through setData.
 * setData resets the list on page 1, appends rows, pulls out the user's own row and toggles the
 * empty view. currentIndex, isRequest and hasMore are shared by the scroll listener, onRefresh and
 * setData, so setData must be called once for each request to release the in-flight guard.
 */
package com.ixdevex.uplive.live.starchallenge

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.aig.image.core.view.PPImageView
import com.ixdevex.uplive.base.BaseDC
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.starchallenge.adapter.StarContributionListAdapter
import com.ixdevex.uplive.proto.activity.StarlightChallengeRank
import com.ixdevex.uplive.widget.VSwipRefreshLayout
import com.ixdevex.uplive.widget.WrapContentLinearLayoutManager
import unnamed.AccountUtils
import unnamed.ActivityContextManager
import unnamed.Logger
import unnamed.StringUtils
import java.util.ArrayList

/**
 * When isShowOrWatch is true, the bottom bar for the user's own rank is hidden and its views are
 * never looked up.
 */
class StarContributionDc(manager: ActivityContextManager, inflater: LayoutInflater, container: ViewGroup?, isShowOrWatch: Boolean)
    : BaseDC(manager, inflater, container), SwipeRefreshLayout.OnRefreshListener {

    val inflater: LayoutInflater = inflater
    val container: ViewGroup? = container

    /**
     * This is the 1-based page number. It is raised before each load-more request and reset to 1
     * on refresh; setData treats 1 as replacing the list.
     */
    private var currentIndex: Int = 1
    private var mIsShowOrWatch: Boolean = isShowOrWatch

    private var swipeRefreshLayout: VSwipRefreshLayout? = null

    private var recyclerRank: RecyclerView? = null
    // 贡献榜数据列表
    private var mList: ArrayList<StarlightChallengeRank.RankData>? = null
    private var adapter: StarContributionListAdapter? = null
    private var layoutManager: WrapContentLinearLayoutManager? = null

    //底部显示我的信息
    private var layoutError: RelativeLayout? = null
    private var rlBottomRankInfoLayout: RelativeLayout? = null
    private var ivImage: ImageView? = null
    private var tvContributionValue: TextView? = null
    private var tvRank: TextView? = null
    private var tvName: TextView? = null
    private var ivUserAvatar: PPImageView? = null

    //是否执行请求
    private var isRequest = false
    /**
     * This is recomputed from each page's size; a page with one row or fewer stops further
     * load-more.
     */
    private var hasMore = true

    init {
        setView(R.layout.fragment_star_contribution_list_layout, inflater, container)
    }

    override fun initViews() {
        // mList must exist before initRecyclerView, because setAdapter builds the adapter only
        // when mList is non-null.
        mList = ArrayList()
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout)
        recyclerRank = view.findViewById(R.id.recyclerRank)
        rlBottomRankInfoLayout = view.findViewById(R.id.rlBottomRankInfoLayout)
        swipeRefreshLayout?.setColorSchemeColors(getColor(R.color.colorPrimary))
        swipeRefreshLayout?.setOnRefreshListener(this)
        initRecyclerView()

        layoutError = view.findViewById(R.id.layoutError)
        ivImage = view.findViewById(R.id.ivImage)
        ivImage?.setImageResource(R.mipmap.icon_star_notask)
        // 非直播间配置 就显示自已本人的榜单
        if(mIsShowOrWatch){
            rlBottomRankInfoLayout?.visibility = View.GONE
            // The padding is cleared because the bottom bar that it left room for is hidden.
            swipeRefreshLayout?.setPadding(0,0,0,0)
        }else{
            rlBottomRankInfoLayout?.visibility = View.VISIBLE
            // These views are looked up only in this branch; setBottomData checks the same flag
            // before it touches them.
            ivUserAvatar = view.findViewById(R.id.ivUserAvatar)
            tvRank = view.findViewById(R.id.tvRank)
            tvName = view.findViewById(R.id.tvName)
            tvContributionValue = view.findViewById(R.id.tvContributionValue)
        }

    }
    private fun initRecyclerView() {
        layoutManager = WrapContentLinearLayoutManager(manager.context)
        recyclerRank?.layoutManager = layoutManager
        setAdapter()
        recyclerRank?.adapter = adapter
        recyclerRank?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // These values are recorded on every scroll and read when scrolling stops.
            var lastVisibleItem: Int? = 0
            var scrollDy: Int? = 0//表示在Y方向的滚动量
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy);
                try {
                    val manager = recyclerView.layoutManager as WrapContentLinearLayoutManager
                    lastVisibleItem = manager.findLastVisibleItemPosition()
                    scrollDy = dy
                } catch (e: Exception) {
                    Logger.logException(e)
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                try {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // The list is at its end when the last visible position is the final item;
                        // for example, with 20 items, a last visible position of 19 gives 19 + 1
                        // == 20.
                        val bl = if (adapter != null) lastVisibleItem!! + 1 == adapter!!.itemCount else false
                        //是否到达列表底部
                        if (bl && swipeRefreshLayout != null && !swipeRefreshLayout!!.isRefreshing) {
                            if (hasMore) {
                                // This guard keeps repeated idle events from sending duplicate
                                // page requests until setData clears it.
                                if (isRequest) {
                                    //已经在请求中
                                    return
                                } else {
                                    isRequest = true
                                }
                                // 请求下一页的数据
                                currentIndex++
                                val message = manager?.obtainMessage(1001, currentIndex)
                                if (message != null) {
                                    manager?.sendMessage(message)
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    Logger.logException(e)
                }
            }
        })
    }

    override fun onRefresh() {
        try {
            currentIndex = 1
            //开始刷新
            isRequest = true
            // The spinner is hidden right away instead of waiting for the data to arrive.
            swipeRefreshLayout?.setRefreshing(false)
            manager?.obtainMessage(1001, currentIndex)?.let { manager?.sendMessage(it) }
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    fun setData(data: StarlightChallengeRank.Response, pageNo: Int) {
        try {
            Logger.log("currentIndex== $currentIndex")
            // An answer for a page no longer asked for (a load-more overtaken by a refresh) is dropped.
            if (pageNo != currentIndex) return
            // Page 1 empties the list before the new rows are appended.
            if (currentIndex == 1) {
                mList?.clear()
                adapter?.notifyDataSetChanged()
            }

            val dataList = data.dataList
            if (dataList != null) {
                hasMore = dataList.size > 1
                // Only a row at index 0 whose uid matches the current user goes to the bottom bar
                // instead of the list. The same user at any other index is listed like everyone
                // else, and index 0 is checked on every page.
                dataList.forEachIndexed { index, rankData ->
                    if(index == 0 && rankData.uid == AccountUtils.getUserId()){
                        // 只保存第一个做为自已的排名
                        setBottomData(rankData)
                    }else{
                        mList?.add(rankData)
                    }

                }
            }

            // The empty view shows when no rows remain, for example when page 1 returns only the
            // user's own row.
            if (mList != null && mList!!.size == 0) {
                layoutError?.visibility = View.VISIBLE
            } else {
                layoutError?.visibility = View.GONE
            }
            adapter?.notifyDataSetChanged()
            // Clearing the guard lets the next scroll to the end request another page.
            isRequest = false
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    /**
     * The rank text appears only when the rank is 500 or less and the count is positive. For
     * example, rank 320 with count 15 shows the formatted rank, while rank 600, or a count of 0,
     * shows the not-on-list text.
     */
    private fun setBottomData(bottomData: StarlightChallengeRank.RankData) {
        if (!mIsShowOrWatch) {
            ivUserAvatar?.setImageURI(Uri.parse(bottomData.avatar))
            tvContributionValue?.setText(StringUtils.format(getString(R.string.my_star_contribution_value), bottomData.count))
            tvName?.setText(bottomData.username)
            if(bottomData.rank <= 500 && bottomData.count > 0)
                tvRank?.setText(StringUtils.format(getString(R.string.star_contribution_rank), bottomData.rank))
            else
                tvRank?.setText(getString(R.string.not_no_the_list))
        }
    }

    fun setAdapter(){
        // The adapter is built from mList, so it stays null if this is called before mList is
        // created.
        adapter = mList?.let { StarContributionListAdapter(manager, it) }
    }
}
