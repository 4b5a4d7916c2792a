package unnamed;


public class LiveCloseEvent {
    public Object roomId;
    public Object uid;

    public Object getRoomId() {
        return roomId;
    }

    public Object getUid() {
        return uid;
    }
}
