package unnamed;

/** Whether the host can change the room type now. */
public class RoomTypeChangeEvent {
    private boolean could;

    public RoomTypeChangeEvent(boolean could) {
        this.could = could;
    }

    public boolean isCould() {
        return could;
    }
}
