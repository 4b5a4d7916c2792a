package com.ixdevex.uplive.model.json;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixdevex.garuda.chatroom.proto.ConnectorSystem;

import java.util.ArrayList;
import java.util.List;

/**
 * A loud-speak (room broadcast) entry: its text, the room and anchor it comes from, its type, the
 * sender's labels and where a tap leads. Built from the chat room's SystemBroadcast, or from the
 * room config's speaker info.
 */
public class LiveLoudSpeak implements java.io.Serializable {
    private boolean configResponse;
    public int vipLevel;
    private int sbType;
    private long roomId;
    private long uid;
    private LoudSpeakJump speakJump;
    private String content;
    /** The sender's user labels. */
    private List<String> userLabels = new ArrayList<>();

    public LiveLoudSpeak() {
    }

    /**
     * Takes the broadcast's text, room (rRoomId), anchor (rAId) and type; its extJson may carry the
     * tap target (speakJump), the VIP level and the country the entry is meant for.
     */
    public LiveLoudSpeak(ConnectorSystem.SystemBroadcast broadcast) {
        content = broadcast.getContent();
        roomId = broadcast.getRRoomId();
        uid = broadcast.getRAId();
        sbType = broadcast.getSbType();
        String ext = broadcast.getExtJson();
        if (ext != null && !ext.isEmpty()) {
            try {
                JsonObject json = JsonParser.parseString(ext).getAsJsonObject();
                if (json.has("speakJump") && json.get("speakJump").isJsonObject()) {
                    speakJump = new Gson().fromJson(json.get("speakJump"), LoudSpeakJump.class);
                }
                if (json.has("vipLevel")) vipLevel = json.get("vipLevel").getAsInt();
                if (json.has("sCountryCode")) sCountryCode = json.get("sCountryCode").getAsString();
            } catch (RuntimeException e) {
                // Not JSON: the entry keeps its text without a tap target.
            }
        }
    }

    public LiveLoudSpeak(ConnectorSystem.SystemBroadcast broadcast, List<String> userLabels) {
        this(broadcast);
        if (userLabels != null) {
            this.userLabels = userLabels;
        }
    }

    public List<String> getUserLabels() {
        return userLabels;
    }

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
