package unnamed;

import com.aig.ludoup.R;
import com.ixdevex.uplive.proto.ResultResponse;

/**
 * Gift-panel settings of the room: whether send amounts are capped by the gift's price (the
 * number-limit switch) and the answer to a send error the room has no own answer for.
 */
public class GiftSendConfig {
    private static final GiftSendConfig INSTANCE = new GiftSendConfig();

    private boolean numberLimitEnabled;

    public static GiftSendConfig getInstance() {
        return INSTANCE;
    }

    public boolean isNumberLimitEnabled() {
        return numberLimitEnabled;
    }

    public void setNumberLimitEnabled(boolean enabled) {
        numberLimitEnabled = enabled;
    }

    /** Any other send error: the generic gift error toast, the code in the log. */
    public void handleGiftError(LiveManager host, GiftInfo gift, ResultResponse.Code code) {
        Logger.d("GiftSendConfig", "gift send error " + code + " gift " + gift);
        if (host != null) {
            host.showToastSys(R.string.live_gift_error);
        }
    }
}
