package com.ixdevex.uplive.chat.model;

/**
 * A friend-list change notice received, kept by its message version.
 */
public class FriendChangeModel {

    private long id;
    private long msgVersion;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getMsgVersion() {
        return msgVersion;
    }

    public void setMsgVersion(long msgVersion) {
        this.msgVersion = msgVersion;
    }
}
