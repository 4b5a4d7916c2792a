package com.ixdevex.uplive.model.json;

import com.ixdevex.pplive.stream.StreamParamsModel;
import com.ixdevex.uplive.live.model.RoomInfoModel;

/**
 * The event that starts a show: the room the start page opened and the stream parameters of the
 * show (LiveStartFragment posts it; LiveShowActivity, LiveShowDc and LiveRoomManager start on it).
 */
public class ShowParams implements java.io.Serializable {
    private final RoomInfoModel roomInfoModel;
    private final StreamParamsModel streamParamsModel;

    public ShowParams(RoomInfoModel roomInfoModel, StreamParamsModel streamParamsModel) {
        this.roomInfoModel = roomInfoModel;
        this.streamParamsModel = streamParamsModel;
    }

    public RoomInfoModel getRoomInfoModel() {
        return roomInfoModel;
    }

    public StreamParamsModel getStreamParamsModel() {
        return streamParamsModel;
    }
}
