package com.ixdevex.uplive.model.db;

/**
 * Sendsive update time: the fields its callers read and set.
 */
public class SendsiveUpdateTime implements java.io.Serializable {
    private long last_time;

    public long getLast_time() {
        return last_time;
    }

    public void setLast_time(long last_time) {
        this.last_time = last_time;
    }
}
