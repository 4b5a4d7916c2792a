package com.ixdevex.uplive.chat.model;

import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.ImGroupQuit;

/**
 * The reply to leaving a group: the member count after it, with the request.
 */
public class GroupQuitReponse {

    private ResultResponse.Code code;
    private long total;
    private ImGroupQuit.Request request;

    public ResultResponse.Code getCode() {
        return code;
    }

    public void setCode(ResultResponse.Code code) {
        this.code = code;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public ImGroupQuit.Request getRequest() {
        return request;
    }

    public void setRequest(ImGroupQuit.Request request) {
        this.request = request;
    }
}
