/*
 * Shows a paged list of anchors for multi-PK preparation, with a search entry, pull-to-refresh and
 * loading as the user scrolls. requestData reloads page one and rebuilds friendList, while
 * loadMore appends later pages once scrolling nears the end. Both add header rows of type -1, -2
 * or -3 ahead of anchor and recommendation groups. The SwipeRefreshLayout's isRefreshing flag is
 * set before each request and cleared after it, so it also keeps a second load from starting
 * during one in flight. The apply and invite callbacks reset the action state of the matching
 * rows.
 */
package com.ixdevex.uplive.live.multipk

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.ixdevex.uplive.common.AppConfig
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.dc.holder.multipk.LivePkTypeSelectHolder
import com.ixdevex.uplive.live.model.MultiPkAnchorModel
import com.ixdevex.uplive.live.model.MultiPkResponse
import com.ixdevex.uplive.utils.KeyboardUtils
import com.ixdevex.uplive.utils.NetworkUtils
import com.ixdevex.uplive.utils.ListUtils
import com.ixdevex.uplive.widget.WrapContentLinearLayoutManager

import unnamed.AccountUtils
import com.ixdevex.uplive.live.dc.holder.BaseLiveHolder
import com.ixdevex.uplive.live.base.BaseLiveManager
import unnamed.ErrorView
import unnamed.Logger
import unnamed.RegionFlags
import unnamed.SafeClickListener
import unnamed.StringUtils

