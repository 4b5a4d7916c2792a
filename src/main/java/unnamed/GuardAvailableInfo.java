package unnamed;

import com.ixdevex.uplive.proto.MallGuardConfig;

/** The guard configuration together with the diamond balance the user can spend on it. */
public class GuardAvailableInfo extends FansGroupResponse {
    private final long balance;

    public GuardAvailableInfo(MallGuardConfig.Response response, long balance) {
        super(response);
        this.balance = balance;
    }

    public long getBalance() {
        return balance;
    }
}
