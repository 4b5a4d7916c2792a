package unnamed;

/** The live room kept running in the background (LiveBaseUtil.backgroundRoom): its anchor and room id. */
public class RoomInfo {
    private final long uid;
    private final long roomId;

    public RoomInfo(long uid, long roomId) {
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
