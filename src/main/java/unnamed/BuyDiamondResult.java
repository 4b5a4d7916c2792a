package unnamed;

import com.ixdevex.uplive.proto.MallFansBuyDiamond;

/**
 * The answer to a diamond-membership purchase: the result code as its enum number
 * (ResultResponse.Code.*_VALUE) and the response, which is set only on success.
 */
public class BuyDiamondResult {
    private int code;
    private MallFansBuyDiamond.Response response;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public MallFansBuyDiamond.Response getResponse() {
        return response;
    }

    public void setResponse(MallFansBuyDiamond.Response response) {
        this.response = response;
    }
}
