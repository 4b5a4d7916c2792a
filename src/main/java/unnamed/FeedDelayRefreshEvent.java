package unnamed;


/** Asks the feed list to refresh shortly (FeedListFragment refreshes on status 1 and type 1). */
public class FeedDelayRefreshEvent {
    public int status;
    public int type;

    public FeedDelayRefreshEvent(int status, int type) {
        this.status = status;
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }
}
