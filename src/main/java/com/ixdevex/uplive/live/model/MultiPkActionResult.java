package com.ixdevex.uplive.live.model;

/** The reply to a multi-PK invite, apply or reply request: success, error code and the team's multiId. */
public class MultiPkActionResult {
    private boolean isSuccess;
    private int code;
    private String msg;
    private String multiId;

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMultiId() {
        return multiId;
    }

    public void setMultiId(String multiId) {
        this.multiId = multiId;
    }
}
