/*
 * Serializable holder for a list of ip strings, a text and a lastTime stamp, with plain getters
 * and setters.
 */
package com.ixdevex.uplive.model.db;

import java.util.List;

/**
 * System preload model: the fields its callers read and set.
 */
public class SystemPreloadModel implements java.io.Serializable {
    private List<String> ips;
    private String text;
    private long lastTime;

    public List<String> getIps() {
        return ips;
    }

    public String getText() {
        return text;
    }

    public long getLastTime() {
        return lastTime;
    }

    /**
     * Keeps the caller's list reference without copying, so later changes to that list show
     * through getIps.
     */
    public void setIps(List<String> ips) {
        this.ips = ips;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }
}
