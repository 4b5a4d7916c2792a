package com.ixdevex.uplive.main.model;

import com.ixdevex.uplive.model.db.LiveListModel;

/**
 * Posted when an offline followed host's room row is tapped; carries the room.
 */
public class FollowRoomInfoEvent {

    private final LiveListModel model;

    public FollowRoomInfoEvent(LiveListModel model) {
        this.model = model;
    }

    public LiveListModel getModel() {
        return model;
    }
}
