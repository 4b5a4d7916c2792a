package com.ixdevex.uplive.model.db;

/**
 * Room chat limit by level: the fields its callers read and set.
 */
public class RoomChatLimitByLevel implements java.io.Serializable {
    private int level;
    private int interval;

    public void setLevel(int level) {
        this.level = level;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public int getLevel() {
        return level;
    }

    public int getInterval() {
        return interval;
    }
}
