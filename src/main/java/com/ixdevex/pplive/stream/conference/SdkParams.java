package com.ixdevex.pplive.stream.conference;

/**
 * What a stream engine needs to join a room: app, room and user, role, stream id, live type,
 * and whether to push through a CDN or play a fast-live url.
 */
public class SdkParams implements java.io.Serializable {
    private long appId;
    private long roomId;
    private long uid;
    private int role;
    private String streamId;
    private int liveType;
    private boolean cdnMode;
    private boolean fastLive;
    private String fastLiveUrl;

    public long getAppId() { return appId; }
    public void setAppId(long appId) { this.appId = appId; }
    public long getRoomId() { return roomId; }
    public void setRoomId(long roomId) { this.roomId = roomId; }
    public void setRoomId(int roomId) { this.roomId = roomId; }
    public long getUid() { return uid; }
    public void setUid(long uid) { this.uid = uid; }
    public void setUid(int uid) { this.uid = uid; }
    public int getRole() { return role; }
    public void setRole(int role) { this.role = role; }
    public String getStreamId() { return streamId; }
    public void setStreamId(String streamId) { this.streamId = streamId; }
    public int getLiveType() { return liveType; }
    public void setLiveType(int liveType) { this.liveType = liveType; }
    public boolean isCdnMode() { return cdnMode; }
    public void setCdnMode(boolean cdnMode) { this.cdnMode = cdnMode; }
    public boolean isFastLive() { return fastLive; }
    public void setFastLive(boolean fastLive) { this.fastLive = fastLive; }
    public String getFastLiveUrl() { return fastLiveUrl; }
    public void setFastLiveUrl(String fastLiveUrl) { this.fastLiveUrl = fastLiveUrl; }

    /** Plays the stream directly from its URL (not through the room SDK). */
    private boolean directPlay;
    private boolean playing;

    public boolean isDirectPlay() { return directPlay; }
    public void setDirectPlay(boolean directPlay) { this.directPlay = directPlay; }
    public boolean isPlaying() { return playing; }
    public void setPlaying(boolean playing) { this.playing = playing; }

    /** The room's anchor (the conference's host) and the conference (the SDK room) the params join. */
    private long anchorUid;
    private String conferenceId;

    public long getAnchorUid() { return anchorUid; }
    public void setAnchorUid(long anchorUid) { this.anchorUid = anchorUid; }
    /** The conference id; without one set, the SDK room id names the conference. */
    public String getConferenceId() { return conferenceId != null ? conferenceId : roomId > 0 ? String.valueOf(roomId) : null; }
    public void setConferenceId(String conferenceId) { this.conferenceId = conferenceId; }

    /** The SDK room (channel) name the params join (the float window rejoins under its original channel). */
    private String channelName;

    public String getChannelName() { return channelName; }
    public void setChannelName(String channelName) { this.channelName = channelName; }

    /** The params can join a conference: an app and a room (conference) are named. */
    public boolean isValid() { return appId > 0 && getConferenceId() != null; }
}
