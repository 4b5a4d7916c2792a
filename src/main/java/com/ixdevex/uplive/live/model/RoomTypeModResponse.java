package com.ixdevex.uplive.live.model;

import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.proto.ResultResponse;

/** The reply to a room-type change (RoomTypeMod): its code and the type asked for. */
public class RoomTypeModResponse extends ResponseBaseModel {
    private final int roomType;

    public RoomTypeModResponse(ResultResponse.Code code, int roomType) {
        setCode(code);
        this.roomType = roomType;
    }

    public int getRoomType() {
        return roomType;
    }
}
