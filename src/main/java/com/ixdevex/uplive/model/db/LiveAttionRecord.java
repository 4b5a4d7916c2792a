/*
 * Holds one room id and a time per record; the no-arg constructor leaves id null and both longs at
 * 0.
 */
package com.ixdevex.uplive.model.db;

/**
 * A live room whose follow hint was shown.
 */
public class LiveAttionRecord {
    private Long id;
    private long roomId;
    /**
     * No unit or clock is fixed for time; it is the long the caller passes.
     */
    private long time;

    public LiveAttionRecord() {
    }

    public LiveAttionRecord(Long id, long roomId, long time) {
        this.id = id;
        this.roomId = roomId;
        this.time = time;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
