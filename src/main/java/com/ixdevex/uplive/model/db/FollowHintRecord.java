/*
 * Pairs a uid with a time, both longs that default to 0, set by the two-argument constructor or
 * the setters; the class is Serializable.
 */
package com.ixdevex.uplive.model.db;

/**
 * Follow hint record: the fields its callers read and set.
 */
public class FollowHintRecord implements java.io.Serializable {
    private long uid;
    private long time;

    public FollowHintRecord() {
    }

    /**
     * Sets both fields at once.
     */
    public FollowHintRecord(long uid, long time) {
        this.uid = uid;
        this.time = time;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}

