package unnamed;

import com.ixdevex.uplive.live.model.FollowRequest;

/** The user card's follow request (room manager message 1018, read there as a FollowRequest): the user, the follow type and his name. */
public class FollowEvent extends FollowRequest {

    public FollowEvent(long uid, int type, String name) {
        super(uid, type, name);
    }

    public String getName() {
        return getUserName();
    }
}
