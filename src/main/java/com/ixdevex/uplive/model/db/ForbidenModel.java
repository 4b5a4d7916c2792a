/*
 * Pairs a uid with a roomId, plus a nullable Long id that only the three-argument constructor or
 * setId fills in.
 */
package com.ixdevex.uplive.model.db;

/**
 * A room in which the user was forbidden to speak.
 */
public class ForbidenModel {
    private Long id;
    private long uid;
    /**
     * A long, so it is 0 until set.
     */
    private long roomId;

    public ForbidenModel() {
    }

    /**
     * Builds a row with no id yet, leaving id null.
     */
    public ForbidenModel(long uid, long roomId) {
        this.uid = uid;
        this.roomId = roomId;
    }

    public ForbidenModel(Long id, long uid, long roomId) {
        this.id = id;
        this.uid = uid;
        this.roomId = roomId;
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

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }
}
