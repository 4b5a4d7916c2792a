/*
 * Serializable record of three longs (sid, rid, time) and two strings (str1, str2), each stored
 * and returned unchanged through plain accessors.
 */
package com.ixdevex.uplive.model.db;

/**
 * Invite friend share model: the fields its callers read and set.
 */
public class InviteFriendShareModel implements java.io.Serializable {
    private String str2;
    private long sid;
    private long rid;
    /**
     * No unit is fixed for time; it is whatever long the caller stores, 0 until set.
     */
    private long time;
    private String str1;

    public String getStr2() {
        return str2;
    }

    public void setStr2(String str2) {
        this.str2 = str2;
    }

    public long getSid() {
        return sid;
    }

    public void setSid(long sid) {
        this.sid = sid;
    }

    public long getRid() {
        return rid;
    }

    public void setRid(long rid) {
        this.rid = rid;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getStr1() {
        return str1;
    }

    public void setStr1(String str1) {
        this.str1 = str1;
    }
}

