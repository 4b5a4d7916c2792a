package unnamed;

import com.ixdevex.uplive.proto.ResultResponse;

/** The answer to one gift send: the reply code and the gift that was sent. */
public class GiftSendResult {
    private ResultResponse.Code code;
    private GiftInfo data;

    public GiftSendResult(ResultResponse.Code code, GiftInfo data) {
        this.code = code;
        this.data = data;
    }

    public ResultResponse.Code getCode() {
        return code;
    }

    public GiftInfo getData() {
        return data;
    }
}
