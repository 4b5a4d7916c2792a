package unnamed;

import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.fans.FansApiGroupFollowList;

/**
 * The followed fan groups: the status code of the answer and the list response, which stays
 * null when the payload could not be read.
 */
public class FollowListResult {
    private ResultResponse.Code code;
    private FansApiGroupFollowList.Response response;

    public ResultResponse.Code getCode() {
        return code;
    }

    public void setCode(ResultResponse.Code code) {
        this.code = code;
    }

    public FansApiGroupFollowList.Response getResponse() {
        return response;
    }

    public void setResponse(FansApiGroupFollowList.Response value) {
        this.response = value;
    }
}
