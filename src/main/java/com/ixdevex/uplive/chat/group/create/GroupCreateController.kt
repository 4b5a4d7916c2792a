package com.ixdevex.uplive.chat.group.create

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.aig.ludoup.R
import com.ixdevex.uplive.base.BaseDC
import com.ixdevex.uplive.chat.contracts.friendslists.FriendListAdapter
import com.ixdevex.uplive.chat.model.GroupInfo
import com.ixdevex.uplive.chat.model.UserInfo
import com.ixdevex.uplive.proto.ImGroupApply
import com.ixdevex.uplive.proto.ImGroupCreate
import unnamed.LiveManager

/**
 * The group-create page (group_admin_add_list): the user's friends, paged (103 with the page) and
 * searchable by name; the friends picked are the members. Confirm (tv_right) invites them into
 * the given group (118) or creates a new group named after them (610001). Users already in the
 * group (showUsers / updateMembers) are left out of the list.
 */
open class GroupCreateController(manager: LiveManager, inflater: LayoutInflater, container: ViewGroup?, val groupInfo: GroupInfo?,
                                 layoutId: Int = R.layout.group_admin_add_list) :
    BaseDC(manager, inflater, container), FriendListAdapter.OnSelectListener {

    private val friends: MutableList<UserInfo> = ArrayList()
    private val shown: MutableList<UserInfo> = ArrayList()
    private val inGroup: MutableSet<Long> = HashSet()
    private var adapter: FriendListAdapter? = null
    private var refreshLayout: SwipeRefreshLayout? = null
    private var search: EditText? = null
    private var page = 1

    /** The uids picked. */
    val members: List<Long> get() = adapter?.selectedUids ?: emptyList()

    /** The list and the confirm button of the layout (a page on another layout names its own). */
    protected open val listViewId: Int get() = R.id.rvUsers
    protected open val confirmViewId: Int get() = R.id.tv_right

    init {
        setView(layoutId, inflater, container)
    }

    override fun initViews() {
        val list = view.findViewById<RecyclerView>(listViewId)
        adapter = FriendListAdapter(shown, manager, true, this)
        list?.layoutManager = LinearLayoutManager(manager.context)
        list?.adapter = adapter
        list?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                    manager.sendMessage(manager.obtainMessage(103, page + 1))
                }
            }
        })
        refreshLayout = view.findViewById(R.id.swipeRefreshLayout)
        refreshLayout?.setOnRefreshListener {
            page = 1
            manager.sendMessage(manager.obtainMessage(103, 1))
        }
        search = view.findViewById(R.id.editSearch)
        search?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = show()
        })
        view.findViewById<View>(R.id.ivCancel)?.setOnClickListener { search?.setText("") }
        view.findViewById<View>(confirmViewId)?.setOnClickListener { confirm() }
    }

    fun setRefreshing(refreshing: Boolean) {
        refreshLayout?.isRefreshing = refreshing
    }

    /** A loaded page of friends: a user seen before is replaced, a new one added. */
    fun setUserList(users: List<UserInfo>?) {
        users ?: return
        if (users.isNotEmpty() && friends.any { it.uid == users[0].uid }) page = 1 else if (friends.isNotEmpty()) page++
        for (user in users) {
            val index = friends.indexOfFirst { it.uid == user.uid }
            if (index >= 0) friends[index] = user else friends.add(user)
        }
        show()
    }

    /** The group's current members: they can't be picked again. */
    fun showUsers(users: List<UserInfo>?) {
        users?.forEach { it.uid?.let { uid -> inGroup.add(uid) } }
        show()
    }

    fun updateMembers(users: List<UserInfo>?) = showUsers(users)

    /** Shows or hides the list's loading spinner. */
    fun setLoadingState(loading: Boolean) = setRefreshing(loading)

    /** Users handed in by the opener (e.g. a multi-live's guests): listed and picked. */
    fun setInvitedUsers(users: List<UserInfo>) = users.forEach { addUser(it) }

    /** Lists the user (replacing one with the same uid) and picks them. */
    fun addUser(user: UserInfo) {
        val index = friends.indexOfFirst { it.uid == user.uid }
        if (index >= 0) friends[index] = user else friends.add(user)
        show()
        onUserChecked(user)
    }

    /** The engine marked this user picked. */
    fun onUserChecked(user: UserInfo) {
        if (user.uid != null && !members.contains(user.uid)) adapter?.toggle(user)
    }

    private fun show() {
        val key = search?.text?.toString()?.trim()?.lowercase() ?: ""
        shown.clear()
        friends.filterTo(shown) {
            !inGroup.contains(it.uid) && (key.isEmpty() || (it.userName ?: "").lowercase().contains(key))
        }
        adapter?.notifyDataSetChanged()
    }

    override fun onSelectChanged(selectedCount: Int) {
        view.findViewById<View>(confirmViewId)?.isEnabled = selectedCount > 0
    }

    open fun confirm() {
        val uids = members
        if (uids.isEmpty()) return
        val gid = groupInfo?.gid
        if (gid != null && gid > 0) {
            manager.sendMessage(manager.obtainMessage(118, ImGroupApply.Request.newBuilder().setGid(gid).addAllUids(uids).build()))
        } else {
            val names = friends.filter { uids.contains(it.uid) }.take(3).joinToString(",") { it.userName ?: "" }
            manager.sendMessage(manager.obtainMessage(610001, ImGroupCreate.Request.newBuilder().setGname(names).addAllUids(uids).build()))
        }
    }
}
