package com.ixdevex.uplive.live.dc.holder;

import com.ixdevex.uplive.live.model.LiveRoomModel;

import unnamed.LiveManager;

/**
 * Room detail card opened from the bottom bar; bindData takes the room of the user info.
 */
public class RoomDetailHolder extends BaseLiveHolder {
    private LiveRoomModel room;

    public RoomDetailHolder(LiveManager manager) {
        super(manager);
    }

    public void bindData(LiveRoomModel room) {
        this.room = room;
    }

    public LiveRoomModel getRoom() {
        return room;
    }
}
