package unnamed;

/** Connection state of the chat-room socket: the server address and a status code (1 connected, 0 not). */
public class CrimStatus {
    public static final int CONNECTED = 1;
    public static final int DISCONNECTED = 0;
    private String ip;
    private int status;

    public CrimStatus() {
    }

    public CrimStatus(String ip, int status) {
        this.ip = ip;
        this.status = status;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isConnected() {
        return status == CONNECTED;
    }

    @Override
    public String toString() {
        return "CrimStatus{" + ip + ", status=" + status + "}";
    }
}
