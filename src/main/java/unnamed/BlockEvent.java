package unnamed;

/** A user was blocked or unblocked; the live-house top bar hides or shows that user's follow button. */
public class BlockEvent {
    public long uid;
    public boolean blocked;

    public BlockEvent(long uid, boolean blocked) {
        this.uid = uid;
        this.blocked = blocked;
    }

    public long getUid() {
        return uid;
    }

    public boolean isBlocked() {
        return blocked;
    }
}
