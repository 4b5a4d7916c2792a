package unnamed;


public class ConferenceAuthorizeMessage {
    /** The renewed conference parameters of the room. */
    public com.ixdevex.pplive.stream.conference.ZegoParams authorize;
    public long roomId;

    public com.ixdevex.pplive.stream.conference.ZegoParams getAuthorize() {
        return authorize;
    }

    public long getRoomId() {
        return roomId;
    }
}
