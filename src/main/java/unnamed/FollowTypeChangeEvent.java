package unnamed;

/** Posted when the follow relation with a user changed: the user and the new follow type. */
public class FollowTypeChangeEvent {
    public long uid;
    public int followType;

    public FollowTypeChangeEvent() {
    }

    public FollowTypeChangeEvent(long uid, int followType) {
        this.uid = uid;
        this.followType = followType;
    }
}
