package unnamed;


public class FeedDelayRefreshEvent {
    public Object status;
    public Object type;

    public Object getStatus() {
        return status;
    }

    public Object getType() {
        return type;
    }
}
