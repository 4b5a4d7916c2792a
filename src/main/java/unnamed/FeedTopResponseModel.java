package unnamed;


public class FeedTopResponseModel {
    public Object code;
    public Object items;

    public Object getCode() {
        return code;
    }

    public Object getItems() {
        return items;
    }
}
