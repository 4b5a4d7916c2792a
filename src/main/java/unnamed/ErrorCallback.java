package unnamed;


public class ErrorCallback {
    public LiveManager liveManager;
    public String value1;
    public ErrorCallback() {
    }

    public ErrorCallback(LiveManager liveManager, String value1) {
        this.liveManager = liveManager;
        this.value1 = value1;
    }
}
