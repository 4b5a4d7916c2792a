package unnamed;

import java.util.List;

/** A page of feed posts: its rows and the cursor (lastRid) of the next page; 0 when none follows. */
public class FeedListResponse {
    public Object request;
    public Object adapterItemModel;
    public Object liveListModels;
    public long lastRid;
    /** The page's rows (FeedListItem). */
    public List<?> items;

    public Object request() {
        return request;
    }
}
