package unnamed;

/** Posted when a live show ends: the anchor's uid and the room's chat-room id. */
public class LiveCloseEvent {
    public long roomId;
    public long uid;

    public LiveCloseEvent() {
    }

    public LiveCloseEvent(long uid, long roomId) {
        this.uid = uid;
        this.roomId = roomId;
    }

    public long getRoomId() {
        return roomId;
    }

    public long getUid() {
        return uid;
    }
}
