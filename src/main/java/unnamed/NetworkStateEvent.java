package unnamed;

/** The network went up or down (callers read it as connected or isConnected). */
public class NetworkStateEvent {
    public final boolean connected;
    public final boolean isConnected;

    public NetworkStateEvent(boolean connected) {
        this.connected = connected;
        this.isConnected = connected;
    }
}
