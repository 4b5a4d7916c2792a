/*
 * Event carrying the uid of the user entering a room; 0 when built without one.
 */
package unnamed;

/** Bus event: enter room. */
public class EnterRoomEvent {
    public long uid;

    public EnterRoomEvent() {
    }

    public EnterRoomEvent(long uid) {
        this.uid = uid;
    }

    public long getUid() {
        return uid;
    }
}
