package unnamed;

import com.ixdevex.uplive.net.ResponseCallbacks;

/** A failed room call: logs which call failed and sends the manager the network error (10000). */
public class RequestErrorCallback implements ResponseCallbacks.ErrorCallback {
    private final LiveManager handler;
    private final String tag;

    public RequestErrorCallback(LiveManager handler, String tag) {
        this.handler = handler;
        this.tag = tag;
    }

    @Override
    public void onError(Object errorMsg) {
        Logger.d("RequestErrorCallback", tag + " failed: " + errorMsg);
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(10000, tag));
        }
    }
}
