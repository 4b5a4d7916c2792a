package unnamed;

import com.ixdevex.uplive.model.ResponseBaseModel;

/** The answer to a like of a feed post (rid): the result code, whether it is liked now and its like count. */
public class FeedLikeResult extends ResponseBaseModel {
    public long rid;
    public int likeNum;
    public int likeCount;
    public boolean liked;

    public int getLikeCount() {
        return likeCount;
    }

    public boolean isLiked() {
        return liked;
    }

    public int likeNum() {
        return likeNum;
    }

    public boolean liked() {
        return liked;
    }

    public long rid() {
        return rid;
    }
}
