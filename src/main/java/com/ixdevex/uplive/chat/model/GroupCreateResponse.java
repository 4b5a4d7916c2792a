package com.ixdevex.uplive.chat.model;

import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.ImGroupCreate;

/**
 * The reply to a group creation.
 */
public class GroupCreateResponse {

    private ResultResponse.Code code;
    private ImGroupCreate.Response response;
    /** The name the group was created with (the request's gname). */
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ResultResponse.Code getCode() {
        return code;
    }

    public void setCode(ResultResponse.Code code) {
        this.code = code;
    }

    public ImGroupCreate.Response getResponse() {
        return response;
    }

    public void setResponse(ImGroupCreate.Response response) {
        this.response = response;
    }
}
