/*
 * Builds and drives the new-person or potential list screen: it inflates the layout, wires a
 * pull-to-refresh that asks NewPersonManager to reload, and shows results in a two-column grid.
 * The manager pushes results back through getLiveListData, setError or setNoData, which switch
 * between the list and the error or empty view. Tapping an entry goes through jumpWatch, which
 * copies the shown rows into AccountUtils.watchList before opening the live room. initViews must
 * run first, since it creates the views and calls setRecyclerSettings, which creates the adapter.
 */
package com.ixdevex.uplive.main.newperson

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ixdevex.uplive.R
import com.ixdevex.uplive.base.BaseDC
import com.ixdevex.uplive.base.UpToolBar
import com.ixdevex.uplive.common.AppConfig
import com.ixdevex.uplive.main.livelistnew.LiveListStyleUtils
import com.ixdevex.uplive.main.livelistnew.buildLiveList
import com.ixdevex.uplive.main.widget.LiveListItemDecoration
import com.ixdevex.uplive.model.db.LiveListModel
import com.ixdevex.uplive.widget.UpRecyclerView
import unnamed.AccountUtils
import unnamed.ErrorView
import unnamed.Logger
import unnamed.PageManager
import unnamed.PageNavigator

/**
 * A rankListType of 10001 selects the potential variant (title, exposure scene, page source); any
 * other value gives the new-person variant.
 */
class NewPersonDC(manager: PageManager, inflater: LayoutInflater, container: ViewGroup?, var rankListType: Int) : BaseDC(manager, inflater, container) {

    init {
        setView(R.layout.activity_new_person, inflater, container)
    }

    private var toolbar: UpToolBar? = null
    private var mSrlFriends: SwipeRefreshLayout? = null
    private var mErrorView: ErrorView? = null
    private var mRecyclerList: UpRecyclerView? = null
    private var isRequesting = false
    private val onRefreshListener = SwipeRefreshLayout.OnRefreshListener {
        Logger.debug("===setOnRefreshListener=====")
        // Reloads only while the spinner is showing, which is the state a user pull leaves it in.
        if (mSrlFriends?.isRefreshing == true) {
            setRefresh(true)
            (manager as NewPersonManager).refreshData()
        }
    }

    private var space = 0
    private var mAdapter: NewPersonAdapter? = null
    private var gridLayoutManager: GridLayoutManager? = null

    /**
     * Appends a sentinel tagged NO_MORE_DATA_TYPE to non-empty results so the adapter's last row
     * becomes the full-width footer; 6 anchors become 7 rows. An empty list gets no sentinel, so
     * the item count stays 0 and the empty view shows. The caller's list is modified in place.
     */
    fun getLiveListData(infoDatas: MutableList<LiveListModel>) {
        mRecyclerList?.visibility = View.VISIBLE
        if (infoDatas.size > 0) {
            val item = buildLiveList()
            item!!.liveType = NewPersonAdapter.NO_MORE_DATA_TYPE
            infoDatas.add(item)
        }
        mAdapter?.addAll(infoDatas)
        if ((mAdapter?.itemCount ?: 0) > 0) {
            mErrorView?.hideEmpty()
        } else {
            setNoData()
        }
    }

    override fun initViews() {
        space = getDimensionPixelSize(LiveListStyleUtils.liveListDivider)

        toolbar = UpToolBar(view, manager!!.context)
        toolbar!!.setTitleRes(if (rankListType == 10001) R.string.potential_title_content else R.string.new_person_title_content)
        mSrlFriends = view.findViewById(R.id.srlFriends)
        mErrorView = ErrorView(view, manager).apply {
            setEmptyText(R.string.live_empty_live_null)
        }
        mErrorView?.setEmptyImage(R.mipmap.empty_anchor)
        mRecyclerList = view.findViewById(R.id.bean_reward_list)

        //设置颜色
        mSrlFriends?.setColorSchemeColors(ContextCompat.getColor(view.context, R.color.colorPrimary))
        mSrlFriends?.isEnabled = true
        mSrlFriends?.setOnRefreshListener(onRefreshListener)
        // Starts with the spinner showing; setError, setNoData or setRefresh(false) clear it.
        mSrlFriends?.isRefreshing = true

        setRecyclerSettings()
    }


    /**
     * Rebuilds the shared watch list from the adapter's rows minus the footer sentinel, so the
     * live room receives the same anchors in order. The model's position is its index in that
     * list, or -1 if it is absent.
     */
    fun jumpWatch(model: LiveListModel?) {
        val h = AccountUtils.watchList
        if (h == null) {
            AccountUtils.watchList = ArrayList()
        } else {
            h.clear()
        }
        mAdapter?.getModelDatas()?.run {
            val list = this
            if (list.isNotEmpty()) {
                AccountUtils.watchList.addAll(list.filter { it.liveType != NewPersonAdapter.NO_MORE_DATA_TYPE })
            }
        }
        if (model != null) {
            model.position = AccountUtils.watchList?.indexOf(model) ?: -1
            val bundle = Bundle()
            bundle.putParcelable("roominfo", model)
            // The page source is 20 for the potential list and 10 otherwise.
            model.pageFromSource = if (rankListType == 10001) 20 else 10
            PageNavigator.openLiveRoom(manager!!.context, model)
        }

    }

    fun setError() {
        mSrlFriends?.isRefreshing = false
        mErrorView?.showError()
        mRecyclerList?.visibility = View.GONE
    }

    fun setNoData() {
        mSrlFriends?.isRefreshing = false

        mErrorView?.showEmpty()
        mRecyclerList?.visibility = View.GONE
    }


    fun setRecyclerSettings() {
        mAdapter = NewPersonAdapter(manager!!).apply {
            isPotential = rankListType == 10001
        }
        gridLayoutManager = GridLayoutManager(manager!!.context, 2)
        // Footer rows span both columns and card rows take one, giving two cards per row.
        gridLayoutManager!!.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (mAdapter?.getItemViewType(position) == NewPersonAdapter.NO_MORE_DATA_TYPE) {
                    2
                } else {
                    1
                }
            }
        }

        if (TextUtils.isEmpty(AppConfig.language) || (!AppConfig.language.equals("ar-EG"))) {
        }
        mRecyclerList?.layoutManager = gridLayoutManager
        mRecyclerList?.adapter = mAdapter
        // Skips adding another spacing decoration when the list already has one, so repeated setup
        // does not double the gaps.
        if (0 == mRecyclerList?.itemDecorationCount) {//这是添加间距要添加判断间距的数目和避免重复添加
            mRecyclerList?.addItemDecoration(LiveListItemDecoration(manager!!.context, space))
        }
    }

    /**
     * isRequesting updates at once, while the spinner change is posted to the view's queue and
     * applies after pending work.
     */
    fun setRefresh(refresh: Boolean) {
        isRequesting = refresh
        mSrlFriends?.post { mSrlFriends?.isRefreshing = refresh }
    }

}
