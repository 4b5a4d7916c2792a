package unnamed;


public class LiveMsgHolderType4 {
    public LiveManager liveManager;
    public LiveMsgHolderType4() {
    }

    public LiveMsgHolderType4(LiveManager liveManager) {
        this.liveManager = liveManager;
    }
}
