package com.ixdevex.uplive.chat.contracts.friendslists;

/** A friend list a live room keeps (LiveRoomBase.addFriendsListListener) and drives as a whole. */
public interface FriendsListObserver extends FriendsListItem, FriendsListView, FriendsListListener, FriendsListCallback {
    /** The friends changed: load them again. */
    void onFriendsChanged();
}
