package com.ixdevex.uplive.live.model;

/**
 * The room's data as the holders get it when it is set or changes (BaseLiveHolder.onLiveModelSet /
 * onLiveModelUpdate): the room info and the room's shared session state.
 */
public class LiveDataModel {
    private final RoomInfoModel roomInfo;
    private final LiveModel liveModel;

    public LiveDataModel(RoomInfoModel roomInfo, LiveModel liveModel) {
        this.roomInfo = roomInfo;
        this.liveModel = liveModel;
    }

    public RoomInfoModel getRoomInfo() {
        return roomInfo;
    }

    public LiveModel getLiveModel() {
        return liveModel;
    }
}
