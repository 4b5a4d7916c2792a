package com.ixdevex.uplive.model.json;

/**
 * Show start fragment: the fields its callers read and set.
 */
public class ShowStartFragment implements java.io.Serializable {
    private long roomId;
    private String roomInfoModel;

    public long getRoomId() {
        return roomId;
    }

    public String getRoomInfoModel() {
        return roomInfoModel;
    }
}

