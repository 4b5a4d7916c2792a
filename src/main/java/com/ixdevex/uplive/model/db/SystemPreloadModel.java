package com.ixdevex.uplive.model.db;

/**
 * System preload model: the fields its callers read and set.
 */
public class SystemPreloadModel implements java.io.Serializable {
    private String ips;
    private String text;
    private long lastTime;

    public String getIps() {
        return ips;
    }

    public String getText() {
        return text;
    }

    public long getLastTime() {
        return lastTime;
    }
}

