package com.ixdevex.uplive.chat.contracts.friendslists;

/** A friend list shown in a live room: the room sets its loading state, level and status. */
public interface FriendsListView {
    void setListEnabled(boolean enabled);

    void setLevel(int level);

    void setStatus(int status);
}
