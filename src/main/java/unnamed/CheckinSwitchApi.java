package unnamed;

import com.ixdevex.uplive.net.ResponseCallbacks;
import com.ixdevex.uplive.proto.CheckinMultiDiamondSwitch;

/** Asks whether the multi-diamond check-in is switched on. */
public interface CheckinSwitchApi {
    void requestCheckinSwitch(ResponseCallbacks.DataCallback<CheckinMultiDiamondSwitch.Response> listener,
                              ResponseCallbacks.ErrorCallback errorListener);
}
