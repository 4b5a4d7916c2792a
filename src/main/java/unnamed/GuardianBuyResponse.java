package unnamed;

import com.ixdevex.uplive.proto.MallGuardSend;

/** The reply to buying a guard (MallGuardSend). */
public class GuardianBuyResponse {
    private final MallGuardSend.Response response;

    public GuardianBuyResponse(MallGuardSend.Response response) {
        this.response = response;
    }

    public MallGuardSend.Response getResponse() {
        return response;
    }
}
