package com.ixdevex.uplive.live.model;

/** The lucky bag running in a room (RoomInfoModel.getLuckyBagInfo): its id asks for its winners. */
public class LuckyBagInfo implements java.io.Serializable {
    private long id;

    public long getId() {
        return id;
    }
}
