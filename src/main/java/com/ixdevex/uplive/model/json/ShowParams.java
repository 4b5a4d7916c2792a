package com.ixdevex.uplive.model.json;

/**
 * Show params: the fields its callers read and set.
 */
public class ShowParams implements java.io.Serializable {
    private String roomInfoModel;
    private String streamParamsModel;

    public String getRoomInfoModel() {
        return roomInfoModel;
    }

    public String getStreamParamsModel() {
        return streamParamsModel;
    }
}

