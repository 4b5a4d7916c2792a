package com.ixdevex.uplive.profile.dc

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aig.ludoup.R
import com.ixdevex.uplive.base.PageDisplayController
import com.ixdevex.uplive.base.UpToolBar
import com.ixdevex.uplive.model.RankCloakingUserModel
import com.ixdevex.uplive.profile.adapter.RankCloakingAdapter
import com.ixdevex.uplive.profile.manager.RankCloakingHandler
import unnamed.LiveManager

/**
 * The hosts the user hides from in rank lists, a page at a time (scrolling to the end asks for
 * the next: message 100 with the page in arg1), and the search that adds more
 * (RankCloakingHandler.MSG_CLOAKING_OFF_DIALOG_CODE opens it).
 */
class RankCloakingDC(manager: LiveManager, inflater: LayoutInflater, container: ViewGroup?) :
    PageDisplayController(manager, inflater, container) {

    private val adapter = RankCloakingAdapter()
    private var errorView: TextView? = null
    private var page = 1
    private var hasMore = true
    private var loading = false

    init {
        setContentView(R.layout.profile_rank_cloaking, inflater, container)
    }

    override fun initViews() {
        UpToolBar(rootView, context).setTitleRes(R.string.rank_cloaking)
        errorView = rootView.findViewById(R.id.txtCloakingError)
        errorView?.setOnClickListener(this)
        rootView.findViewById<View>(R.id.txtCloakingSearch).setOnClickListener(this)
        val list = rootView.findViewById<RecyclerView>(R.id.rvCloaking)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (!recyclerView.canScrollVertically(1) && hasMore && !loading && adapter.itemCount > 0) load(page + 1)
            }
        })
    }

    override fun onClicked(v: View?) {
        when (v?.id) {
            R.id.txtCloakingSearch -> manager.sendEmptyMessage(RankCloakingHandler.MSG_CLOAKING_OFF_DIALOG_CODE)
            R.id.txtCloakingError -> load(1)
        }
    }

    private fun load(page: Int) {
        loading = true
        manager.sendMessage(manager.obtainMessage(100, page, 0))
    }

    /** One page of hidden hosts: page 1 replaces the list, later pages add to it; an empty page ends it. */
    fun setHosts(hosts: List<RankCloakingUserModel>?, page: Int) {
        loading = false
        this.page = page
        hasMore = !hosts.isNullOrEmpty()
        errorView?.visibility = View.GONE
        adapter.setItems(hosts, page > 1)
    }

    /** A host was hidden or shown again: the list is loaded afresh so it shows what the server keeps. */
    fun onCloakingTypeChanged(type: Int) {
        load(1)
    }

    fun showLoadError() {
        loading = false
        if (adapter.itemCount == 0) errorView?.visibility = View.VISIBLE
    }
}
