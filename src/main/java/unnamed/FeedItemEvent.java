package unnamed;

import com.ixdevex.uplive.feed.model.db.FeedInfoModel;

/** Bus event: one feed changed elsewhere (liked, commented, shared); the feed list updates its row. */
public class FeedItemEvent {
    private final FeedInfoModel feed;

    public FeedItemEvent(FeedInfoModel feed) {
        this.feed = feed;
    }

    public FeedInfoModel getFeed() {
        return feed;
    }
}
