package unnamed;

import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.proto.DynamicShare;

/**
 * Response carrying a share type and the share request. shareType reads 0 and shareRequest null
 * until they are set.
 */
public class ShareRequestModel extends ResponseBaseModel {
    private int shareType;

    private DynamicShare.Request shareRequest;

    public DynamicShare.Request getShareRequest() {
        return shareRequest;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareRequest(DynamicShare.Request shareRequest) {
        this.shareRequest = shareRequest;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }
}
