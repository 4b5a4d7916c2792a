package com.ixdevex.uplive.model.checkin;

import com.ixdevex.uplive.model.ResponseBaseModel;

/**
 * The result of a check-in: its code and how many times the user has checked in.
 */
public class CheckinResultModel extends ResponseBaseModel {
    private int resultCode;
    private int checkinTimes;
    /** The reply's server time and when the request left (ms), to correct the local clock. */
    private long serverTime;
    private long requestTime;

    public long getServerTime() {
        return serverTime;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public long getRequestTime() {
        return requestTime;
    }

    public void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getCheckinTimes() {
        return checkinTimes;
    }

    public void setCheckinTimes(int checkinTimes) {
        this.checkinTimes = checkinTimes;
    }
}
