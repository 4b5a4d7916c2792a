package unnamed;


public class FollowRequestHolder {
    public Object uid;
    public Object value1;
    public Object value2;
    public FollowRequestHolder() {
    }

    public FollowRequestHolder(Object uid, Object value1, Object value2) {
        this.uid = uid;
        this.value1 = value1;
        this.value2 = value2;
    }
}
