package unnamed;


public class LiveMsgHolderType1001 {
    public LiveManager liveManager;
    public LiveMsgHolderType1001() {
    }

    public LiveMsgHolderType1001(LiveManager liveManager) {
        this.liveManager = liveManager;
    }
}
