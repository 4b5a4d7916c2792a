/*
 * Serializable record of a visitor message: row id, read flag, count, message id, receive time and
 * a raw JSON string; the setters store values unchanged.
 */
package com.ixdevex.uplive.model.db;

/**
 * Visitor message: the fields its callers read and set.
 */
public class VisitorMessage implements java.io.Serializable {
    /** The row id, so a loaded message can be updated (marked read). */
    private Long id;
    private boolean hasRead;
    private int count;
    private String msgId;
    private long receiveTime;
    /**
     * Kept as an unparsed string; no JSON parsing happens in this class.
     */
    private String extJson;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setHasRead(boolean hasRead) {
        this.hasRead = hasRead;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setReceiveTime(long receiveTime) {
        this.receiveTime = receiveTime;
    }

    public void setExtJson(String extJson) {
        this.extJson = extJson;
    }

    /**
     * isHasRead and getHasRead both return the same field, so either naming style reads one value.
     */
    public boolean isHasRead() {
        return hasRead;
    }

    public boolean getHasRead() {
        return hasRead;
    }

    public String getMsgId() {
        return msgId;
    }

    public long getReceiveTime() {
        return receiveTime;
    }

    public String getExtJson() {
        return extJson;
    }
}
