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

    public void setIps(String ips) {
        this.ips = ips;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }
}
