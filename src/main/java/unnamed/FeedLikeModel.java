package unnamed;

import com.ixdevex.uplive.feed.model.db.FeedInfoModel;
import com.ixdevex.uplive.proto.ResultResponse;

/**
 * The answer to a post's detail request (DynamicApi.getDynamicDetail): the result code and the
 * post as it stands now, with its like count and whether the user liked it. The detail page shows
 * it through FeedDetailsDC.setLikeInfo.
 */
public class FeedLikeModel {
    public ResultResponse.Code code;
    public FeedInfoModel feedInfo;

    public ResultResponse.Code getCode() {
        return code;
    }

    public FeedInfoModel getFeedInfo() {
        return feedInfo;
    }

    public int getLikeNum() {
        return feedInfo == null ? 0 : feedInfo.getLikeNum();
    }

    public boolean isLiked() {
        return feedInfo != null && feedInfo.isLiked();
    }
}
