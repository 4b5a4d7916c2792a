package unnamed;

/** Bus event: follow. */
public class FollowEvent {
    public long uid;
    public int type;
    public String name;

    public FollowEvent() {
    }

    public FollowEvent(long uid, int type, String name) {
        this.uid = uid;
        this.type = type;
        this.name = name;
    }

    public long getUid() {
        return uid;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
