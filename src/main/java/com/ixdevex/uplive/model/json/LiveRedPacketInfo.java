/*
 * Carries one room red-packet notice: its id, the sender's uid and username, a diamond total as a
 * long and a packet count as an int. Each field has a plain getter and setter.
 */
package com.ixdevex.uplive.model.json;

/**
 * A red-packet notice of a room (extJson).
 */
public class LiveRedPacketInfo {
    private long redPacketId;
    private long uid;
    private String username;
    /**
     * No relation between diamond and count is enforced. Zero or negative values are stored as
     * given.
     */
    private long diamond;
    private int count;

    public long getRedPacketId() {
        return redPacketId;
    }

    public void setRedPacketId(long redPacketId) {
        this.redPacketId = redPacketId;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public long getDiamond() {
        return diamond;
    }

    public void setDiamond(long diamond) {
        this.diamond = diamond;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
