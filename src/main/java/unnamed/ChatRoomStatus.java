package unnamed;

/** Chat-room connection state as the game room processor receives it (see CrimStatus). */
public class ChatRoomStatus extends CrimStatus {
    public ChatRoomStatus() {
    }

    public ChatRoomStatus(String ip, int status) {
        super(ip, status);
    }
}
