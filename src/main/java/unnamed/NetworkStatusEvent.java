package unnamed;

/** The network went up or down. */
public class NetworkStatusEvent {
    public boolean connected;

    public NetworkStatusEvent(boolean connected) {
        this.connected = connected;
    }

    public boolean isConnected() {
        return connected;
    }
}
