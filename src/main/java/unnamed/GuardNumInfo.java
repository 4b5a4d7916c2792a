package unnamed;

import com.ixdevex.uplive.proto.MallGuardSend;

/** A guard purchase reply as the room reads it (the guard count after buying). */
public class GuardNumInfo extends GuardianBuyResponse {
    public GuardNumInfo(MallGuardSend.Response response) {
        super(response);
    }
}
