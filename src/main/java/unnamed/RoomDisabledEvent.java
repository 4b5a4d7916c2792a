package unnamed;

/** The room can't be entered (disabled): its host and room id. */
public class RoomDisabledEvent {
    private long uid;
    private long roomId;

    public RoomDisabledEvent(long uid, long roomId) {
        this.uid = uid;
        this.roomId = roomId;
    }

    public long getUid() {
        return uid;
    }

    public long getRoomId() {
        return roomId;
    }
}
