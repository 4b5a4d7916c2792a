package com.ixdevex.uplive.chat.model;

/**
 * A friend request received: the applicant uid is the key.
 */
public class FriendApplyModel {

    /** The applicant uid. */
    private long id;
    /** The request text. */
    private String m1;
    /** 0 unread, 1 read. */
    private int readFlag;
    private long receiveTime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getM1() {
        return m1;
    }

    public void setM1(String m1) {
        this.m1 = m1;
    }

    public int getReadFlag() {
        return readFlag;
    }

    public void setReadFlag(int readFlag) {
        this.readFlag = readFlag;
    }

    public long getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(long receiveTime) {
        this.receiveTime = receiveTime;
    }
}
