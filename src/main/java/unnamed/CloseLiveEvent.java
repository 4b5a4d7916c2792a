package unnamed;

/** A live show closed: the anchor's uid when known (null when the room closes itself). */
public class CloseLiveEvent {
    public Long uid;

    public CloseLiveEvent() {
    }

    public CloseLiveEvent(Long uid) {
        this.uid = uid;
    }

    public Long getUid() {
        return uid;
    }
}
