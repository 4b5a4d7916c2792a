package unnamed;

import com.ixdevex.uplive.net.ResponseCallbacks;
import com.ixdevex.uplive.proto.ResultResponse;

/** Maps a RequestManager reply onto the response body: the backend's ResultResponse.Result, or null for any other reply. */
public class ResponseMapper implements ResponseCallbacks.ResultParser<Object> {
    @Override
    public Object parseResult(Object resultEntry) {
        return resultEntry instanceof ResultResponse.Result ? resultEntry : null;
    }
}
