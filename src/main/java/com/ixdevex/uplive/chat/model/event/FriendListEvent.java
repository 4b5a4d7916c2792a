package com.ixdevex.uplive.chat.model.event;

/** Posted when the current user's friend list changed. */
public class FriendListEvent {
}
