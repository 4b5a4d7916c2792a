package com.ixdevex.uplive.chat.model;

/** Posted when the current user left the group gid. */
public class GroupQuitEvent {
    private final long gid;

    public GroupQuitEvent(long gid) {
        this.gid = gid;
    }

    public long getGid() {
        return gid;
    }
}
