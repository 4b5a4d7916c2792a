package unnamed;


public class LiveMsgHolderType36 {
    public LiveManager liveManager;
    public LiveMsgHolderType36() {
    }

    public LiveMsgHolderType36(LiveManager liveManager) {
        this.liveManager = liveManager;
    }
}
