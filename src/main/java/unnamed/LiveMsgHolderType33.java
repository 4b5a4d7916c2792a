package unnamed;


public class LiveMsgHolderType33 {
    public LiveManager liveManager;
    public LiveMsgHolderType33() {
    }

    public LiveMsgHolderType33(LiveManager liveManager) {
        this.liveManager = liveManager;
    }
}
