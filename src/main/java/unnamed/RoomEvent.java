package unnamed;

/** A seat action in the room: type 1/3 take a seat, 2 leave; action is the seat's operation. */
public class RoomEvent {
    private int type;
    private int action;

    public RoomEvent(int type) {
        this.type = type;
    }

    public RoomEvent(int type, int action) {
        this.type = type;
        this.action = action;
    }

    public int getType() {
        return type;
    }

    public int getAction() {
        return action;
    }
}
