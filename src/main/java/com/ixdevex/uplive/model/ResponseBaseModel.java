package com.ixdevex.uplive.model;

import com.ixdevex.uplive.proto.ResultResponse;

import java.io.Serializable;

/**
 * Base of the models that API calls hand back: the server's result code and message.
 */
public class ResponseBaseModel implements Serializable {
    public ResultResponse.Code code;
    public String msg;

    public ResultResponse.Code getCode() {
        return code;
    }

    public void setCode(ResultResponse.Code code) {
        this.code = code;
    }

    public boolean isSuccess() {
        return code == ResultResponse.Code.SC_SUCCESS;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
