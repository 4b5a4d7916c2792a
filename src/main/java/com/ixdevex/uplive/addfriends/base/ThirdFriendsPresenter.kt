package com.ixdevex.uplive.addfriends.base

import android.content.Context
import unnamed.ActivityToaster
import unnamed.AddFriendsDao
import unnamed.AddFriendsItem
import unnamed.FriendsPage

/**
 * Base of a third-party friends list (Facebook): the list screen calls refresh, loadMore and
 * onItemClicked; the presenter answers through [loadListener] with a load state, or a loaded page,
 * on the main thread. Server calls go through [getRequestModel].
 */
abstract class ThirdFriendsPresenter(private val manager: ActivityToaster) {

    /** What the list screen receives. */
    interface LoadListener {
        fun onLoadState(state: Int)
        fun onLoadResult(state: Int, page: FriendsPage)
    }

    var loadListener: LoadListener? = null

    private val dataSource: AddFriendsDao by lazy { ThirdFriendsDataSource(manager.getContext()) }

    fun getRequestModel(): AddFriendsDao? = dataSource

    fun getContext(): Context = manager.getContext()

    abstract fun refresh()

    abstract fun loadMore()

    abstract fun onPause()

    /** A row was tapped; subclasses act on the rows they know. */
    open fun onItemClicked(addFriendsItem: AddFriendsItem) {
    }

    fun notifyLoadState(state: Int) {
        manager.post { loadListener?.onLoadState(state) }
    }

    fun notifyLoadResult(state: Int, page: FriendsPage) {
        manager.post { loadListener?.onLoadResult(state, page) }
    }

    companion object {
        private const val STATE_SUCCESS = 0
        private const val STATE_ERROR = 1
        private const val STATE_NO_MORE = 2

        @JvmStatic
        fun stateSuccess(): Int = STATE_SUCCESS

        @JvmStatic
        fun stateError(): Int = STATE_ERROR

        @JvmStatic
        fun stateNoMore(): Int = STATE_NO_MORE
    }
}
