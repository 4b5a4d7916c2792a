package unnamed;


public class LiveMsgHolderType47 {
    public LiveManager liveManager;
    public LiveMsgHolderType47() {
    }

    public LiveMsgHolderType47(LiveManager liveManager) {
        this.liveManager = liveManager;
    }
}
