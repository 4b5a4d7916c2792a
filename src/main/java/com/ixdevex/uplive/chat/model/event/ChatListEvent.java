package com.ixdevex.uplive.chat.model.event;

/** Posted when the conversation list changed and should be reloaded. */
public class ChatListEvent {
}
