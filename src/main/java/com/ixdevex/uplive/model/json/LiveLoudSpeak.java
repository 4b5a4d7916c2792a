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
    private LoudSpeakJump speakJump;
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

    public LoudSpeakJump getSpeakJump() {
        return speakJump;
    }

    public String getContent() {
        return content;
    }

    /** The country the loud-speak entry is meant for. */
    private String sCountryCode;

    public String getsCountryCode() {
        return sCountryCode;
    }

    public void setsCountryCode(String sCountryCode) {
        this.sCountryCode = sCountryCode;
    }

    /** The entry as one log line. */
    public String print() {
        return "LiveLoudSpeak{uid=" + uid + ", roomId=" + roomId + ", sbType=" + sbType + ", vipLevel=" + vipLevel
                + ", country=" + sCountryCode + ", content=" + content + ", jump=" + speakJump + "}";
    }

    /** Where a tap on the loud-speak entry leads: type 2 a user's profile (uid), 3 a web page (url). */
    public static class LoudSpeakJump implements java.io.Serializable {
        private int type;
        private long uid;
        private String url;

        public int getType() {
            return type;
        }

        public long getUid() {
            return uid;
        }

        public String getUrl() {
            return url;
        }

        @Override
        public String toString() {
            return "{type=" + type + ", uid=" + uid + ", url=" + url + "}";
        }
    }
}
