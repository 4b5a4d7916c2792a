/*
 * Response model for sharing a post: the share request sent, an int share type (which
 * FeedDetailsController reads for MSG_SHARE_TYPE_UPDATED), and a share count. request() and
 * getShareRequest() return the same field.
 */
package unnamed;

import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.proto.DynamicShare;

public class ShareRequestModel extends ResponseBaseModel {
    private int shareType;

    private DynamicShare.Request shareRequest;

    /**
     * shareNum is 0 until setShareNum is called.
     */
    private int shareNum;

    public DynamicShare.Request getShareRequest() {
        return shareRequest;
    }

    /** Same as getShareRequest(). */
    public DynamicShare.Request request() {
        return shareRequest;
    }

    /** The post's share count after this share (0 until the answer's count is set). */
    public int shareNum() {
        return shareNum;
    }

    public void setShareNum(int shareNum) {
        this.shareNum = shareNum;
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
