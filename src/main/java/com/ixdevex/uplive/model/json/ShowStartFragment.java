package com.ixdevex.uplive.model.json;

import com.ixdevex.uplive.live.model.RoomInfoModel;

/**
 * The event that shows the start page again for a room (LiveBottomHolder posts it;
 * LiveShowActivity hands the room to the start page).
 */
public class ShowStartFragment implements java.io.Serializable {
    private final long roomId;
    private final RoomInfoModel roomInfoModel;

    public ShowStartFragment(long roomId, RoomInfoModel roomInfoModel) {
        this.roomId = roomId;
        this.roomInfoModel = roomInfoModel;
    }

    public long getRoomId() {
        return roomId;
    }

    public RoomInfoModel getRoomInfoModel() {
        return roomInfoModel;
    }
}
