package com.ixdevex.uplive.chat.contracts.friendslists;

import com.ixdevex.uplive.chat.model.UserInfo;

import java.util.List;

/** Receives loaded friends: a first page (append false) or a further page (append true). */
public interface FriendsListCallback {
    void onUserListChanged(List<UserInfo> users, boolean append);
}
