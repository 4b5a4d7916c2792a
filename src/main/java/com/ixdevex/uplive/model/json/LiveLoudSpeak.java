package com.ixdevex.uplive.model.json;

/**
 * Live loud speak: the fields its callers read and set.
 */
public class LiveLoudSpeak implements java.io.Serializable {
    private boolean configResponse;
    public int vipLevel;
    private int sbType;
    private long roomId;
    private long uid;
    private String speakJump;
    private String content;

    public boolean isConfigResponse() {
        return configResponse;
    }

    public void setConfigResponse(boolean configResponse) {
        this.configResponse = configResponse;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public int getSbType() {
        return sbType;
    }

    public long getRoomId() {
        return roomId;
    }

    public long getUid() {
        return uid;
    }

    public String getSpeakJump() {
        return speakJump;
    }

    public String getContent() {
        return content;
    }
}

