package unnamed;


public class LiveMsgHolderType49 {
    public LiveManager liveManager;
    public LiveMsgHolderType49() {
    }

    public LiveMsgHolderType49(LiveManager liveManager) {
        this.liveManager = liveManager;
    }
}
