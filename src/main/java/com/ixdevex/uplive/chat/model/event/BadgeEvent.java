package com.ixdevex.uplive.chat.model.event;

/** Posted when unread counts may have changed: badge holders recount from the tables. */
public class BadgeEvent {
}
