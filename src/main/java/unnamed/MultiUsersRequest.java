package unnamed;

import com.ixdevex.uplive.proto.RoomNormalMultiliveUsers;

/** A request for the room's mic (co-host) list; polling tells a timed refresh from one the page asked for. */
public class MultiUsersRequest {
    private final boolean polling;
    private final RoomNormalMultiliveUsers.Request request;

    public MultiUsersRequest(boolean polling, RoomNormalMultiliveUsers.Request request) {
        this.polling = polling;
        this.request = request;
    }

    public boolean isPolling() {
        return polling;
    }

    public RoomNormalMultiliveUsers.Request getRequest() {
        return request;
    }

    /** Set when the list is asked for again because the network came back. */
    public boolean becauseNetworkAvailable;
}
