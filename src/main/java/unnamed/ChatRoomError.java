package unnamed;

/** An error the chat room reported: its type (21 token invalid, 22 m1 expired, 24/26 room or anchor gone) and text. */
public class ChatRoomError {
    private int type;
    private String message;

    public ChatRoomError() {
    }

    public ChatRoomError(int type, String message) {
        this.type = type;
        this.message = message;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
