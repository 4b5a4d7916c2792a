package unnamed;

import com.ixdevex.uplive.proto.ResultResponse;

/**
 * A server reply that ends or blocks the session (other-device login, forbidden, frozen, token mismatch,
 * phone not bound): its code, the request body and url. The top activity shows the matching dialog.
 */
public class ServerStatusEvent {
    private final ResultResponse.Code code;
    private final Object body;
    private final String url;
    private boolean silent;

    public ServerStatusEvent(ResultResponse.Code code, Object body, String url) {
        this.code = code;
        this.body = body;
        this.url = url;
    }

    public ResultResponse.Code getCode() {
        return code;
    }

    public Object getBody() {
        return body;
    }

    public String getUrl() {
        return url;
    }

    /** Signed in on another device: the session is over. */
    public boolean isLogoutRequired() {
        return code == ResultResponse.Code.SC_LOGINED_IN_OTHER_DEVICE;
    }

    /** A silent event blocks without reporting the failure. */
    public boolean isSilent() {
        return silent;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }
}
