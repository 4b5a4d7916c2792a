package unnamed;


public class FollowTypeChangeEvent {
    public Object uid;
    public Object followType;
}
