package com.ixdevex.uplive.live.model;

import com.ixdevex.uplive.proto.RoomNormalInfoGet;

/** The room's extra info (blessing-card treasure box, background sounds) that the room hands to every holder. */
public class RoomInfoResponse {
    private RoomNormalInfoGet.Response response;

    public RoomInfoResponse(RoomNormalInfoGet.Response response) {
        this.response = response;
    }

    public RoomNormalInfoGet.Response getResponse() {
        return response;
    }

    public void setResponse(RoomNormalInfoGet.Response response) {
        this.response = response;
    }

    @Override
    public String toString() {
        return "RoomInfoResponse{" + response + "}";
    }
}
