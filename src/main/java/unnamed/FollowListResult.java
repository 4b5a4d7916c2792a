package unnamed;


public class FollowListResult {
    public Object response;

    public void setResponse(Object value) {
        this.response = value;
    }
}
