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
}
