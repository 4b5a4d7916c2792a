package com.ixdevex.uplive.chat.contracts.friendslists;

import com.ixdevex.uplive.chat.model.UserInfo;

/** Told to redraw, or that one user's info changed. */
public interface FriendsListListener {
    void refresh();

    void updateUserInfo(UserInfo userInfo);
}
