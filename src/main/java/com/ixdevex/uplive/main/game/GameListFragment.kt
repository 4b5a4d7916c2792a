/*
 * Runs a page that shows a pull-to-refresh list of games and draws download progress over matching
 * rows. initViews finds the views and builds a GameAdapter that shares this page's gameList and
 * downloadList objects, so changes made here reach the adapter on its next bind. Refresh requests
 * go to the host as message 102, and setGameList later replaces the list contents. When the list
 * is tagged for nested scrolling, up to eight ancestors are searched for an
 * OnViewPagerScrollListener, which wraps the refresh and scroll listeners.
 */
package com.ixdevex.uplive.main.game

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.aig.ludoup.R
import com.ixdevex.uplive.base.PageDisplayController
import com.ixdevex.uplive.base.UpToolBar
import com.ixdevex.uplive.proto.FeedGameMergeList
import com.ixdevex.uplive.widget.GameProgressView
import com.ixdevex.uplive.widget.GameSmallProgressView
import com.ixdevex.uplive.widget.OnViewPagerScrollListener
import com.ixdevex.uplive.widget.ScrollListener
import com.ixdevex.uplive.widget.ScrollRefreshListener
import com.ixdevex.uplive.widget.VSwipRefreshLayout
import com.ixdevex.uplive.widget.WrapContentLinearLayoutManager

import java.util.ArrayList

import unnamed.EventBusUtils
import unnamed.GameModel
import unnamed.Logger
import unnamed.EmptyViewHelper
import unnamed.BackTopEvent
import unnamed.DownloadModel
import unnamed.LiveManager

