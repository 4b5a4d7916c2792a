package unnamed;


public class FeedListResponse {
    public Object request;
    public Object adapterItemModel;
    public Object liveListModels;
    public Object lastRid;
    public Object items;

    public Object request() {
        return request;
    }
}
