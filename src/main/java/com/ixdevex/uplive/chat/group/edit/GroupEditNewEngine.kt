/*
 * Wraps three group-member requests so that a page's manager can start them and get each answer
 * back as a message code. The member list goes through GroupEditApi. Muting and admin changes call
 * HttpClientHelper.sendMessage directly, with a parser that turns the generic
 * ResultResponse.Result into the typed response holding only its code. All three calls share one
 * error callback. Every answer arrives later through a callback, so a caller sends the request and
 * then waits for the matching code.
 */
package com.ixdevex.uplive.chat.group.edit

import com.ixdevex.uplive.chat.group.GroupConstants
import com.ixdevex.uplive.chat.model.GroupAdminChangeResponse
import com.ixdevex.uplive.chat.model.GroupShutUpResponse
import com.ixdevex.uplive.chat.model.GroupUsersReponse
import com.ixdevex.uplive.common.APIConfigs
import com.ixdevex.uplive.net.HttpClientHelper
import com.ixdevex.uplive.net.ResponseCallbacks
import com.ixdevex.uplive.proto.ImGroupAdmin
import com.ixdevex.uplive.proto.ImGroupShutUp
import com.ixdevex.uplive.proto.ImGroupUsers
import com.ixdevex.uplive.proto.ResultResponse
import unnamed.BaseEngine
import unnamed.LiveManager

/**
 * Group member operations of the member pickers: the members (101, also kept in
 * GroupConstants), muting members (100014) and setting the admins (MSG_ADMIN_CHANGED);
 * a network failure answers 10000.
 */
class GroupEditNewEngine(manager: LiveManager) : BaseEngine(manager) {

    /**
     * GroupAdminEditFragment's manager matches MSG_ADMIN_CHANGED and MSG_USERS by these constants,
     * so changing a value changes what that page receives.
     */
    companion object {
        const val MSG_USERS = 101
        const val MSG_SHUT_UP = 100014
        const val MSG_ADMIN_CHANGED = 127
    }

    private val api = GroupEditApi(manager.context)
    /**
     * Shared by all three calls, so any transport failure ends in the same code whichever request
     * failed.
     */
    private val error = ResponseCallbacks.ErrorCallback { sendWhat(10000) }

    fun getGroupUsers(request: ImGroupUsers.Request) {
        api.getGroupUsers(request, ResponseCallbacks.DataCallback<GroupUsersReponse> { data ->
            if (data == null) {
                sendWhat(10000)
                return@DataCallback
            }
            // The response carries the request it answers, so whoever receives MSG_USERS can see
            // what was asked.
            data.request = request
            // Only a successful list replaces the cache. A failed one is still sent on with its
            // code, so the page can show the error.
            if (data.code == ResultResponse.Code.SC_SUCCESS) GroupConstants.cacheGroupUsers = data
            sendWhatObj(MSG_USERS, data)
        }, error)
    }

    fun groupShutUp(request: ImGroupShutUp.Request) {
        // Only the result's code is kept. A null result leaves the code null, which never equals
        // SC_SUCCESS, so the page treats it as a failure.
        HttpClientHelper.sendMessage(manager.context, request, APIConfigs.imGroupShutUpUrl(),
            ResponseCallbacks.ResultParser<ResultResponse.Result> { result -> GroupShutUpResponse().apply { code = result?.code } },
            ResponseCallbacks.DataCallback<GroupShutUpResponse> { sendWhatObj(MSG_SHUT_UP, it) }, error)
    }

    fun changeAdmins(request: ImGroupAdmin.Request) {
        // Same shape as groupShutUp: only the code survives, and it is delivered as
        // MSG_ADMIN_CHANGED.
        HttpClientHelper.sendMessage(manager.context, request, APIConfigs.imGroupAdminUrl(),
            ResponseCallbacks.ResultParser<ResultResponse.Result> { result -> GroupAdminChangeResponse().apply { code = result?.code } },
            ResponseCallbacks.DataCallback<GroupAdminChangeResponse> { sendWhatObj(MSG_ADMIN_CHANGED, it) }, error)
    }
}
