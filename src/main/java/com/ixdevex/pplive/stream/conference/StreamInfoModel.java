package com.ixdevex.pplive.stream.conference;

/**
 * The extra info a stream carries (JSON): its user and stream ids, whether video and audio are
 * on (1), its flv play url and, for the anchor, its fast-live url.
 */
public class StreamInfoModel {
    public String userID;
    /** The user's id as a number (the conference's user list compares it with the anchor's). */
    public long uid;
    public String streamID;
    public int videoState;
    public int audioState;
    public String httpFlvPlayUrl;
    public String fastLiveUrl;
}
