package unnamed;

import com.ixdevex.uplive.proto.ResultResponse;

/** The result code of an anchor live-start or modify call. */
public class WalletInfoModel {
    private ResultResponse.Code code;

    public ResultResponse.Code getCode() {
        return code;
    }

    public void setCode(ResultResponse.Code code) {
        this.code = code;
    }
}
