package unnamed;


public class LiveMsgHolderType34 {
    public LiveManager liveManager;
    public LiveMsgHolderType34() {
    }

    public LiveMsgHolderType34(LiveManager liveManager) {
        this.liveManager = liveManager;
    }
}
