package unnamed;

import com.ixdevex.uplive.proto.RoomMultiliveTurntableJoin;

/** Joining the room's turntable game; needReset asks the page to reset its turntable view after the answer. */
public class TurnTableJoinRequest {
    private final RoomMultiliveTurntableJoin.Request request;
    private final boolean needReset;

    public TurnTableJoinRequest(RoomMultiliveTurntableJoin.Request request, boolean needReset) {
        this.request = request;
        this.needReset = needReset;
    }

    public RoomMultiliveTurntableJoin.Request getRequest() {
        return request;
    }

    public boolean isNeedReset() {
        return needReset;
    }
}
