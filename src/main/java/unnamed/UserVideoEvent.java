package unnamed;

/** Select the multi-guest seat of this user. */
public class UserVideoEvent {
    private long uid;

    public UserVideoEvent(long uid) {
        this.uid = uid;
    }

    public long getUid() {
        return uid;
    }
}
