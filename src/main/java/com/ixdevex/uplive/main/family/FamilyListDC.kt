/*
 * Shows families page by page and turns every load request into a message for the manager: 102
 * from creation, a pull or a tap on the hint while empty, and 103 from scrolling to the end. The
 * manager answers with refreshList or appendList and reports load progress through setLoading,
 * which is the only writer of the flag that holds back further 103 messages. One hint view, laid
 * over the list, carries both the retry text and the closed-region text.
 */
package com.ixdevex.uplive.main.family

import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.aig.ludoup.R
import com.ixdevex.uplive.base.BaseDC
import com.ixdevex.uplive.family.model.FamilyModel
import com.ixdevex.uplive.widget.RecyclerAdapter
import com.ixdevex.uplive.widget.RecyclerHolder
import unnamed.ImageUrlUtils
import unnamed.LinkOpener
import unnamed.LiveManager

/**
 * The family list page of FamilyListManager: a pull-to-refresh list of family cards (family_card_big
 * rows) that asks the manager for the first page (102) when shown and on pull, and for the next page
 * (103) when scrolled to the end. A tapped card opens that family, where the user can join it. A
 * failed load shows a tap-to-retry hint while the list is empty; a region without families shows
 * family_closed.
 */
class FamilyListDC(manager: LiveManager, inflater: LayoutInflater, parent: ViewGroup?) : BaseDC(manager, inflater, parent) {

    /**
     * The adapter's backing list: refreshList replaces its contents, appendList adds to its end
     * and showNetworkError empties it.
     */
    private val families = ArrayList<FamilyModel>()
    private val refreshLayout = SwipeRefreshLayout(manager.context)
    private val recyclerView = RecyclerView(manager.context)
    private val hintView = TextView(manager.context)
    /**
     * Set only by setLoading; read by the scroll listener so repeated scroll callbacks do not send
     * 103 again during a load.
     */
    private var loading = false

    private val adapter = object : RecyclerAdapter<FamilyModel>(families, manager) {
        override fun getViewHolder(parent: ViewGroup, viewType: Int): RecyclerHolder<*> {
            val row = LayoutInflater.from(parent.context).inflate(R.layout.family_card_big, parent, false)
            // The card's menu button is hidden on this list.
            row.findViewById<View>(R.id.ivFamilyMenu)?.visibility = View.GONE
            return object : RecyclerHolder<FamilyModel>(row) {
                override fun setDatas(data: FamilyModel?) {
                    super.setDatas(data)
                    val family = data ?: return
                    row.findViewById<TextView>(R.id.tvFamilyName)?.text = family.name ?: ""
                    row.findViewById<TextView>(R.id.tvFamilyBrand)?.text = family.brand ?: ""
                    row.findViewById<TextView>(R.id.tvFamilyNotice)?.text = family.notice ?: ""
                    row.findViewById<TextView>(R.id.tvFamilyMembers)?.text = family.memberNumber.toString()
                    // The rank comes from list order, not from the model: the card at adapter
                    // position 0 shows 1.
                    row.findViewById<TextView>(R.id.tvFamilyRank)?.text = (position + 1).toString()
                    row.findViewById<TextView>(R.id.tvFamilyPoint)?.text = family.point.toString()
                    // The avatar is requested at the _200_200 size; with no avatar the image view
                    // is not touched.
                    family.avatar?.let { url ->
                        row.findViewById<ImageView>(R.id.ivFamilyAvatar)?.setImageURI(Uri.parse(ImageUrlUtils.getSizedUrl(url, "_200_200")))
                    }
                    // Set on every bind, so the listener always opens the family bound last.
                    row.setOnClickListener { LinkOpener.openFamily(manager.context, family.familyId, family.name) }
                }
            }
        }
    }

    init {
        recyclerView.layoutManager = LinearLayoutManager(manager.context)
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layout = recyclerView.layoutManager as? LinearLayoutManager ?: return
                // Asks for the next page only on a downward scroll with the last card visible and
                // no load running; with 20 families, a last visible position of 19 sends 103. An
                // empty list never sends it, so the first page has to come from 102.
                if (!loading && dy > 0 && families.isNotEmpty() && layout.findLastVisibleItemPosition() >= families.size - 1) {
                    manager.sendEmptyMessage(103)
                }
            }
        })
        refreshLayout.addView(recyclerView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // The spinner is stopped only by setLoading(false).
        refreshLayout.setOnRefreshListener { manager.sendEmptyMessage(102) }
        hintView.gravity = Gravity.CENTER
        hintView.visibility = View.GONE
        // Retries only while no families are shown, so a tap on the closed-region text also sends
        // 102.
        hintView.setOnClickListener { if (families.isEmpty()) manager.sendEmptyMessage(102) }
        val root = FrameLayout(manager.context)
        root.addView(refreshLayout, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // Added after the list so it draws on top of it.
        root.addView(hintView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        setRootView(root)
        // The first page is requested as soon as the page is built.
        manager.sendEmptyMessage(102)
    }

    fun setLoading(loading: Boolean) {
        this.loading = loading
        if (!loading) refreshLayout.isRefreshing = false
    }

    /** The first page: replaces the shown families. */
    fun refreshList(list: MutableList<FamilyModel>?) {
        families.clear()
        list?.let { families.addAll(it) }
        adapter.notifyDataSetChanged()
        // Any failure or closed hint is hidden once a first page arrives, even an empty one.
        hintView.visibility = View.GONE
    }

    /** A later page: appended below the shown families. */
    fun appendList(list: MutableList<FamilyModel>?) {
        // An empty or null page changes nothing; otherwise only the new range is notified, e.g. 20
        // shown plus 10 new inserts positions 20 to 29.
        if (list.isNullOrEmpty()) return
        val start = families.size
        families.addAll(list)
        adapter.notifyItemRangeInserted(start, list.size)
    }

    /**
     * With families shown they stay and only a toast reports the failure; with none the retry hint
     * covers the list.
     */
    fun showLoadFail() {
        if (families.isEmpty()) {
            hintView.setText(R.string.net_error_refresh)
            hintView.visibility = View.VISIBLE
        } else {
            manager.showNetErrorToast()
        }
    }

    /** The family feature is closed in the user's region. */
    fun showNetworkError() {
        // The shown families are removed so the closed text stands alone.
        families.clear()
        adapter.notifyDataSetChanged()
        hintView.setText(R.string.family_closed)
        hintView.visibility = View.VISIBLE
    }
}
