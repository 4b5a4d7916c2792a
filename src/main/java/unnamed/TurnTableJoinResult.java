/*
 * Carries a turntable join reply. It can be built complete or empty and then filled by the
 * setters. Unset fields stay null or 0.
 */
package unnamed;

import com.ixdevex.uplive.proto.ResultResponse;

/** Answer to joining the turntable: the code, the user's balance after paying, and the request it answers. */
public class TurnTableJoinResult {
    private ResultResponse.Code code;
    private long balance;
    /**
     * Holds the wrapper rather than the raw proto request, so the needReset flag travels with the
     * answer.
     */
    private TurnTableJoinRequest request;

    public TurnTableJoinResult() {
    }

    public TurnTableJoinResult(TurnTableJoinRequest request, ResultResponse.Code code, long balance) {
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

    public TurnTableJoinRequest getRequest() {
        return request;
    }

    public void setRequest(TurnTableJoinRequest request) {
        this.request = request;
    }
}
