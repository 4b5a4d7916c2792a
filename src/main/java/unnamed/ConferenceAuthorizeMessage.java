package unnamed;


public class ConferenceAuthorizeMessage {
    public Object authorize;
    public Object roomId;

    public Object getAuthorize() {
        return authorize;
    }

    public Object getRoomId() {
        return roomId;
    }
}
