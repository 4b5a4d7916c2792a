/*
 * Shows a popup list of anchors who can be invited to a multi-PK, loaded page by page from the
 * multi-PK API into a RecyclerView with pull-to-refresh and paging on scroll. Showing the popup
 * calls requestData, which starts again at page 1 and rebuilds friendList. Scrolling near the end
 * calls loadMore, which appends the next page. friendList is the adapter's backing list, so each
 * change to it is followed by a notify call. Outside invite and apply callbacks reset the
 * actionStatus of matching rows.
 */
package com.ixdevex.uplive.live.multipk

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixdevex.uplive.common.AppConfig
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.dc.holder.multipk.LivePkTypeSelectHolder
import com.ixdevex.uplive.live.manager.info.RoomInfoManager
import com.ixdevex.uplive.live.model.MultiPkAnchorModel
import com.ixdevex.uplive.live.model.MultiPkResponse
import com.ixdevex.uplive.utils.KeyboardUtils
import com.ixdevex.uplive.utils.ListUtils
import com.ixdevex.uplive.utils.NetworkUtils
import com.ixdevex.uplive.widget.VSwipRefreshLayout
import com.ixdevex.uplive.widget.WrapContentLinearLayoutManager

import unnamed.AccountUtils
import unnamed.BasePopupHolder
import unnamed.ErrorView
import com.ixdevex.uplive.live.manager.LiveShowManager
import unnamed.Logger
import unnamed.RegionFlags
import unnamed.SafeClickListener
import unnamed.StringUtils

/**
 * Popup holder that shares the manager of the type-select holder, and hands search clicks back to
 * that holder.
 */
class LiveMultiPkInviteListHolder(val selectHolder: LivePkTypeSelectHolder) : BasePopupHolder(selectHolder.manager) {

    private var errView: ErrorView? = null
    /**
     * One-based page index. loadMore increments it before a request and winds it back when the
     * response is null or has no anchors.
     */
    private var pageNum = 1
    /**
     * Used as the request size and also as the full-page threshold that decides canLoadMore.
     */
    private var pageSize = 20
    private val tag = "LiveMultiPkInviteHolder"
    /**
     * Holds the anchor rows plus marker rows of type -1, -2 or -3. It is mutated in the fetch
     * callbacks and then announced to the adapter.
     */
    private val friendList = ArrayList<MultiPkAnchorModel>()
    private val adapter = LiveMultiPkFriendAdapter(friendList, manager, false)
    private val layoutManager = WrapContentLinearLayoutManager(manager.context)
    /**
     * Written in the fetch callbacks and read by the scroll listener. It only becomes true after a
     * response whose anchor page was full.
     */
    @Volatile
    private var canLoadMore = false

    override fun initPopViews() {
        super.initPopViews()

        //阿语 搜索栏文字从右向左
        if ("ar-EG" == AppConfig.locale) {
            contentView.findViewById<TextView>(R.id.editSearch).textDirection = View.TEXT_DIRECTION_RTL
        }

        contentView.findViewById<View>(R.id.viewTop).run {
            // The top strip takes the full screen height minus the base popup height, so it covers
            // the area above the panel, and tapping it dismisses the popup.
            layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    this@LiveMultiPkInviteListHolder.getHeight() - super@LiveMultiPkInviteListHolder.getHeight())
            setOnClickListener {
                this@LiveMultiPkInviteListHolder.disMiss()
            }
        }

        contentView.findViewById<LinearLayout>(R.id.clSearch).run {
            setOnClickListener(object : SafeClickListener() {
                override fun onClicked(v: View?) {
                    Logger.d(tag, "onSearchClicked.mMultiPkInfo=${RoomInfoManager.getMultiPk()}", )
                    selectHolder.onMultiPkSearchClicked()
                }
            })
        }

        contentView.findViewById<TextView>(R.id.editSearch).run {
            hint = if (RegionFlags.isChina()) {
                manager.getString(R.string.search_china_750)
            } else {
                StringUtils.combine(manager.getString(R.string.search_hint), manager.getString(R.string.up_no))
            }
        }

        contentView.findViewById<LinearLayout>(R.id.llInviteBack).run {
            setOnClickListener(object : SafeClickListener() {
                override fun onClicked(v: View?) {
                    Logger.d(tag, "onBackClicked.mMultiPkInfo=${RoomInfoManager.getMultiPk()}", )
                    this@LiveMultiPkInviteListHolder.disMiss()
                }
            })
        }

        contentView.findViewById<VSwipRefreshLayout>(R.id.sfLayout).run {
            setColorSchemeColors(manager.getColor(R.color.colorPrimaryDark))
            setOnRefreshListener {
                requestData()
            }
        }

