package unnamed;

/** The room's farm (manor) game panel opened: the more-menu hides its mode items while it shows. */
public class FarmShowEvent {
    public final long roomId;

    public FarmShowEvent(long roomId) {
        this.roomId = roomId;
    }

    public long getRoomId() {
        return roomId;
    }
}
