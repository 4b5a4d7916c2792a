/*
 * Controller of the mute picker page. Its hosting manager feeds it the member list response, item
 * taps and the mute response. The members live in a list shared with FriendListAdapter, which also
 * holds the selection. Confirming builds one ImGroupShutUp request for every picked uid and hands
 * it to the manager. The confirm button stays disabled until onSelectChanged reports at least one
 * pick.
 */
package com.ixdevex.uplive.chat.group.shutup.add

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aig.ludoup.R
import com.ixdevex.uplive.base.BaseDC
import com.ixdevex.uplive.chat.contracts.friendslists.FriendListAdapter
import com.ixdevex.uplive.chat.model.GroupInfo
import com.ixdevex.uplive.chat.model.GroupShutUpResponse
import com.ixdevex.uplive.chat.model.GroupUsersReponse
import com.ixdevex.uplive.chat.model.UserInfo
import com.ixdevex.uplive.proto.ImGroupShutUp
import com.ixdevex.uplive.proto.ResultResponse
import unnamed.LiveManager
import unnamed.UserPreferences

/**
 * Picks the group members to mute (group_admin_add_list): the members but the user, each
 * selectable; confirm (tv_right) asks the manager to mute them (100012) and a success closes
 * the page.
 */
class GroupShutUpAddDC(manager: LiveManager, inflater: LayoutInflater, container: ViewGroup?, private val group: GroupInfo?) :
    BaseDC(manager, inflater, container), FriendListAdapter.OnSelectListener {

    /**
     * The adapter reads this same list, so it is refilled in place and then the adapter is
     * notified, never replaced.
     */
    private val members: MutableList<UserInfo> = ArrayList()
    private var adapter: FriendListAdapter? = null

    init {
        setView(R.layout.group_admin_add_list, inflater, container)
    }

    override fun initViews() {
        // This controller is passed as the listener, so selection changes reach onSelectChanged.
        adapter = FriendListAdapter(members, manager, true, this)
        view.findViewById<RecyclerView>(R.id.rvUsers)?.apply {
            layoutManager = LinearLayoutManager(manager.context)
            adapter = this@GroupShutUpAddDC.adapter
        }
        view.findViewById<View>(R.id.tv_right)?.apply {
            // Disabled at the start, because nothing is selected yet.
            isEnabled = false
            setOnClickListener { confirm() }
        }
    }

    fun onGroupUsersResponse(response: GroupUsersReponse?) {
        // A null response also lands here, since its code is null. The current list is left
        // untouched.
        if (response?.code != ResultResponse.Code.SC_SUCCESS) {
            manager.showToastShort(R.string.net_error)
            return
        }
        members.clear()
        // Keeps every member except the logged-in user. If userInfos is null, the list stays
        // empty.
        response.userInfos?.filterTo(members) { it.uid != UserPreferences.getUserId() }
        adapter?.notifyDataSetChanged()
    }

    fun onAddItemClick(user: UserInfo) {
        // The adapter flips the user's selection and reports the new count through
        // onSelectChanged.
        adapter?.toggle(user)
    }

    override fun onSelectChanged(selectedCount: Int) {
        view.findViewById<View>(R.id.tv_right)?.isEnabled = selectedCount > 0
    }

    private fun confirm() {
        val uids = adapter?.selectedUids ?: return
        // If nothing is picked or the group has no gid, no request is sent.
        if (uids.isEmpty() || group?.gid == null) return
        manager.sendMessage(manager.obtainMessage(100012, ImGroupShutUp.Request.newBuilder().setGid(group.gid).addAllUids(uids).build()))
    }

    fun onShutUpResponse(response: GroupShutUpResponse?) {
        // Success closes the whole activity. On failure the page stays open with its selection, so
        // the user can confirm again.
        if (response?.code == ResultResponse.Code.SC_SUCCESS) {
            manager.showToastShort(R.string.language_save_success)
            manager.context.finish()
        } else {
            manager.showToastShort(R.string.net_error)
        }
    }
}
