package unnamed;

import com.ixdevex.uplive.model.ResponseBaseModel;

/**
 * The answer to the current user's multi-live mic request: on success the user waits in the list
 * under the apply record's id, by which the wait list removes the entry again.
 */
public class MultiLinkResponse extends ResponseBaseModel {
    private long applyId;

    public long getApplyId() {
        return applyId;
    }

    public void setApplyId(long applyId) {
        this.applyId = applyId;
    }
}
