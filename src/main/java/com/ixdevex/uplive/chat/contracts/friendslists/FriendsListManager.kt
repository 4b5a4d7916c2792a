package com.ixdevex.uplive.chat.contracts.friendslists

import unnamed.LiveManager

/**
 * The friend-list engine under the names the live room, the web page and the friends tab call it
 * by; each name answers with the same messages as FriendListEngine.
 */
class FriendsListManager(manager: LiveManager) : FriendListEngine(manager) {

    /** Server first page (the manager's 51002). */
    fun loadCommonViewers() = getFollowMutualConcernList()
    fun loadFriends() = getFollowMutualConcernList()
    fun refreshFriends() = getFollowMutualConcernList()
    fun requestData() = getFollowMutualConcernList()

    /** Cache then server (51007 / 51009). */
    fun loadOnlineFans(refresh: Boolean) = getFriendList(refresh)
    fun refresh(refresh: Boolean) = getFriendList(refresh)
    fun loadFriends(refresh: Boolean) = getFriendList(refresh)

    /** A further page (51008). */
    fun loadFriends(page: Int) = refreshFriendList(page)
    fun loadPage(page: Int) = refreshFriendList(page)

    /** The group-create picker: page 1 is cache then server, a later page is appended. */
    fun loadList(refresh: Boolean, page: Int) = if (page <= 1) getFriendList(refresh) else refreshFriendList(page)
}
