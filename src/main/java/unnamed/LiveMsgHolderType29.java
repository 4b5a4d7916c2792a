package unnamed;


public class LiveMsgHolderType29 {
    public LiveManager liveManager;
    public LiveMsgHolderType29() {
    }

    public LiveMsgHolderType29(LiveManager liveManager) {
        this.liveManager = liveManager;
    }
}
