package unnamed;

import com.ixdevex.uplive.model.ResponseBaseModel;

/** The answer to a mic (co-host) request: the result code and the request's id. */
public class MultiRequestResult extends ResponseBaseModel {
    private long requestId;

    public long getRequestId() {
        return requestId;
    }

    public void setRequestId(long requestId) {
        this.requestId = requestId;
    }
}
