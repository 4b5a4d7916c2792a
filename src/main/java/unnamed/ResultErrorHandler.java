package unnamed;

import com.aig.ludoup.R;
import com.ixdevex.uplive.proto.ResultResponse;

/** Toasts what went wrong when a call answers with a failure code. */
public class ResultErrorHandler {
    public static void handleError(LiveManager toaster, ResultResponse.Code code) {
        if (toaster == null) {
            return;
        }
        if (code == null) {
            toaster.showToastShort(R.string.net_error);
        } else if (code == ResultResponse.Code.SC_MALL_MONEY_NOT_ENOUGH) {
            toaster.showToastShort(R.string.live_no_money);
        } else {
            toaster.showToastShort(R.string.unknown_error);
        }
    }
}
