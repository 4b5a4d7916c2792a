/*
 * Bundles one leave-the-mic exchange into a single object: the request that was sent, the server's
 * result and the follow-up action code, all set once by the constructor.
 */
package unnamed;

import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.RoomNormalMultiliveout;

/** A leave-the-mic call (7022): its request, the server's result and what to do after (1 exit, 2 back). */
public class MultiOutResult {
    private final RoomNormalMultiliveout.Request request;
    private final ResultResponse.Result response;
    /**
     * Kept as a plain int; this class does not check it against the codes named above.
     */
    private final int actionType;

    public MultiOutResult(RoomNormalMultiliveout.Request request, ResultResponse.Result response, int actionType) {
        this.request = request;
        this.response = response;
        this.actionType = actionType;
    }

    public RoomNormalMultiliveout.Request getRequest() {
        return request;
    }

    public ResultResponse.Result getResponse() {
        return response;
    }

    public int getActionType() {
        return actionType;
    }
}
