package com.ixdevex.uplive.main.newperson

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixdevex.base.BaseFragment
import com.ixdevex.uplive.model.db.LiveListModel
import com.ixdevex.uplive.net.NetCallbacks
import com.ixdevex.uplive.proto.feed.FeedPlainList
import com.ixdevex.uplive.proto.feed.FeedRookieList
import unnamed.BaseItemHolder
import unnamed.FeedListResponse
import unnamed.LiveManager

/**
 * The new hosts (1002) or potential hosts (10001) page: loads its list when it opens and on each
 * pull to refresh, and hands the hosts to NewPersonDC (the empty view when none, the error view
 * when the load failed).
 */
class NewPersonManager(fragment: BaseFragment, inflater: LayoutInflater, container: ViewGroup?, private val rankListType: Int) :
    LiveManager(fragment, inflater, container) {

    private val newPersonDC = NewPersonDC(this, inflater, container, rankListType)
    private val dao: NewPersonDao = NewPersonDaoImpl(context)

    init {
        setMainDC(newPersonDC)
        refreshData()
    }

    override fun getDC(): BaseItemHolder = newPersonDC

    /** Loads the list again. */
    fun refreshData() {
        newPersonDC.setRefresh(true)
        val listener = NetCallbacks.ResponseListener<FeedListResponse?> { response -> post { onList(response) } }
        val error = NetCallbacks.ErrorCallback { post { onList(null) } }
        if (rankListType == 10001) {
            dao.getFeedPlainList(FeedPlainList.Request.newBuilder().build(), listener, error)
        } else {
            dao.getFeedRookieList(FeedRookieList.Request.newBuilder().build(), listener, error)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun onList(response: FeedListResponse?) {
        newPersonDC.setRefresh(false)
        val models = response?.liveListModels as? MutableList<LiveListModel>
        if (models == null) {
            newPersonDC.setError()
        } else {
            newPersonDC.getLiveListData(models)
        }
    }
}
