package unnamed;


public class LiveMsgHolderType3 {
    public LiveManager liveManager;
    public LiveMsgHolderType3() {
    }

    public LiveMsgHolderType3(LiveManager liveManager) {
        this.liveManager = liveManager;
    }
}
