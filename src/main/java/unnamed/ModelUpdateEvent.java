package unnamed;

/** New room data for the room's LiveModel; holders refresh after the update. */
public class ModelUpdateEvent {
    private Object data;

    public ModelUpdateEvent(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
