package unnamed;

/** A voice seat's connection changed: its index and state. */
public class VoiceConnectEvent {
    private int index;
    private int state;

    public VoiceConnectEvent(int index, int state) {
        this.index = index;
        this.state = state;
    }

    public int getIndex() {
        return index;
    }

    public int getState() {
        return state;
    }
}
