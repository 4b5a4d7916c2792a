package com.ixdevex.uplive.live.model;

/**
 * A change of the room's state that the room's panels hear (LiveMorePopup.onRoomState refreshes
 * its red dots on it). It carries the room as it is now.
 */
public class RoomStateModel {
    private final RoomInfoModel roomInfo;

    public RoomStateModel(RoomInfoModel roomInfo) {
        this.roomInfo = roomInfo;
    }

    public RoomInfoModel getRoomInfo() {
        return roomInfo;
    }
}
