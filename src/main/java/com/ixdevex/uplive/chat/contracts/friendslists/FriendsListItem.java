package com.ixdevex.uplive.chat.contracts.friendslists;

/** Shows that no friends could be loaded. */
public interface FriendsListItem {
    void showEmptyError();
}
