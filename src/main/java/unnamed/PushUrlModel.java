package unnamed;

import com.google.protobuf.ByteString;

public class PushUrlModel {
    private String pushUrl;
    private String rtmpServer;
    private String liveIdStr;
    /**
     * Stays 0 until setExpireRemainTime is called.
     */
    private long expireRemainTime = 0;

    public long getExpireRemainTime() {
        return expireRemainTime;
    }

    public String getLiveIdStr() {
        return liveIdStr;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public String getRtmpServer() {
        return rtmpServer;
    }

    public void setExpireRemainTime(long expireRemainTime) {
        this.expireRemainTime = expireRemainTime;
    }

    public void setLiveIdStr(String liveIdStr) {
        this.liveIdStr = liveIdStr;
    }

    /**
     * Stores the bytes as Base64 text (as the chat-room addresses are kept), not the raw bytes, and
     * logs the result under the "reconnect" tag. A null argument throws before anything changes.
     */
    public void updatePushUrl(ByteString pushUrl) {
        this.pushUrl = Base64NoWrap.encode(pushUrl.toByteArray());
        LogUtils.d("reconnect", "get new push url = " + this.pushUrl);
    }

    /** The reply's purl (bytes), as updatePushUrl keeps it. */
    public void setPurl(ByteString purl) {
        updatePushUrl(purl);
    }

    public void setRtmpServer(String rtmpServer) {
        this.rtmpServer = rtmpServer;
    }

    @Override
    public String toString() {
        return "PushUrlModel{" +
                "pushUrl='" + pushUrl + '\'' +
                ", rtmpServer='" + rtmpServer + '\'' +
                ", liveIdStr='" + liveIdStr + '\'' +
                ", expireRemainTime=" + expireRemainTime +
                '}';
    }
}
