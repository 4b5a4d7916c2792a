package com.ixdevex.uplive.chat.contracts.friendslists

import com.ixdevex.uplive.chat.model.UserInfo
import com.ixdevex.uplive.common.APIConfigs
import com.ixdevex.uplive.net.HttpClientHelper
import com.ixdevex.uplive.net.ResponseCallbacks
import com.ixdevex.uplive.proto.FollowMutualConcernList
import com.ixdevex.uplive.proto.ResultResponse
import unnamed.BaseEngine
import unnamed.LiveManager

/**
 * Loads the user's friends (mutual follows) page by page and answers its manager by message:
 * 51001 the first page (replaces the list), 51002 asks the manager to load it from the server,
 * 51003 a further page (appended), 10000 a network error.
 */
open class FriendListEngine(manager: LiveManager) : BaseEngine(manager) {

    companion object {
        const val MSG_FRIENDS = 51001
        const val MSG_LOAD = 51002
        const val MSG_FRIENDS_PAGE = 51003
        const val MSG_NET_ERROR = 10000
        const val PAGE_SIZE = 20

        /** The last first page loaded, shown at once while the server is asked again. */
        private val cache: MutableList<UserInfo> = ArrayList()
    }

    /**
     * While false the shared cached first page is neither shown nor replaced: the page (the family
     * invite picker) shows only what the server answers it.
     */
    private var enabled = true

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    /** Shows the cached friends (unless refresh) and asks for the first page. */
    fun getFriendList(refresh: Boolean) {
        if (enabled && !refresh && cache.isNotEmpty()) {
            sendWhatObj(MSG_FRIENDS, ArrayList(cache))
        }
        sendWhat(MSG_LOAD)
    }

    /** First page from the server. */
    fun getFollowMutualConcernList() {
        load(1, MSG_FRIENDS)
    }

    /** A further page from the server. */
    fun refreshFriendList(page: Int) {
        load(page, MSG_FRIENDS_PAGE)
    }

    private fun load(page: Int, what: Int) {
        val request = FollowMutualConcernList.Request.newBuilder().setPage(page).setPageSize(PAGE_SIZE).build()
        HttpClientHelper.sendMessage(manager.context, request, APIConfigs.getMutualConcernListUrl(),
            ResponseCallbacks.ResultParser<ResultResponse.Result> { parse(it) },
            ResponseCallbacks.DataCallback<ArrayList<UserInfo>?> { list ->
                if (list == null) {
                    sendWhat(MSG_NET_ERROR)
                    return@DataCallback
                }
                if (what == MSG_FRIENDS && enabled) {
                    cache.clear()
                    cache.addAll(list)
                }
                sendWhatObj(what, list)
            },
            ResponseCallbacks.ErrorCallback { sendWhat(MSG_NET_ERROR) })
    }

    private fun parse(result: ResultResponse.Result?): ArrayList<UserInfo>? {
        if (result == null || result.code != ResultResponse.Code.SC_SUCCESS) return null
        val list = ArrayList<UserInfo>()
        if (!result.hasData() || !result.data.`is`(FollowMutualConcernList.Response::class.java)) return list
        for (info in result.data.unpack(FollowMutualConcernList.Response::class.java).infosList) {
            val user = UserInfo()
            user.uid = info.uid
            user.userName = info.username
            user.avatar = info.avatar
            user.avatarFrame = info.fixedAvartarFramInfo
            user.gender = info.gender
            user.grade = info.grade
            user.vipLevel = info.vipLevel
            user.officialAuth = info.officialAuth
            user.upliveCode = info.upliveCode
            user.isOnlineFlag = info.isOnline
            list.add(user)
        }
        return list
    }
}
