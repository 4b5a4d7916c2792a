/*
 * Keeps one list of rows that the page's adapter draws, filled by whichever answer the manager
 * delivers: setMemberList for the members page, which pages and merges, or setApplyList for the
 * applications page, which replaces. Requests leave as manager messages and answers return through
 * the setters, so the holder never loads data itself. The loaded flag is set only when rows are
 * shown, and hasMore both gates paging and is cleared while a page is being asked for.
 */
package com.ixdevex.uplive.family.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.aig.ludoup.R
import com.ixdevex.uplive.family.model.FamilyMemberModel
import com.ixdevex.uplive.family.model.FamilyModel
import unnamed.BaseHolder
import unnamed.LiveManager
import unnamed.UserPreferences

/**
 * One page of FamilyMemberPagerAdapter (family_member_list_layout): page 0 lists the members,
 * 20 a page, loaded further as the list reaches its end (manager message 0 with the page); the
 * owner can kick a member out (3). Page 1 lists the applications to join (6), each agreed (9) or
 * refused (10). A page loads when it is first selected; pulling it down loads it again.
 */
class FamilyMemberHolder(private val position: Int, manager: LiveManager, private val familyModel: FamilyModel) : BaseHolder(manager) {

    companion object {
        /**
         * A page with fewer rows than this is taken as the last: 20 rows leaves paging on, 19
         * turns it off.
         */
        private const val PAGE_SIZE = 20
    }

    private val rows: MutableList<FamilyMemberModel> = ArrayList()
    private var refreshLayout: SwipeRefreshLayout? = null
    private var emptyText: TextView? = null
    private var rowAdapter: RowAdapter? = null
    /**
     * The last page number applied; scrolling to the end asks for the next one.
     */
    private var page = 1
    private var hasMore = false
    /**
     * Set only by showRows, so a first load that fails is tried again the next time the page is
     * selected.
     */
    private var loaded = false

    private val isApplyPage: Boolean get() = position == 1
    private val isOwner: Boolean get() = familyModel.getOwnerUid() == UserPreferences.getUserId()

    override fun initViews(view: View) {
        super.initViews(view)
        refreshLayout = view.findViewById(R.id.swipeRefreshLayout)
        refreshLayout?.setOnRefreshListener { reload() }
        emptyText = view.findViewById(R.id.tvEmpty)
        val list = view.findViewById<RecyclerView>(R.id.recyclerCommon)
        rowAdapter = RowAdapter()
        list?.layoutManager = LinearLayoutManager(manager.context)
        list?.adapter = rowAdapter
        list?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only the members page pages, and only on a downward scroll that has reached the
                // bottom. hasMore is cleared before asking so the further scroll events that
                // follow send no second request; setMemberList turns it back on. With page 2
                // shown, the request is for page 3.
                if (!isApplyPage && hasMore && dy > 0 && !recyclerView.canScrollVertically(1)) {
                    hasMore = false
                    manager.sendMessage(manager.obtainMessage(0, page + 1))
                }
            }
        })
    }

    /** The page was selected: it loads the first time. */
    fun onSelected() {
        if (!loaded) reload()
    }

    fun reload() {
        if (isApplyPage) {
            manager.sendMessage(manager.obtainMessage(6))
        } else {
            // Page 1 makes setMemberList clear the list before adding.
            manager.sendMessage(manager.obtainMessage(0, 1))
        }
    }

    /** A page of members: page 1 replaces the list, a later page is added after it. */
    fun setMemberList(members: List<FamilyMemberModel>?, pageNo: Int) {
        if (pageNo <= 1) rows.clear()
        // A member whose uid is already listed is skipped, but hasMore below still counts the
        // whole page: 20 returned with 5 already listed keeps paging on.
        members?.forEach { member -> if (rows.none { it.uid == member.uid }) rows.add(member) }
        page = pageNo
        hasMore = (members?.size ?: 0) >= PAGE_SIZE
        showRows()
    }

    fun setApplyList(applies: List<FamilyMemberModel>?) {
        rows.clear()
        applies?.let { rows.addAll(it) }
        hasMore = false
        showRows()
    }

    /** The member left (kicked out) or the application was answered. */
    fun updateMember(uid: Long) {
        // removeAll returns true only when a row went, so the list is redrawn only then.
        if (rows.removeAll { it.uid == uid }) showRows()
    }

    fun setRefreshing(refresh: Boolean) {
        refreshLayout?.isRefreshing = refresh
    }

    fun showNetError() {
        // With no rows the error takes the empty text's place; with rows shown, they stay and a
        // toast reports it.
        if (rows.isEmpty()) {
            emptyText?.setText(R.string.net_error)
            emptyText?.visibility = View.VISIBLE
        } else {
            manager.showNetErrorToast()
        }
    }

    private fun showRows() {
        loaded = true
        rowAdapter?.notifyDataSetChanged()
        // The text is set again each time because showNetError may have replaced it.
        emptyText?.setText(if (isApplyPage) R.string.family_member_apply_empty else R.string.family_member_empty)
        emptyText?.visibility = if (rows.isEmpty()) View.VISIBLE else View.GONE
    }

    private inner class RowAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.family_member_item, parent, false)) {}

        override fun getItemCount(): Int = rows.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val member = rows[position]
            val item = holder.itemView
            item.findViewById<TextView>(R.id.tvName)?.text = member.username ?: member.uid.toString()
            item.findViewById<TextView>(R.id.tvInfo)?.text = if (isApplyPage) member.timeStr ?: "" else member.point.toString()
            val kick = item.findViewById<View>(R.id.btnKick)
            // The kick button shows on the members page, to the owner, and never on the owner's
            // own row.
            kick?.visibility = if (!isApplyPage && isOwner && member.uid != familyModel.getOwnerUid()) View.VISIBLE else View.GONE
            kick?.setOnClickListener { manager.sendMessage(manager.obtainMessage(3, member)) }
            val agree = item.findViewById<View>(R.id.btnAgree)
            val refuse = item.findViewById<View>(R.id.btnRefuse)
            agree?.visibility = if (isApplyPage) View.VISIBLE else View.GONE
            refuse?.visibility = if (isApplyPage) View.VISIBLE else View.GONE
            agree?.setOnClickListener { manager.sendMessage(manager.obtainMessage(9, member)) }
            refuse?.setOnClickListener { manager.sendMessage(manager.obtainMessage(10, member)) }
        }
    }
}
