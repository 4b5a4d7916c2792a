package unnamed;


public class BlockEvent {
    public Object uid;
    public boolean blocked;

    public Object getUid() {
        return uid;
    }

    public boolean isBlocked() {
        return blocked;
    }
}
