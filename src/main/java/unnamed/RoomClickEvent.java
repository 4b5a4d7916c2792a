package unnamed;

/** A room card (by its host uid) was tapped in the game home. */
public class RoomClickEvent {
    private long hostUid;

    public RoomClickEvent(long hostUid) {
        this.hostUid = hostUid;
    }

    public long getHostUid() {
        return hostUid;
    }
}
