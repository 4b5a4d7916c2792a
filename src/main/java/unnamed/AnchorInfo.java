package unnamed;

/** One anchor (seat) of a co-host or PK room: who, where on screen, and its stream. */
public class AnchorInfo {
    public long uid;
    public int position;
    public String nickname;
    public String avatar;
    public String streamId;
    public String httpFlvPlayUrl;
    public String fastLiveUrl;
    /** 1 when the anchor's microphone is on. */
    public int audioState;
    public int videoState;

    public AnchorInfo() {
    }

    public AnchorInfo(long uid, int position) {
        this.uid = uid;
        this.position = position;
    }

    public long getUid() {
        return uid;
    }

    public int getPosition() {
        return position;
    }

    public String getStreamId() {
        return streamId;
    }

    public String getAvatar() {
        return avatar;
    }

    public long uid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String avatarUrl() {
        return avatar;
    }

    public String streamId() {
        return streamId;
    }

    /** The anchor's HTTP-FLV play url (httpFlvPlayUrl). */
    public String httpFlvUrl() {
        return httpFlvPlayUrl;
    }

    public String getHttpFlvUrl() {
        return httpFlvPlayUrl;
    }
}
