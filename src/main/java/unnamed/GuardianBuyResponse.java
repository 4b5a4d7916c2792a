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

    /** The reply's data: the anchor's bill and the diamonds left (null without a reply). */
    public MallGuardSend.Response getData() {
        return response;
    }
}