class LiveMultiPkPrepareHolder(val selectHolder: LivePkTypeSelectHolder) :
    BaseLiveHolder(selectHolder.manager) {
    private val tag = "LiveMultiPkPrepareHolder"
    /**
     * The adapter is built with this same list instance, so every change below must be followed by
     * a matching notify call on the adapter.
     */
    private val friendList = ArrayList<MultiPkAnchorModel>()
    private var pageNum = 1
    /**
     * A response holding at least pageSize anchors is taken to mean another page may follow.
     */
    private var pageSize = 20

    /**
     * Written inside the API callbacks and read by the scroll listener, so it is marked volatile.
     */
    @Volatile
    private var canLoadMore = false

    private val adapter: LiveMultiPkFriendAdapter = LiveMultiPkFriendAdapter(friendList, manager, false)
    private val layoutManager = WrapContentLinearLayoutManager(manager.context)
    private var errView: ErrorView? = null

    override fun initViews(view: View) {
        super.initViews(view)
        // BaseLiveHolder keeps the root as rootView only; this page reads it as view
        this.view = view
        val lang = AppConfig.language
        // Right-to-left text direction is applied only for the exact code "ar-EG".
        if (lang != null && (lang == "ar-EG")) {
            view.findViewById<TextView>(R.id.editSearch).setTextDirection(View.TEXT_DIRECTION_RTL)
        }
        view.findViewById<LinearLayout>(R.id.clSearch).setOnClickListener(object: SafeClickListener() {
            override fun onClicked(v: View?) {
                selectHolder.onMultiPkSearchClicked()
            }
        })
        view.findViewById<TextView>(R.id.editSearch).hint = if (RegionFlags.isChina()) {
            manager.getString(R.string.search_china_750)
        } else {
            StringUtils.joinHint(manager.getString(R.string.search_hint), manager.getString(R.string.up_no))
        }
        view.findViewById<SwipeRefreshLayout>(R.id.sfLayout)
            .setColorSchemeColors(manager.getColor(R.color.colorPrimaryDark))
        view.findViewById<SwipeRefreshLayout>(R.id.sfLayout)
            .setOnRefreshListener {
                requestData()
            }
        view.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        view.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = layoutManager
        view.findViewById<RecyclerView>(R.id.recyclerView)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val lastPos: Int = layoutManager.findLastVisibleItemPosition()
                    // Prefetch rule: with 20 rows and last visible index 15, 20 - 15 = 5 ≤ 5
                    // starts a load. The isRefreshing check, set just below, keeps a second load
                    // from starting until the callback clears it.
                    if (canLoadMore
                        && ListUtils.isNotEmpty(friendList)
                        && friendList.size - lastPos <= 5
                        && !view.findViewById<SwipeRefreshLayout>(R.id.sfLayout).isRefreshing
                    ) {
                        view.findViewById<SwipeRefreshLayout>(R.id.sfLayout).isRefreshing = true
                        loadMore()
                    }
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Hides the keyboard as soon as the user starts dragging the list.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        KeyboardUtils.hideKeyboard(manager.context)
                    }
                }
            })
        view.findViewById<TextView>(R.id.editSearch).hint = if (RegionFlags.isChina()) {
            manager.getString(R.string.search_china_750)
        } else {
            StringUtils.joinHint(manager.getString(R.string.search_hint), manager.getString(R.string.up_no))
        }

        // Covers the list with error and empty states; its retry action reloads from page one.
        errView = ErrorView(view, manager)
        errView?.attach(view.findViewById<RecyclerView>(R.id.recyclerView))
        errView?.setEmptyText(R.string.uplive_voiceroom_label_3_790)?.setEmptyIcon(R.mipmap.empty_anchor)?.setRetryListener {
            requestData()
        }
    }

    private fun loadMore() {
        // The page is advanced before the request and rolled back on a null response or an empty
        // page, so the next scroll asks for the same page again.
        pageNum++
        getBaseLiveManager()?.liveMultiPkApi?.loadAnchors(
            AccountUtils.currentUserId(), pageNum, pageSize
        ) { it ->
            if (it == null) {
                pageNum--
                manager.showToastShort(R.string.net_error)
            } else {
                // An empty or missing page ends paging until the next full reload.
                if (it.anchorList.isNullOrEmpty()) {
                    pageNum--
                    canLoadMore = false
                }

                // Counts the anchors appended; 0 when the response has no anchor list.
                val personSize = it.anchorList?.let { items ->
                    canLoadMore = items.size >= pageSize
                    Logger.d(tag, "loadMore.response.size=" + items.size)
                    friendList.addAll(items)
                    items.size
                } ?: 0
                var hadRemoveRecommend = false
                // Any earlier recommendation header (-2 or -3) is removed and a fresh -2 header is
                // appended before the new items. addedSize is the net change: 3 items with an old
                // header removed gives 3 - 1 + 1 = 3.
                val recommendSize = it.recommendList?.let { items ->
                    Logger.d(tag, "loadMore.response.recommend.size=" + items.size)
                    var addedSize = items.size
                    if (items.size > 0) {
                        // -2、-3 为推荐列表的标题项
                        friendList.find { model ->
                            model.type == -2 || model.type == -3
                        }?.apply {
                            hadRemoveRecommend = true
                            friendList.remove(this)
                            addedSize--
                        }
                        friendList.add(MultiPkAnchorModel().apply {
                            type = -2
                        })
                        addedSize++
                    }
                    friendList.addAll(items)
                    addedSize
                } ?: 0
                if (hadRemoveRecommend) {
                    adapter.notifyDataSetChanged()
                } else {
                    // The inserted range is the tail: 25 rows plus 20 new anchors and no
                    // recommendations gives start 45 - 20 - 0 = 25 and count 20.
                    adapter.notifyItemRangeInserted(
                        friendList.size - personSize - recommendSize, personSize + recommendSize
                    )
                }
            }
            // Runs in every outcome, failure included, and is posted through the manager so that
            // the indicator is reset after the callback's work.
            manager.post {
                view.findViewById<SwipeRefreshLayout>(R.id.sfLayout).isRefreshing = false
            }
        }
    }

    private fun requestData() {
        pageNum = 1
        // Stops scroll-triggered paging until this first page shows whether more anchors exist.
        canLoadMore = false
        getBaseLiveManager()?.liveMultiPkApi?.loadAnchors(
            AccountUtils.currentUserId(), pageNum, pageSize
        ) { it ->
            if (it == null) {
                // The toast appears only when the network is reported invalid, but the error view
                // is shown for any null response.
                if (!NetworkUtils.networkIsValiable) {
                    manager.showToastShort(R.string.net_error)
                }
                errView?.showError()
            } else {
                // The old size is kept so that rows beyond the new length can be reported as
                // removed.
                val lastTotalCount = friendList.size
                friendList.clear()
                var hadPerson = false
                it.anchorList?.let { items ->
                    canLoadMore = items.size >= pageSize
                    // The -1 header is added only when at least one anchor came back.
                    hadPerson = items.size > 0
                    Logger.d(tag, "requestData.response.size=" + items.size)
                    if (hadPerson) {
                        friendList.add(MultiPkAnchorModel().apply {
                            type = -1
                        })
                    }
                    friendList.addAll(items)
                }
                it.recommendList?.let { items ->
                    Logger.d(tag, "requestData.response.recommend.size=" + items.size)
                    if (items.size > 0) {
                        friendList.find { model ->
                            model.type == -2 ||
                                    model.type == -3
                        }?.apply {
                            friendList.remove(this)
                        }
                        friendList.add(MultiPkAnchorModel().apply {
                            // The recommendation header is -2 when anchors come before it and -3
                            // when the list holds only recommendations.
                            type = if(hadPerson) {
                                -2
                            } else {
                                -3
                            }
                        })
                    }
                    friendList.addAll(items)
                }
                if (lastTotalCount <= friendList.size) {
                    adapter.notifyItemRangeChanged(0, lastTotalCount)
                    adapter.notifyItemRangeInserted(lastTotalCount, friendList.size - lastTotalCount)
                } else {
                    // Shrinking case: going from 30 rows to 12 removes positions 12 to 29 (18
                    // rows), then marks rows 0 to 11 as changed.
                    adapter.notifyItemRangeRemoved(friendList.size, lastTotalCount - friendList.size)
                    adapter.notifyItemRangeChanged(0, friendList.size)
                }
                errView?.let {
                    // The empty state shows when both lists are missing or empty, because no
                    // header is added in that case.
                    if (friendList.size == 0) {
                        it.showEmpty()
                    } else {
                        it.showContent()
                    }
                }
            }
            manager.post {
                view.findViewById<SwipeRefreshLayout>(R.id.sfLayout).isRefreshing = false
            }
        }
    }

    /**
     * 重置对应主播的操作状态
     */
    private fun resetActionState(fromUid: Long) {
        // Matches only the first row with this uid. Its actionStatus is set to 0 and only its
        // position is redrawn; nothing happens when no row matches.
        val item = friendList.find { it.uid == fromUid }
        item?.also {
            it.actionStatus = 0
        }

        item?.also {
            adapter.notifyItemChanged(friendList.indexOf(it))
        }
    }

    fun onApplyRefuse(response: MultiPkResponse) {
        resetActionState(response.uid)
    }

    fun onApplyAccept(response: MultiPkResponse) {
        resetActionState(response.uid)
    }

    fun onInviteAccept(response: MultiPkResponse) {
        // An accepted invite can involve several anchors, so each id in anchorIdList is reset, not
        // just the responder.
        response.anchorIdList.forEach {
            resetActionState(it)
        }
    }

    fun onInviteRefuse(response: MultiPkResponse) {
        resetActionState(response.uid)
    }

    fun onPkBtnClick() {
        Logger.d(tag, "onPkBtnClick isRefreshing=" + view.findViewById<SwipeRefreshLayout>(R.id.sfLayout).isRefreshing)
        // A PK button press reloads only when no load or refresh is already running.
        if (!view.findViewById<SwipeRefreshLayout>(R.id.sfLayout).isRefreshing) {
            view.findViewById<SwipeRefreshLayout>(R.id.sfLayout).isRefreshing = true
            requestData()
        }
    }

    /**
     * When the manager is not a BaseLiveManager, this returns null and the safe calls above skip
     * the request, so no callback runs.
     */
    private fun getBaseLiveManager(): BaseLiveManager? =
        if (manager is BaseLiveManager) manager as BaseLiveManager else null
}
