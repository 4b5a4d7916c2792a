/*
 * Builds the visitors page in code: a count line above a RecyclerView whose adapter reads the
 * shared visitors list directly. Each setVisitors call replaces that list with everything loaded
 * so far and allows paging again. Scrolling to the bottom sends a request for the next page.
 * Replies arrive as setVisitors, onNoMoreData or onLoadFailed, and each one clears the loading
 * flag so that scrolling can ask again.
 */
package com.ixdevex.uplive.profile.dc

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.ixdevex.uplive.base.PageDisplayController
import unnamed.LiveManager
import unnamed.Navigator
import unnamed.TimeUtil
import unnamed.VisitorItem

/**
 * The visitors page (UserVisitorFragment): how many users visited the profile (of the most kept),
 * then one row per visitor — avatar, name and when — that opens the visitor's profile. Scrolling
 * to the end asks for the next page (MSG_LOAD_MORE with the page) until NO_MORE_DATA.
 */
class UserVisitorDC(manager: LiveManager, inflater: LayoutInflater, container: ViewGroup?) : PageDisplayController(manager, inflater, container) {
    private val visitors = ArrayList<VisitorItem>()
    private val txtCount = TextView(context)
    /**
     * This is the last page shown; scrolling asks for page + 1.
     */
    private var page = 1
    private var loading = false
    private var noMore = false

    private val adapter = object : RecyclerView.Adapter<Row>() {
        override fun getItemCount() = visitors.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row {
            // Row sizes come from a 40dp avatar. At density 2.0 the avatar is 80px, side padding
            // is 26px and top and bottom padding is 20px.
            val size = (40 * parent.resources.displayMetrics.density).toInt()
            val root = LinearLayout(parent.context)
            root.orientation = LinearLayout.HORIZONTAL
            root.setPadding(size / 3, size / 4, size / 3, size / 4)
            val avatar = SimpleDraweeView(parent.context)
            root.addView(avatar, LinearLayout.LayoutParams(size, size))
            val text = TextView(parent.context)
            text.setPadding(size / 3, 0, 0, 0)
            root.addView(text)
            return Row(root, avatar, text)
        }

        override fun onBindViewHolder(holder: Row, position: Int) {
            // Rows are reused, so a visitor without info gets a blank avatar and text and no click
            // listener. Otherwise the previous visitor's data and listener would stay on the row.
            val info = visitors[position].info ?: run {
                // The cast selects the String overload of setImageURI.
                holder.avatar.setImageURI(null as String?)
                holder.text.text = ""
                holder.root.setOnClickListener(null)
                return
            }
            holder.avatar.setImageURI(info.avatar)
            holder.text.text = info.username + "\n" + TimeUtil.format(holder.text.context, info.visitTime)
            holder.root.setOnClickListener { Navigator.openProfile(it.context, info.uid) }
        }
    }

    init {
        val pad = (16 * context.resources.displayMetrics.density).toInt()
        txtCount.setPadding(pad, pad, pad, pad)
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // loading is set before sending, so repeated scroll callbacks at the bottom send
                // only one request. An empty list never asks for page 2.
                if (!recyclerView.canScrollVertically(1) && !loading && !noMore && visitors.isNotEmpty()) {
                    loading = true
                    manager.sendMessage(manager.obtainMessage(MSG_LOAD_MORE, page + 1, 0))
                }
            }
        })
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.addView(txtCount)
        root.addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        setRootView(root)
    }

    /** A page loaded: the presenter hands the whole list so far (page 1 replaces it). */
    fun setVisitors(list: List<VisitorItem>?, page: Int, maxCount: Int, totalCount: Int) {
        this.page = page
        loading = false
        // noMore is reset here, so a reload after onNoMoreData can page again.
        noMore = false
        visitors.clear()
        list?.let { visitors.addAll(it) }
        // For example, 12 visits with a maximum of 50 shows "12 / 50", and a maximum of 0 shows
        // just "12".
        txtCount.text = if (maxCount > 0) "$totalCount / $maxCount" else totalCount.toString()
        adapter.notifyDataSetChanged()
    }

    fun onNoMoreData() {
        loading = false
        // Scrolling sends no more requests until the next setVisitors call.
        noMore = true
    }

    fun onLoadFailed() {
        // page is not changed, so the next scroll to the bottom asks for the same page again.
        loading = false
    }

    /** The list was cleared on the server. */
    fun clear() {
        visitors.clear()
        txtCount.text = "0"
        adapter.notifyDataSetChanged()
    }

    private class Row(val root: LinearLayout, val avatar: SimpleDraweeView, val text: TextView) : RecyclerView.ViewHolder(root)

    companion object {
        /** Sent by UserVisitorListPresenter when a later page is empty. */
        const val NO_MORE_DATA = 107

        /** Asks the page for the visitors page arg1. */
        const val MSG_LOAD_MORE = 108
    }
}
