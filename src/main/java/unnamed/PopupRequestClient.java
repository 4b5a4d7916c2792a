package unnamed;

import com.ixdevex.uplive.net.ResponseCallbacks;
import com.ixdevex.uplive.proto.PopUpGet;

/** Loads the popups to show at start (splash) or on the home page. */
public interface PopupRequestClient {
    void requestPopups(PopUpGet.Request request, boolean splash, ResponseCallbacks.DataCallback<PopupResponse> callback, ResponseCallbacks.ErrorCallback errorCallback);
}
