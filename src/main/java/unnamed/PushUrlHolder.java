package unnamed;

import com.ixdevex.uplive.proto.ResultResponse;
import com.google.protobuf.ByteString;

public class PushUrlHolder {

    private String url;

    private ResultResponse.Code code;

    private long timestamp;

    public boolean reconnecting = false;

    public ResultResponse.Code getCode() {
        return code;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getUrl() {
        return url;
    }

    public void setCode(ResultResponse.Code code) {
        this.code = code;
    }

    public void setResultCode(ResultResponse.Code code) {
        setCode(code);
    }

    /** The reply's purl (bytes), as updatePushUrl keeps it. */
    public void setPurl(ByteString purl) {
        updatePushUrl(purl);
    }

    /** How long the url stays valid, kept as the holder's timestamp. */
    public void setKeepTime(long keepTime) {
        setTimestamp(keepTime);
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Replaces only the url with the bytes as Base64 text (as PushUrlModel keeps it) and logs it.
     * code, timestamp and reconnecting are left unchanged.
     */
    public void updatePushUrl(ByteString pushUrl) {
        this.url = Base64NoWrap.encode(pushUrl.toByteArray());
        Logger.d("reconnect", "get new push url = " + this.url);
    }
}
