package com.ixdevex.uplive.chat.model.event;

/** The outcome of sending the stored message with this row id (sendResult as on the model). */
public class ChatSendResultEvent {
    public long id;
    public int sendResult;

    public ChatSendResultEvent(long id, int sendResult) {
        this.id = id;
        this.sendResult = sendResult;
    }

    public long getId() {
        return id;
    }

    public int getSendResult() {
        return sendResult;
    }
}
