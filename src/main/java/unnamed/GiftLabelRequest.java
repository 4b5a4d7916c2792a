package unnamed;


public class GiftLabelRequest {
    public Object needRefresh;
    public Object request;

    public void setNeedRefresh(Object value) {
        this.needRefresh = value;
    }

    public void setRequest(Object value) {
        this.request = value;
    }
}
