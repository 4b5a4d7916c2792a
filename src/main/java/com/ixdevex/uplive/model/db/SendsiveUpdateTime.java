package com.ixdevex.uplive.model.db;

/**
 * When the sensitive words of a region (e.g. "base") were last updated.
 */
public class SendsiveUpdateTime implements java.io.Serializable {
    private long last_time;
    private String region;

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public long getLast_time() {
        return last_time;
    }

    public void setLast_time(long last_time) {
        this.last_time = last_time;
    }
}
