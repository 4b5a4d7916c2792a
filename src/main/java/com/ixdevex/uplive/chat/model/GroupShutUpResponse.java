/*
 * Holds only the result code of a mute reply, set and read through its accessors.
 */
package com.ixdevex.uplive.chat.model;

import com.ixdevex.uplive.proto.ResultResponse;

/**
 * The reply to muting group members.
 */
public class GroupShutUpResponse {

    private ResultResponse.Code code;

    public ResultResponse.Code getCode() {
        return code;
    }

    public void setCode(ResultResponse.Code code) {
        this.code = code;
    }
}
