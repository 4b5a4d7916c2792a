package unnamed;

/**
 * The reply to an OBS push-address request (4153): the request it answers (its kind, see
 * ObsUrlType) and the push address with its remaining validity.
 */
public class ObsUrlResponse {
    /** The OBS push-address request: its kind. */
    public static class Request {
        private final int type;

        public Request(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    private final Request request;
    private final PushUrlModel obsInfo;

    public ObsUrlResponse(Request request, PushUrlModel obsInfo) {
        this.request = request;
        this.obsInfo = obsInfo;
    }

    public Request getRequest() {
        return request;
    }

    public PushUrlModel getObsInfo() {
        return obsInfo;
    }

    @Override
    public String toString() {
        return "ObsUrlResponse{type=" + (request == null ? "null" : request.getType()) + ", obsInfo=" + obsInfo + "}";
    }
}
