package unnamed;

import com.ixdevex.uplive.proto.MallGuardSend;

/** A guard purchase reply as the room reads it (the guard count after buying). */
public class GuardNumInfo extends GuardianBuyResponse {
    public GuardNumInfo(MallGuardSend.Response response) {
        super(response);
    }

    /** The room's guard: its user, the guard count and the guard's mount. */
    public MallGuardSend.Response getGuardInfo() {
        return getResponse();
    }

    public int getGuardLevel() {
        return getResponse() == null ? 0 : getResponse().getGuardLevel();
    }
}
