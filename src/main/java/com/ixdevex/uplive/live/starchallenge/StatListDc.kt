/*
 * Runs a paged rank list on a screen, with pull-to-refresh, loading more on scroll, an empty-state
 * panel and a bottom bar for the anchor's own entry. Refresh and scroll-to-end both send manager
 * message 1001 carrying a page index. Results come back through setData, which fills mList. The
 * adapter holds that same list and redraws after notifyDataSetChanged. The isRequest flag is set
 * when a request goes out and cleared only at the end of a successful setData, so page loads don't
 * overlap.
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
import com.ixdevex.uplive.live.starchallenge.adapter.StarListAdapter
import com.ixdevex.uplive.proto.activity.StarlightChallengeRank
import com.ixdevex.uplive.widget.VSwipRefreshLayout
import com.ixdevex.uplive.widget.WrapContentLinearLayoutManager

import java.util.ArrayList

import unnamed.ActivityContextManager
import unnamed.Logger
import unnamed.StringUtils

class StatListDc(manager: ActivityContextManager, val inflater: LayoutInflater, val container: ViewGroup?) : BaseDC(manager, inflater, container), SwipeRefreshLayout.OnRefreshListener {

    private var swipeRefreshLayout: VSwipRefreshLayout? = null
    private var recyclerRank: RecyclerView? = null
    private var adapter: StarListAdapter? = null
    private var layoutManager: WrapContentLinearLayoutManager? = null
    /**
     * Created in initViews and passed by reference to the adapter, so adding to it and then
     * notifying the adapter is how new rows reach the screen.
     */
    private var mList: ArrayList<StarlightChallengeRank.RankData>? = null
    /**
     * The page number, starting at 1. When it is 1, setData replaces the list instead of appending
     * to it.
     */
    private var currentIndex = 1
    private var ivUserAvatar: PPImageView? = null
    private var tvRank: TextView? = null
    private var tvName: TextView? = null
    private var tvContributionValue: TextView? = null
    /**
     * Set from the size of each result. Scroll paging stops while it is false; a refresh still
     * sends a request.
     */
    private var hasMore = true
    /**
     * Blocks a second scroll-triggered request until setData finishes.
     */
    private var isRequest = false
    private var layoutError: RelativeLayout? = null
    private var ivImage: ImageView? = null

    init {
        setView(R.layout.fragment_star_list_layout, inflater, container)
    }

    override fun initViews() {
        // Must run before initRecyclerView, because setAdapter builds an adapter only when mList
        // is not null. Otherwise the recycler would get a null adapter and no paging.
        mList = ArrayList()
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout)
        recyclerRank = view.findViewById(R.id.recyclerRank)
        swipeRefreshLayout?.setColorSchemeColors(getColor(R.color.colorPrimary))
        swipeRefreshLayout?.setOnRefreshListener(this)
        initRecyclerView()
        ivUserAvatar = view.findViewById(R.id.ivUserAvatar)
        tvRank = view.findViewById(R.id.tvRank)
        tvName = view.findViewById(R.id.tvName)
        tvContributionValue = view.findViewById(R.id.tvContributionValue)
        layoutError = view.findViewById(R.id.layoutError)
        ivImage = view.findViewById(R.id.ivImage)
        ivImage?.setImageResource(R.mipmap.icon_star_notask)
    }

    private fun initRecyclerView() {
        layoutManager = WrapContentLinearLayoutManager(manager.context)
        recyclerRank?.layoutManager = layoutManager
        setAdapter()
        recyclerRank?.adapter = adapter
        recyclerRank?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Filled in by onScrolled and read when scrolling stops.
            private var lastVisibleItem = 0
            private var scrollDy = 0
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // request the next page once the last item is visible
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    try {
                        // Fires when the last row is on screen. For example, with 20 items and the
                        // last visible position at 19, 19 + 1 == 20.
                        if (adapter != null && lastVisibleItem + 1 == adapter?.itemCount) {
                            // Skips while the refresh spinner is showing or after a result has set
                            // hasMore to false.
                            if (swipeRefreshLayout != null && !swipeRefreshLayout!!.isRefreshing && hasMore) {
                                if (isRequest) {
                                    return
                                }
                                isRequest = true
                                // The page number goes up before sending. After page 1 has loaded,
                                // this asks for page 2.
                                currentIndex += 1
                                if (manager != null) {
                                    val m = manager.obtainMessage(1001, currentIndex)
                                    if (m != null) {
                                        manager.sendMessage(m)
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        Logger.error(e)
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                try {
                    // The cast relies on the layout manager set in initRecyclerView. Any other
                    // type throws, and the error is logged and ignored.
                    lastVisibleItem = (recyclerView.layoutManager as WrapContentLinearLayoutManager).findLastVisibleItemPosition()
                    scrollDy = dy
                } catch (e: Exception) {
                    Logger.error(e)
                }

            }
        })

    }

    override fun onRefresh() {
        try {
            // A refresh always starts again from page 1. Setting isRequest also holds off scroll
            // paging until the reply arrives.
            currentIndex = 1
            isRequest = true
            // Hides the spinner right away instead of waiting for data, so the isRefreshing check
            // in the scroll listener does not block paging afterwards.
            swipeRefreshLayout?.isRefreshing = false
            if (manager != null) {
                val m = manager.obtainMessage(1001, currentIndex)
                if (m != null) {
                    manager.sendMessage(m)
                }
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    fun setData(data: StarlightChallengeRank.Response, anchorUid: Long) {
        try {
            // A first-page result replaces the rows; later pages are added to the end.
            if (currentIndex == 1) {
                mList?.clear()
                adapter?.notifyDataSetChanged()
            }
            data.dataList?.let {
                // A page with zero or one entry turns off further scroll paging.
                hasMore = it.size > 1
                // the anchor's own entry comes first and is shown in the bottom bar
                it.forEachIndexed { index, e ->
                    if (index == 0 && e.uid == anchorUid) {
                        setBottomData(e)
                    } else {
                        mList?.add(e)
                    }
                }
            }
            // The empty panel shows whenever no rows remain, including when page 1 held only the
            // anchor's entry.
            if (mList?.size == 0) {
                layoutError?.visibility = View.VISIBLE
            } else {
                layoutError?.visibility = View.GONE
            }
            adapter?.notifyDataSetChanged()
            isRequest = false
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    private fun setBottomData(bottomData: StarlightChallengeRank.RankData) {
        ivUserAvatar?.setImageURI(Uri.parse(bottomData.avatar))
        tvContributionValue?.text = StringUtils.format(getString(R.string.star_contribution_value), bottomData!!.count)
        tvName?.text = bottomData?.username
        // A rank is shown only within the top 500 and with a positive count. For example, rank 120
        // with count 0 shows the not-on-list text instead.
        if (bottomData!!.rank <= 500 && bottomData!!.count > 0) {
            tvRank?.text = StringUtils.format(getString(R.string.star_contribution_rank), bottomData!!.rank)
        } else {
            tvRank?.text = getString(R.string.not_no_the_list)
        }
    }

    fun setAdapter() {
        // Builds the adapter on the same mList instance, and leaves it null if mList is not yet
        // created.
        adapter = mList?.let {
            StarListAdapter(manager, mList!!)
        }
    }
}
