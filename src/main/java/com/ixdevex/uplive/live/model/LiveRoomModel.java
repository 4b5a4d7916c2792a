package com.ixdevex.uplive.live.model;

/**
 * The live room the bottom bar and its tool panel work on.
 */
public class LiveRoomModel {
    public long roomId;
    public long anchorUid;
    public String title;

    public LiveRoomModel() {
    }

    public LiveRoomModel(long roomId, long anchorUid, String title) {
        this.roomId = roomId;
        this.anchorUid = anchorUid;
        this.title = title;
    }
}
