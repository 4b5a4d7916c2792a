package unnamed;

/** The room's farm (manor) game panel closed. */
public class FarmHideEvent {
    public final long roomId;

    public FarmHideEvent(long roomId) {
        this.roomId = roomId;
    }

    public long getRoomId() {
        return roomId;
    }
}
