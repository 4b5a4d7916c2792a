package unnamed;

import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.RoomAnchorChangeNotice;

/** Result of the host changing the room notice: the request that was sent (its notice) and the server's code. */
public class NoticeResponse {
    private final RoomAnchorChangeNotice.Request data;
    private final ResultResponse.Code code;

    public NoticeResponse(RoomAnchorChangeNotice.Request data, ResultResponse.Code code) {
        this.data = data;
        this.code = code;
    }

    public RoomAnchorChangeNotice.Request getData() {
        return data;
    }

    public ResultResponse.Code getCode() {
        return code;
    }
}
