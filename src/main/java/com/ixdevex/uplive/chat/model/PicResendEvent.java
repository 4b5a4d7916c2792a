package com.ixdevex.uplive.chat.model;

/** Asks for the picture message msgId to be uploaded and sent again. */
public class PicResendEvent {
    private final String msgId;

    public PicResendEvent(String msgId) {
        this.msgId = msgId;
    }

    public String getMsgId() {
        return msgId;
    }
}
