package unnamed;

import com.ixdevex.uplive.model.ResponseBaseModel;

import java.util.List;

/** A page of a feed list: its rows and the cursor (the last rid) the next page starts after; 0 when no more. */
public class FeedListResponse extends ResponseBaseModel {
    private long lastRid;
    private List<FeedListItem> items;

    public long getLastRid() {
        return lastRid;
    }

    public void setLastRid(long lastRid) {
        this.lastRid = lastRid;
    }

    public List<FeedListItem> getItems() {
        return items;
    }

    public void setItems(List<FeedListItem> items) {
        this.items = items;
    }
}
