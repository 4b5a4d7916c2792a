/*
 * Carries a turntable invite reply. It can be filled by the three-argument constructor, or built
 * empty and filled through the setters. Unset fields keep Java's defaults: null for code and
 * request, 0 for balance.
 */
package unnamed;

import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.RoomMultiliveTurntableInvite;

/** Answer to the host starting a turntable invite: the code, the host's balance after the fee, and the request. */
public class TurnTableInviteResult {
    private ResultResponse.Code code;
    private long balance;
    /**
     * The request that was sent is kept with its answer, so the receiver sees both together.
     */
    private RoomMultiliveTurntableInvite.Request request;

    /**
     * Leaves every field at its default until the setters run.
     */
    public TurnTableInviteResult() {
    }

    public TurnTableInviteResult(RoomMultiliveTurntableInvite.Request request, ResultResponse.Code code, long balance) {
        this.request = request;
        this.code = code;
        this.balance = balance;
    }

    public ResultResponse.Code getCode() {
        return code;
    }

    public void setCode(ResultResponse.Code code) {
        this.code = code;
    }

    public long getBalance() {
        return balance;
    }

    public void setBalance(long balance) {
        this.balance = balance;
    }

    public RoomMultiliveTurntableInvite.Request getRequest() {
        return request;
    }

    public void setRequest(RoomMultiliveTurntableInvite.Request request) {
        this.request = request;
    }
}
