package com.ixdevex.pplive.stream.conference;

/**
 * The extra info a stream carries (JSON): its user and stream ids, whether video and audio are
 * on (1) and its flv play url.
 */
public class StreamInfoModel {
    public String userID;
    public String streamID;
    public int videoState;
    public int audioState;
    public String httpFlvPlayUrl;
}
