/*
 * Mutable wrapper around one FeedInfoModel, set at construction and replaceable through
 * setFeedInfo; nothing prevents it being null.
 */
package unnamed;

import com.ixdevex.uplive.feed.model.db.FeedInfoModel;

public class FeedInfoHolder {

    private FeedInfoModel feedInfo;

    public FeedInfoHolder(FeedInfoModel feedInfo) {
        this.feedInfo = feedInfo;
    }

    public FeedInfoModel getFeedInfo() {
        return feedInfo;
    }

    public void setFeedInfo(FeedInfoModel feedInfo) {
        this.feedInfo = feedInfo;
    }
}