        contentView.findViewById<RecyclerView>(R.id.recyclerView).run {
            adapter = this@LiveMultiPkInviteListHolder.adapter
            layoutManager = this@LiveMultiPkInviteListHolder.layoutManager
            addOnScrollListener(object: RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val lastPosition = this@LiveMultiPkInviteListHolder.layoutManager.findLastVisibleItemPosition()

                    // Paging triggers within five rows of the end. For example, with 40 rows and
                    // the last visible position at 36, 40 - 36 = 4 ≤ 5, so the next page loads.
                    // The scroll trigger is skipped while the refresh indicator is already
                    // showing.
                    if (canLoadMore
                            && ListUtils.isNotEmpty(friendList)
                            && friendList.size - lastPosition <= 5
                            && !contentView.findViewById<VSwipRefreshLayout>(R.id.sfLayout).isRefreshing) {
                        // The indicator is set before the request, so later scroll events fail the
                        // isRefreshing check until the callback clears it.
                        contentView.findViewById<VSwipRefreshLayout>(R.id.sfLayout).isRefreshing = true
                        loadMore()
                    }
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (RecyclerView.SCROLL_STATE_DRAGGING == newState)
                        KeyboardUtils.hideKeyboard(manager.context)
                }
            })
        }

        // The error view is attached to the list. Its retry button reloads from the first page.
        errView = ErrorView(contentView, manager).apply {
            attachTo(this@LiveMultiPkInviteListHolder.contentView.findViewById(R.id.recyclerView) as RecyclerView)
            setEmptyText(R.string.uplive_voiceroom_label_3_790)?.setEmptyIcon(R.mipmap.empty_anchor)?.setOnRetryClickListener {
                requestData()
            }
        }
    }

    private fun loadMore() {
        pageNum += 1
        getLiveShowManager()?.getMultiPkApi()?.fetchInviteList(AccountUtils.getUid(), pageNum, pageSize) { multiPkResponse: MultiPkResponse? ->
            if (multiPkResponse == null) {
                pageNum -= 1
                manager.showToastShort(R.string.net_error)
            } else {
                // An empty anchor page rolls back pageNum and stops paging. Recommendations in the
                // same response are still appended.
                if (multiPkResponse.anchorList.isNullOrEmpty())
                {
                    pageNum -= 1
                    canLoadMore = false
                }
                var loadMoreSize = 0
                var hasFreshTextItem = false
                var freshTextIndex = -1
                multiPkResponse.anchorList?.apply {
                    // A full page, for example 20 of 20, keeps paging on. A short page, for
                    // example 12, ends it.
                    canLoadMore = (size >= pageSize)
                    Logger.d(tag, "loadMore.response.size=${size}", )
                    friendList.addAll(this)
                    loadMoreSize += size
                }
                multiPkResponse.recommendList?.apply {
                    Logger.d(tag, "loadMore.response.recommend.size=${size}", )
                    if (size > 0) {
                        //need add fresh view
                        //maybe remove fresh text item
                        val freshText = this@LiveMultiPkInviteListHolder.friendList.find { model->
                            model.type == -2
                                    || model.type == -3
                        }
                        // When recommendations arrive, any earlier -2 or -3 marker is removed and
                        // a new -2 marker is appended. This keeps one marker, placed just before
                        // the newest recommendation rows.
                        if (freshText != null) {
                            hasFreshTextItem = true
                            freshTextIndex = friendList.indexOf(freshText)
                            friendList.remove(freshText)
                            loadMoreSize -= 1
                        }
                        friendList.add(MultiPkAnchorModel().apply {
                            type = -2
                        })
                        loadMoreSize += 1
                    }
                    friendList.addAll(this)
                    loadMoreSize += size
                }
                // Without a removed marker, the new rows are the last loadMoreSize entries. For
                // example, 40 rows after adding 21 gives a range starting at 19. After a marker
                // removal, that row is reported as removed and the rows after the old end as inserted.
                if (hasFreshTextItem) {
                    adapter.notifyItemRemoved(freshTextIndex)
                    adapter.notifyItemRangeInserted(friendList.size - loadMoreSize - 1, loadMoreSize + 1)
                } else
                    adapter.notifyItemRangeInserted(friendList.size - loadMoreSize, loadMoreSize)
            }

            // Clearing the indicator is posted through the manager and runs for both failed and
            // successful responses.
            manager.post {
                contentView.findViewById<VSwipRefreshLayout>(com.ixdevex.uplive.live.R.id.sfLayout).apply {
                    isRefreshing = false
                }
            }
        }
    }

    private fun requestData() {
        // Paging restarts at the first page on every full reload.
        pageNum = 1
        getLiveShowManager()?.getMultiPkApi()?.fetchInviteList(AccountUtils.getUid(), pageNum, pageSize) { multiPkResponse: MultiPkResponse? ->
            if (multiPkResponse == null) {
                // The toast appears only when the network check fails. The error view is shown for
                // any null response.
                if (!NetworkUtils.networkIsValiable)
                    manager.showToastShort(R.string.net_error)
                errView?.showError()
            } else {
                // Keeps the old row count so the adapter can be told how many rows disappeared.
                val preSize = friendList.size
                friendList.clear()
                var hasInviteList = false
                multiPkResponse.anchorList?.apply {
                    canLoadMore = (this.size >= pageSize)
                    hasInviteList = this.size > 0
                    Logger.d(tag, "requestData.response.size=${size}", )
                    //add invite view
                    if (hasInviteList) {
                        // A -1 marker leads the list only when there is at least one anchor.
                        friendList.add(MultiPkAnchorModel().apply {
                            type = -1
                        })
                    }
                    friendList.addAll(this)
                }
                multiPkResponse.recommendList?.apply {
                    Logger.d(tag, "requestData.response.recommend.size=${size}", )
                    if (size > 0) {
                        //ingnore zero size
                        //need add fresh view
                        //maybe remove fresh text item
                        val freshText = this@LiveMultiPkInviteListHolder.friendList.find { model->
                            model.type == -2
                                    || model.type == -3
                        }
                        if (freshText != null) {
                            friendList.remove(freshText)
                        }
                        // The recommendation marker is -2 when invite rows precede it and -3 when
                        // there are none.
                        friendList.add(MultiPkAnchorModel().apply {
                            type = if (hasInviteList) {
                                -2
                            } else {
                                -3
                            }
                        })
                    }
                    friendList.addAll(this)
                }
                //删除去了的部分
                if (preSize > friendList.size)
                    // For example, with 30 old rows and 12 new ones, rows 12 to 29 (18 rows) are
                    // reported as removed. Rows 0 to 11 are then reported as changed.
                    adapter.notifyItemRangeRemoved(friendList.size, preSize - friendList.size)
                adapter.notifyItemRangeChanged(0, minOf(preSize, friendList.size))
                if (friendList.size > preSize)
                    adapter.notifyItemRangeInserted(preSize, friendList.size - preSize)
                // An empty list shows the empty state. Otherwise the list content is shown.
                if (friendList.size == 0) {
                    errView?.showEmpty()
                } else {
                    errView?.showContent()
                }
            }

            manager.post {
                contentView.findViewById<VSwipRefreshLayout>(com.ixdevex.uplive.live.R.id.sfLayout).apply {
                    isRefreshing = false
                }
            }
        }
    }

    /**
     * Returns null when the manager is not a LiveShowManager. In that case neither fetch method
     * sends its request.
     */
    private fun getLiveShowManager(): LiveShowManager? = (manager as? LiveShowManager)

    override fun getContentResId(): Int = R.layout.live_pk_multi_invite_list

    /**
     * The content view is sized to the full screen height returned by getHeight.
     */
    override fun setContentHeight(content: View?) {
        val layoutParams = content?.layoutParams
        layoutParams?.height = getHeight()
        content?.layoutParams = layoutParams
    }

    override fun getHeight(): Int = ListUtils.screenHeight(manager.context)

    /**
     * The refresh indicator is turned on before the first page is requested, so it shows during
     * the initial load.
     */
    override fun show() {
        super.show()
        contentView.findViewById<VSwipRefreshLayout>(R.id.sfLayout).run {
            isRefreshing = true
        }
        requestData()
    }

    /**
     * Hides or shows the content view directly, and reloads the first page each time the popup
     * becomes visible.
     */
    override fun showOrHide(show: Boolean) {
        super.showOrHide(show)
        contentView?.run {
            visibility = if (show) View.VISIBLE else View.GONE
        }
        if (show)
            requestData()
    }

    fun onApplyAccept(response: MultiPkResponse) {
        resetActionState(response.uid)
    }

    fun onApplyRefuse(response: MultiPkResponse) {
        resetActionState(response.uid)
    }

    /**
     * An accepted invite can cover several anchors, so every uid in anchorIdList is reset.
     */
    fun onInviteAccept(response: MultiPkResponse) {
        for(uid in response.anchorIdList) {
            resetActionState(uid)
        }
    }

    fun onInviteRefuse(response: MultiPkResponse) {
        resetActionState(response.uid)
    }

    /**
     * Resets only the first row with this uid and redraws it at its current index. Nothing happens
     * when the uid is not in the list.
     */
    private fun resetActionState(uid: Long) {
        this.friendList.find { it.uid == uid }?.let {
            it.actionStatus = 0
            adapter.notifyItemChanged(this.friendList.indexOf(it))
        }
    }
}
