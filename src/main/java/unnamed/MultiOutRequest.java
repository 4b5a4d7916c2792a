package unnamed;

import com.ixdevex.uplive.proto.RoomNormalMultiliveout;

/** A request to take a guest off the room's mic (leave, kicked by the host or a room admin), sent as message 7024. */
public class MultiOutRequest {
    private final RoomNormalMultiliveout.Request request;
    private final int retryCount;

    public MultiOutRequest(RoomNormalMultiliveout.Request request, int retryCount) {
        this.request = request;
        this.retryCount = retryCount;
    }

    public RoomNormalMultiliveout.Request getRequest() {
        return request;
    }

    /** How often the request was sent already (0 for the first time). */
    public int getRetryCount() {
        return retryCount;
    }

    @Override
    public String toString() {
        return "MultiOutRequest{" + request + ", retry=" + retryCount + "}";
    }
}
