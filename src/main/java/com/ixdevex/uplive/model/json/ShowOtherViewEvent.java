/*
 * Carries a request to switch the live screen to another view. The request holds two int codes
 * (type and flag), a start flag, the room id, and the room info and stream parameters that view
 * may use. Build it whole through the six-argument constructor, or start empty and fill it with
 * setters. The fields stay mutable after construction.
 */
package com.ixdevex.uplive.model.json;

import com.ixdevex.pplive.stream.StreamParamsModel;
import com.ixdevex.uplive.live.model.RoomInfoModel;

/**
 * Asks the live screen to show another view (type, flag) for a room.
 */
public class ShowOtherViewEvent {
    private int type;
    private int flag;
    private boolean start;
    private long roomId;
    /**
     * Both model references are stored as given, not copied. They stay null when the no-argument
     * constructor is used.
     */
    private RoomInfoModel roomInfoModel;
    private StreamParamsModel streamParamsModel;

    /**
     * Leaves type, flag and roomId at 0, start false and both models null.
     */
    public ShowOtherViewEvent() {
    }

    /**
     * Each argument is assigned to the field of the same name.
     */
    public ShowOtherViewEvent(int type, int flag, boolean start, long roomId, RoomInfoModel roomInfoModel, StreamParamsModel streamParamsModel) {
        this.type = type;
        this.flag = flag;
        this.start = start;
        this.roomId = roomId;
        this.roomInfoModel = roomInfoModel;
        this.streamParamsModel = streamParamsModel;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public boolean isStart() {
        return start;
    }

    public void setStart(boolean start) {
        this.start = start;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public RoomInfoModel getRoomInfoModel() {
        return roomInfoModel;
    }

    public void setRoomInfoModel(RoomInfoModel roomInfoModel) {
        this.roomInfoModel = roomInfoModel;
    }

    public StreamParamsModel getStreamParamsModel() {
        return streamParamsModel;
    }

    public void setStreamParamsModel(StreamParamsModel streamParamsModel) {
        this.streamParamsModel = streamParamsModel;
    }
}
