package com.ixdevex.uplive.main.fansgroup.mygroup

import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aig.ludoup.R
import com.ixdevex.uplive.base.BaseDC
import com.ixdevex.uplive.live.fansgroup.FansGroupNameEvent
import com.ixdevex.uplive.main.fansgroup.FansGroupEngine
import com.ixdevex.uplive.main.fansgroup.announcement.FansGroupAnnouncementEvent
import com.ixdevex.uplive.proto.fans.FansApiGroupMemberPage
import com.ixdevex.uplive.proto.fans.FansGroupInfo
import com.ixdevex.uplive.proto.fans.FansRcGroupTaskPage
import unnamed.EventBusUtils
import unnamed.LiveManager

/**
 * The fan-group "mine" page (MyFansGroupNewManager's view): the group's name and member count,
 * the paged member list (a row opens the member's profile) and, for the group's host, a tap on
 * the name or the announcement opens an edit box whose text goes out as FansGroupNameEvent /
 * FansGroupAnnouncementEvent (the manager saves it and reloads), and the host's tasks. Reaching
 * the end of the list asks the manager (10000000) for the next page; a short page is the last.
 */
abstract class MyFansGroupNewDC(manager: LiveManager, inflater: LayoutInflater, container: ViewGroup?) : BaseDC(manager, inflater, container) {

    protected val members = mutableListOf<FansApiGroupMemberPage.GroupMember>()
    protected var groupInfo: FansGroupInfo.GroupInfo? = null
    private var txtGroupName: TextView? = null
    private var txtAnnouncement: TextView? = null
    private var txtHostTask: TextView? = null
    private var txtTry: TextView? = null
    private var recyclerMembers: RecyclerView? = null
    private var currentPage = 0
    private var hasMore = true
    private var loading = false

    init {
        inflateLayout(R.layout.fragment_my_fansgroup_new, inflater, container)
    }

    /** The user is the group's host: the name and announcement can be edited and tasks shown. */
    abstract fun isHost(): Boolean

    override fun initViews() {
        txtGroupName = rootView.findViewById(R.id.txtGroupName)
        txtAnnouncement = rootView.findViewById(R.id.txtAnnouncement)
        txtHostTask = rootView.findViewById(R.id.txtHostTask)
        txtTry = rootView.findViewById(R.id.txtTry)
        recyclerMembers = rootView.findViewById(R.id.recyclerMembers)
        recyclerMembers?.layoutManager = LinearLayoutManager(context)
        recyclerMembers?.adapter = MemberAdapter()
        recyclerMembers?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                if (hasMore && !loading && layoutManager.findLastVisibleItemPosition() >= members.size - 1) {
                    loading = true
                    manager.sendMessage(manager.obtainMessage(10000000, currentPage + 1, 0))
                }
            }
        })
        txtTry?.setOnClickListener {
            txtTry?.visibility = View.GONE
            manager.sendMessage(manager.obtainMessage(10000000, 1, 0))
        }
        txtGroupName?.setOnClickListener {
            if (isHost()) edit(groupInfo?.name) { EventBusUtils.post(FansGroupNameEvent(it)) }
        }
        txtAnnouncement?.setOnClickListener {
            if (isHost()) edit(txtAnnouncement?.text?.toString()) { EventBusUtils.post(FansGroupAnnouncementEvent(it)) }
        }
    }

    private fun edit(text: String?, done: (String) -> Unit) {
        val input = EditText(context)
        input.setText(text ?: "")
        AlertDialog.Builder(context)
            .setView(input)
            .setPositiveButton(R.string.confirm) { _, _ -> done(input.text.toString()) }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /** A member page came (page 1 or the reload page -1 replace the list). */
    open fun updateData(response: FansApiGroupMemberPage.Response?, page: Int) {
        loading = false
        txtTry?.visibility = View.GONE
        response ?: return
        groupInfo = response.groupInfo
        txtGroupName?.text = StringBuilder(response.groupInfo.name).append(" (").append(response.groupInfo.fansNumber).append(')')
        if (page <= 1) {
            members.clear()
            currentPage = 1
        } else {
            currentPage = page
        }
        members.addAll(response.membersList)
        hasMore = response.membersCount >= FansGroupEngine.PAGE_SIZE
        recyclerMembers?.adapter?.notifyDataSetChanged()
        if (page <= 1 && isHost()) {
            manager.sendEmptyMessage(10000010)
        }
    }

    /** A member page failed: with nothing shown the retry text appears. */
    open fun showNetError(page: Int) {
        loading = false
        if (members.isEmpty()) {
            txtTry?.visibility = View.VISIBLE
        }
    }

    open fun onTaskResponse(response: FansRcGroupTaskPage.Response?) {
        txtHostTask?.visibility = if (response != null && isHost()) View.VISIBLE else View.GONE
    }

    open fun onTaskResponseNet() {
        txtHostTask?.visibility = View.GONE
    }

    private inner class MemberAdapter : RecyclerView.Adapter<FansGroupMemberViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            FansGroupMemberViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_fansgroup_member, parent, false))

        override fun getItemCount() = members.size

        override fun onBindViewHolder(holder: FansGroupMemberViewHolder, position: Int) {
            holder.groupInfo = groupInfo
            holder.data = members[position]
        }
    }
}
