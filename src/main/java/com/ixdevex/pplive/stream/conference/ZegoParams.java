package com.ixdevex.pplive.stream.conference;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Zego room parameters: channel (room) name and login token with how long it stays valid, the
 * user, publish and mix settings, and the flv url to play.
 */
public class ZegoParams extends SdkParams implements Parcelable {
    /** The room model parcels its params whole (all fields, the SdkParams ones too). */
    public static final Creator<ZegoParams> CREATOR = new Creator<ZegoParams>() {
        @Override
        public ZegoParams createFromParcel(Parcel in) {
            return (ZegoParams) in.readSerializable();
        }

        @Override
        public ZegoParams[] newArray(int size) {
            return new ZegoParams[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }

    private String channelName;
    private String token;
    private long keepTime;
    private String userId;
    private String publishUrl;
    private String livePublishUrl;
    private String mixStreamId;
    private boolean mixSwitch;
    private String httpFlvPlayUrl;
    private boolean playFromRoom;

    public String getChannelName() { return channelName; }
    public void setChannelName(String channelName) { this.channelName = channelName; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public long getKeepTime() { return keepTime; }
    public void setKeepTimeValue(int keepTime) { this.keepTime = keepTime; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getPublishUrl() { return publishUrl; }
    public void setPublishUrl(String publishUrl) { this.publishUrl = publishUrl; }
    public String getLivePublishUrl() { return livePublishUrl; }
    public void setLivePublishUrl(String livePublishUrl) { this.livePublishUrl = livePublishUrl; }
    public String getMixStreamId() { return mixStreamId; }
    public void setMixStreamId(String mixStreamId) { this.mixStreamId = mixStreamId; }
    public boolean isMixSwitch() { return mixSwitch; }
    public void setMixSwitch(boolean mixSwitch) { this.mixSwitch = mixSwitch; }
    public String getHttpFlvPlayUrl() { return httpFlvPlayUrl; }
    public void setHttpFlvPlayUrl(String httpFlvPlayUrl) { this.httpFlvPlayUrl = httpFlvPlayUrl; }
    /** Play the room's streams from the room (not the flv url). */
    public boolean isPlayFromRoom() { return playFromRoom || httpFlvPlayUrl == null || httpFlvPlayUrl.isEmpty(); }
    public void setPlayFromRoom(boolean playFromRoom) { this.playFromRoom = playFromRoom; }

    /** The PK opponent's play url, and the stream ids of both sides. */
    private String httpFlvPlayUrlAnother;
    private String httpFlvStreamId;
    private String httpFlvStreamIdAnother;
    /** The stream id on the CDN, when it differs from the room's. */
    private String cdnStreamId;

    public String getHttpFlvPlayUrlAnother() { return httpFlvPlayUrlAnother; }
    public void setHttpFlvPlayUrlAnother(String httpFlvPlayUrlAnother) { this.httpFlvPlayUrlAnother = httpFlvPlayUrlAnother; }
    public String getHttpFlvStreamId() { return httpFlvStreamId; }
    public void setHttpFlvStreamId(String httpFlvStreamId) { this.httpFlvStreamId = httpFlvStreamId; }
    public String getHttpFlvStreamIdAnother() { return httpFlvStreamIdAnother; }
    public void setHttpFlvStreamIdAnother(String httpFlvStreamIdAnother) { this.httpFlvStreamIdAnother = httpFlvStreamIdAnother; }
    public boolean isCdn() { return isCdnMode(); }
    public String getCdnStreamId() { return cdnStreamId; }
    public void setCdnStreamId(String cdnStreamId) { this.cdnStreamId = cdnStreamId; }
}
