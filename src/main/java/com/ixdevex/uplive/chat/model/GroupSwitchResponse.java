/*
 * Holds the result code of a notice-switch reply and the raw switch value.
 */
package com.ixdevex.uplive.chat.model;

import com.ixdevex.uplive.proto.ResultResponse;

/**
 * The reply to switching a group's message notices; onOff 1 is on.
 */
public class GroupSwitchResponse {

    private ResultResponse.Code code;
    private int onOff;

    public ResultResponse.Code getCode() {
        return code;
    }

    public void setCode(ResultResponse.Code code) {
        this.code = code;
    }

    public int getOnOff() {
        return onOff;
    }

    public void setOnOff(int onOff) {
        this.onOff = onOff;
    }

    /**
     * Only the value 1 counts as on; 0 and any other number read as off.
     */
    public boolean isOnOff() {
        return onOff == 1;
    }
}
