/*
 * Pairs a room id with the notice text for that room. Both fields are read-write with no checks,
 * so a null content stays null.
 */
package com.ixdevex.uplive.model.json;

/**
 * An official-author notice of a room.
 */
public class OfficialAuthorInfo {
    private long roomId;
    private String content;

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
