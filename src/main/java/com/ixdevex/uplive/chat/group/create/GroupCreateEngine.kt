/*
 * Keeps the friends picked on the group-create page and creates the group through GroupApi,
 * answering the manager by message.
 */
package com.ixdevex.uplive.chat.group.create

import com.aig.ludoup.R
import com.ixdevex.uplive.chat.dao.GroupApi
import com.ixdevex.uplive.chat.model.GroupCreateResponse
import com.ixdevex.uplive.chat.model.UserInfo
import com.ixdevex.uplive.net.ResponseCallbacks
import com.ixdevex.uplive.proto.ImGroupCreate
import com.ixdevex.uplive.proto.ResultResponse
import unnamed.BaseEngine
import unnamed.LiveManager

/**
 * Creates a group for the group-create page and keeps the friends picked for it: 51006 toggles a
 * user and answers 51005; a create answers 610002 (created) or 610003 (arg1: a message to show).
 */
class GroupCreateEngine(manager: LiveManager) : BaseEngine(manager) {

    /**
     * Keyed by uid in insertion order, so selectedUsers lists users in the order they were first
     * picked.
     */
    private val selected = LinkedHashMap<Long, UserInfo>()
    private val api = GroupApi(manager.context)

    /**
     * Returns a copy, so it stays the same while the selection changes.
     */
    val selectedUsers: List<UserInfo> get() = ArrayList(selected.values)

    fun reset() {
        selected.clear()
    }

    fun selectUser(user: UserInfo) {
        val uid = user.uid ?: return
        // remove returns null only for an uid not yet picked, so one call toggles: picking uid 7
        // twice leaves it unpicked. A user without a uid gets no 51005.
        if (selected.remove(uid) == null) {
            selected[uid] = user
        }
        sendWhatObj(51005, user)
    }

    fun isSelected(uid: Long?): Boolean = selected.containsKey(uid)

    fun createGroup(request: ImGroupCreate.Request) {
        api.createGroup(request, ResponseCallbacks.DataCallback<GroupCreateResponse> { data ->
            when {
                // Only the member-limit code adds arg1. A null answer or any other code sends
                // 610003 without it, and a transport error sends 10000.
                data == null -> sendWhat(610003)
                data.code == ResultResponse.Code.SC_SUCCESS && data.response != null -> {
                    data.name = request.gname
                    sendWhatObj(610002, data)
                }
                data.code == ResultResponse.Code.IM_BEYOND_GROUP_USER_NUM_LIMIT -> sendWhatArg(610003, R.string.group_member_limit_upper)
                else -> sendWhat(610003)
            }
        }, ResponseCallbacks.ErrorCallback { sendWhat(10000) })
    }
}