class GameListFragment(manager: LiveManager, inflater: LayoutInflater, container: ViewGroup?)
    : PageDisplayController(manager, inflater, container) {

    private var refreshLayout: VSwipRefreshLayout? = null
    private var recyclerView: RecyclerView? = null
    private var loadingHelper: EmptyViewHelper? = null

    private var isShowBackTop = false
    private var gameAdapter: GameAdapter? = null
    /**
     * The same instance is handed to GameAdapter, so setGameList changes it in place rather than
     * assigning a new list.
     */
    private var gameList: MutableList<GameModel> = ArrayList()
    /**
     * Maps a download key (or a game url in resetDownloadState) to its last progress value; the
     * adapter holds the same map.
     */
    private var downloadList = hashMapOf<String, Int>()

    private var isRequesting = false
    private var firstVisibleItem = 0

    init {
        // Kotlin runs property initializers and init blocks in declaration order, so the fields
        // above are set before inflate runs.
        inflate(R.layout.fragment_game_list, inflater, container)
    }

    /**
     * message is sent to the host when a swipe refresh fires; initViews passes 102, the same value
     * scrollToTop sends.
     */
    fun setRefreshListener(message: Int) {
        refreshLayout?.apply {
            val refreshListener = SwipeRefreshLayout.OnRefreshListener {
                // Acts only while the layout reports it is refreshing.
                if (refreshLayout?.isRefreshing == true) {
                    this@GameListFragment.setRefreshing(true)
                    host.sendEmptyMessage(message)
                }
            }

            // initViews calls this before it sets the nest-scroll tag, so that call installs the
            // plain listener in the else branch.
            val recycler = recyclerView
            try {
                if (recycler != null && recycler.getTag(R.id.tag_nest_scroll) == true) {

                    var scrollListener: OnViewPagerScrollListener? = null
                    if (scrollListener == null) {
                        var parent: ViewParent? = this.parent
                        if (parent == null) return
                        //及时退出循环
                        for (i in 0..7) {
                            if (parent == null) return
                            if (parent is OnViewPagerScrollListener) {
                                scrollListener = parent
                                break
                            }
                            parent = parent.parent
                        }
                    }

                    // scrollListener stays null if none of the eight ancestors implements
                    // OnViewPagerScrollListener.
                    val scrollRefreshListener = ScrollRefreshListener(refreshListener, scrollListener, recycler)
                    setOnRefreshListener(scrollRefreshListener)
                } else {
                    setOnRefreshListener(refreshListener)
                }
            } catch (e:Exception){
                Logger.logException(e)
            }
        }
    }

    fun showBackTop(isShow: Boolean) {
        EventBusUtils.post(BackTopEvent(isShow, 2))
    }

    //显示异常空界面
    fun showEmptyState() {
        // The empty view appears only when no games are held, so a list that is already shown
        // stays visible.
        if (gameList.size == 0) {
            loadingHelper?.show()
        }
    }

    //隐藏异常空界面
    fun hideEmptyState() {
        loadingHelper?.hide()
    }


    fun updateDownload(downloadModel: DownloadModel?) {
        downloadModel?.apply {
            key?.let {
                // Progress is stored before any view is touched, so rows that are off-screen now
                // can show it when the adapter binds them.
                downloadList[it] = progress
                // Rows are found by tag: key plus "recent" and key plus "list". Either row may be
                // missing, so every step is null-safe.
                val recentLayout = rootView.findViewWithTag<FrameLayout>(downloadModel.key + "recent")
                val small = recentLayout?.findViewById<GameSmallProgressView>(R.id.downloadProgress)
                small?.setProgress(downloadModel.progress)
                recentLayout?.visibility = View.VISIBLE
                val listLayout = rootView.findViewWithTag<FrameLayout>(downloadModel.key + "list")
                val big = listLayout?.findViewById<GameProgressView>(R.id.downloadProgress)
                big?.setProgress(downloadModel.progress)
                listLayout?.visibility = View.VISIBLE
                // For example, progress 45 leaves both overlays visible, but 100 or 0 hides them
                // again.
                if (downloadModel.progress == 100 || downloadModel.progress <= 0) {
                    recentLayout?.visibility = View.GONE
                    listLayout?.visibility = View.GONE
                }
            }
        }
    }

    fun clearDownloadState() {
    }

    fun resetDownloadState(downloadModel: FeedGameMergeList.LastPlayGame) {
        downloadModel.url?.let {
            downloadList[it] = 0
            // Every row is rebound so the reset value of 0 is shown.
            gameAdapter?.notifyDataSetChanged()
        }
    }

    override fun initViews() {
        // The toolbar is shown only when the host context is a GameActivity.
        if (host.context is GameActivity) {
            UpToolBar(rootView, host.context).setTitle(R.string.competition_live_list)
            rootView.findViewById<View>(R.id.llToolBar).visibility = View.VISIBLE
        } else {
            rootView.findViewById<View>(R.id.llToolBar).visibility = View.GONE
        }
        refreshLayout = rootView?.findViewById(R.id.swipeRefreshLayout)
        recyclerView = rootView?.findViewById(R.id.recyclerGame)

        refreshLayout?.apply {
            setColorSchemeColors(getColorCompat(R.color.colorPrimary))
        }

        gameAdapter = GameAdapter(gameList, host, downloadList)
        recyclerView?.apply {
            layoutManager = WrapContentLinearLayoutManager(host.context)
            adapter = gameAdapter
        }

        setRefreshListener(102)
        loadingHelper = EmptyViewHelper(rootView, host)
        // Stays shown until setGameList receives a non-null list and calls reset.
        loadingHelper?.show()


        // This tag turns on the nested-scroll path below and in later setRefreshListener calls.
        recyclerView?.setTag(R.id.tag_nest_scroll, true)
        recyclerView?.apply {
            try {
                var isNestScroll = getTag(R.id.tag_nest_scroll) == true
                if (isNestScroll) {
                    var scrollListener: OnViewPagerScrollListener? = null
                    var parent: ViewParent? = this.parent
                    //及时退出循环
                    for (i in 0..7) {
                        if (parent == null) return
                        if (parent is OnViewPagerScrollListener) {
                            scrollListener = parent
                            break
                        }
                        parent = parent.parent
                    }
                    // With no matching ancestor, no scroll listener is added.
                    if (scrollListener == null) return
                    val scrollListener1 = ScrollListener(scrollListener)
                    addOnScrollListener(scrollListener1)
                }
            } catch (e:Exception){
                Logger.logException(e)
            }
        }

    }

    override fun onPause() {
        super.onPause()
        gameAdapter?.pause()
    }

    override fun onResume() {
        super.onResume()
        // Rebinds on resume so rows show any downloadList changes made while the page was paused.
        gameAdapter?.notifyDataSetChanged()
        gameAdapter?.resume()
        clearDownloadState()
    }

    internal fun scrollToTop(needRefresh: Boolean) {
        recyclerView?.scrollToPosition(0)
        if (needRefresh) {
            host.sendEmptyMessage(102)
        }
    }

    fun setGameList(gameModelList: List<GameModel>?) {
        // A null list leaves gameList empty and skips loadingHelper.reset, so showEmptyState then
        // shows the empty view.
        gameAdapter?.reset()
        gameList.clear()
        gameModelList?.let {
            loadingHelper?.reset()
            gameList.addAll(gameModelList)
        }
        gameAdapter?.notifyDataSetChanged()
        showEmptyState()
    }

    fun setRefreshing(refresh:Boolean){
        isRequesting = refresh
        // isRequesting is updated even before the views are found; only the spinner change is
        // skipped.
        if(refreshLayout == null) return
        // post queues the change on the view's message queue, so the spinner updates after the
        // current work ends.
        refreshLayout?.post {
            refreshLayout?.isRefreshing = refresh
        }

    }

}
