package com.ixdevex.uplive.main.news.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aig.ludoup.R
import com.ixdevex.uplive.main.news.model.NewsModel
import com.ixdevex.uplive.widget.VSwipRefreshLayout
import unnamed.DataController
import unnamed.LiveManager
import unnamed.NewsFeedDelegate
import unnamed.NewsListResult
import unnamed.PagePresenter

/** NewsListFragment reads the news page's view under this name. */
typealias NewsListDC = NewsListController

/** unnamed.NewsListFragment (the news of one user or type) reads the same page under this name. */
typealias NewsItemDC = NewsListController

/**
 * The news list page: the loaded news (NewsItemAdapter), pull to refresh, an end footer when no
 * more pages follow and an empty text when there is no news. Its manager (NewsFeedDelegate) loads
 * the news and hands each page in as result; a null result clears the list.
 */
class NewsListController(manager: LiveManager, inflater: LayoutInflater, container: ViewGroup?, vuid: Long?) :
    DataController(manager, inflater, container) {

    private val items: MutableList<NewsModel> = ArrayList()
    private val adapter = NewsItemAdapter(items, manager).apply { setVuid(vuid) }
    private val recycler: RecyclerView?
    private val refreshLayout: VSwipRefreshLayout?
    private val emptyText: TextView?

    var result: NewsListResult? = null
        set(value) {
            field = value
            show(value)
        }

    init {
        setView(R.layout.fragment_news_item, inflater, container)
        recycler = rootView.findViewById(R.id.recyclerInfo)
        refreshLayout = rootView.findViewById(R.id.refreshLayout)
        emptyText = rootView.findViewById(R.id.txtInfoEmptyMessage)
        recycler?.layoutManager = LinearLayoutManager(manager.getContext())
        recycler?.adapter = adapter
        refreshLayout?.setOnRefreshListener { refreshData(true) }
        // The entry's tab is loaded first; without an entry, all news.
        if ((manager as? NewsFeedDelegate)?.entry != null) {
            manager.sendEmptyMessage(PagePresenter.codes.tabCode())
        } else {
            manager.sendEmptyMessage(PagePresenter.codes.refreshCode())
        }
    }

    /** Reloads the news when asked, else only goes back to the top. */
    fun refreshData(needRefresh: Boolean) {
        if (needRefresh) {
            refreshLayout?.setRefreshing(true)
            manager.sendEmptyMessage(PagePresenter.codes.refreshCode())
        } else {
            recycler?.scrollToPosition(0)
        }
    }

    /** Shows or hides the pull-to-refresh spinner while a page loads. */
    fun setLoading(loading: Boolean) {
        refreshLayout?.setRefreshing(loading)
    }

    /**
     * Shows one loaded page: a refresh replaces the shown news, a next page is added below them.
     * The end footer follows the last page.
     */
    fun setList(list: List<NewsModel>, refreshing: Boolean, hasMore: Boolean = false) {
        if (refreshing) {
            items.clear()
        }
        items.removeAll { it.itemType == 1 }
        items.addAll(list)
        if (items.isNotEmpty() && !hasMore) {
            items.add(NewsModel().apply { itemType = 1 })
        }
        emptyText?.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        adapter.notifyDataSetChanged()
    }

    private fun show(page: NewsListResult?) {
        refreshLayout?.setRefreshing(false)
        items.clear()
        page?.list?.let { items.addAll(it) }
        if (page != null && items.isNotEmpty() && !page.hasMore) {
            items.add(NewsModel().apply { itemType = 1 })
        }
        emptyText?.visibility = if (page != null && items.isEmpty()) View.VISIBLE else View.GONE
        adapter.notifyDataSetChanged()
    }
}
