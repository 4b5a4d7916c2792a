package unnamed;

import com.ixdevex.uplive.proto.PackPropUse;
import com.ixdevex.uplive.proto.ResultResponse;

/** Result of using a backpack prop: the server's code and reply, and the prop that was used. */
public class PackUseResponse {
    private ResultResponse.Code code;
    private PackPropUse.Response response;
    private GiftPropItem prop;

    public ResultResponse.Code getCode() {
        return code;
    }

    public void setCode(ResultResponse.Code code) {
        this.code = code;
    }

    public PackPropUse.Response getResponse() {
        return response;
    }

    public void setResponse(PackPropUse.Response response) {
        this.response = response;
    }

    public PackPropUse.Response getUseResponse() {
        return response;
    }

    public GiftPropItem getProp() {
        return prop;
    }

    public void setProp(GiftPropItem prop) {
        this.prop = prop;
    }

    /** The backpack item the prop came from. */
    public GiftPropItem getPackItem() {
        return prop;
    }

    @Override
    public String toString() {
        return "PackUseResponse{code=" + code + ", prop=" + prop + ", response=" + response + "}";
    }
}
