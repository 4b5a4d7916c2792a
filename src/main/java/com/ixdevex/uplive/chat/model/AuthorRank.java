/*
 * Holds a result code, the host's monthly receive rank number and a show flag, with plain getters
 * and setters and no logic.
 */
package com.ixdevex.uplive.chat.model;

import com.ixdevex.uplive.proto.ResultResponse;

/**
 * The host's monthly receive rank shown in the live room.
 */
public class AuthorRank {

    private ResultResponse.Code code;
    private int hostReceiveMonthNo;
    /**
     * This is false until setShow is called.
     */
    private boolean show;

    public ResultResponse.Code getCode() {
        return code;
    }

    public void setCode(ResultResponse.Code code) {
        this.code = code;
    }

    public int getHostReceiveMonthNo() {
        return hostReceiveMonthNo;
    }

    public void setHostReceiveMonthNo(int hostReceiveMonthNo) {
        this.hostReceiveMonthNo = hostReceiveMonthNo;
    }

    public boolean getShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
