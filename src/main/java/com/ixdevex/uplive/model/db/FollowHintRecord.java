package com.ixdevex.uplive.model.db;

/**
 * Follow hint record: the fields its callers read and set.
 */
public class FollowHintRecord implements java.io.Serializable {
    private long time;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}

