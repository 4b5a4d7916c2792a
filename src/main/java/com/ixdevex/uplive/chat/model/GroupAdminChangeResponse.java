package com.ixdevex.uplive.chat.model;

import com.ixdevex.uplive.proto.ResultResponse;

/**
 * The reply to adding or removing group admins.
 */
public class GroupAdminChangeResponse {

    private ResultResponse.Code code;

    public ResultResponse.Code getCode() {
        return code;
    }

    public void setCode(ResultResponse.Code code) {
        this.code = code;
    }
}
