package com.ixdevex.ppnio;

/** The user's role in a chat room, as the room connection reports it. */
public enum UserType {
    NORMAL, ROBOT, ANCHOR, ADMIN, GUEST
}
