package unnamed;

/** The mode of the room a top-user list belongs to (1: the room lists special audience). */
public class RoomMode {
    private final int mode;

    public RoomMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }
}
