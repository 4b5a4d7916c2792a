package unnamed;

/** The feed tab was re-selected (type 1, with the payload) or reset (type 0). */
public class TabChangeEvent {
    private int type;
    private int payload;

    public TabChangeEvent(int type) {
        this.type = type;
    }

    public TabChangeEvent(int type, int payload) {
        this.type = type;
        this.payload = payload;
    }

    public int getType() {
        return type;
    }

    public int getPayload() {
        return payload;
    }
}
