package unnamed;


public class LiveMsgHolderType52 {
    public LiveManager liveManager;
    public LiveMsgHolderType52() {
    }

    public LiveMsgHolderType52(LiveManager liveManager) {
        this.liveManager = liveManager;
    }
}
