/*
 * Holder for two numbers, a current full count and a wait time, both 0 until set and stored
 * without checks.
 */
package com.ixdevex.uplive.model.json;

/**
 * Anniversary box progress (room message extJson).
 */
public class AnniversaryProgressMsg {
    private int currentFullCount;
    private long waitTime;

    public int getCurrentFullCount() {
        return currentFullCount;
    }

    public void setCurrentFullCount(int currentFullCount) {
        this.currentFullCount = currentFullCount;
    }

    public long getWaitTime() {
        return waitTime;
    }

    public void setWaitTime(long waitTime) {
        this.waitTime = waitTime;
    }
}
