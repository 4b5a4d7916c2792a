package unnamed;

import com.ixdevex.uplive.model.ResponseBaseModel;

/**
 * A co-host seat's conference authorization: the reply code and, where the reply carries them, the
 * conference parameters of the room (the multi-live join result is one, posted as 7049).
 */
public class ConferenceAuthorizeMessage extends ResponseBaseModel {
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
