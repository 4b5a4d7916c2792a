/*
 * Pairs a message id string with a long time value and a boxed id. The accessors store and return
 * values unchanged.
 */
package com.ixdevex.uplive.model.db;

/**
 * A chat message queued to be sent again.
 */
public class MessageReSendRecord {
    private Long id;
    private String msgId;
    /**
     * A primitive, so it reads 0 until set. The boxed id, by contrast, stays null with the
     * no-argument constructor.
     */
    private long time;

    public MessageReSendRecord() {
    }

    public MessageReSendRecord(Long id, String msgId, long time) {
        this.id = id;
        this.msgId = msgId;
        this.time = time;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
