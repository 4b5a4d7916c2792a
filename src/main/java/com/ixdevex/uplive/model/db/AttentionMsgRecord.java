/*
 * Holds a nullable Long id, a uid and a time, set through an empty constructor or one that takes
 * all three.
 */
package com.ixdevex.uplive.model.db;

/**
 * A follow message already shown (by id).
 */
public class AttentionMsgRecord {
    /**
     * Boxed, so it stays null until set; uid and time default to 0.
     */
    private Long id;
    private long uid;
    private long time;

    public AttentionMsgRecord() {
    }

    public AttentionMsgRecord(Long id, long uid, long time) {
        this.id = id;
        this.uid = uid;
        this.time = time;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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
