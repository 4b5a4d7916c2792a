package unnamed;

import com.ixdevex.uplive.net.ResponseCallbacks;

/** A failed room call: logs the call's tag and sends the manager the network error (10000). */
public class ErrorCallback implements ResponseCallbacks.ErrorCallback {
    private final LiveManager liveManager;
    private final String tag;

    public ErrorCallback(LiveManager liveManager, String tag) {
        this.liveManager = liveManager;
        this.tag = tag;
    }

    @Override
    public void onError(Object errorMsg) {
        Logger.d("ErrorCallback", tag + " failed: " + errorMsg);
        if (liveManager != null) {
            liveManager.sendMessage(liveManager.obtainMessage(10000, tag));
        }
    }
}
