package com.ixdevex.uplive.chat.model.event;

/** Posted when friend requests were received or read. */
public class FriendApplyEvent {
}
