package unnamed;


public class LiveMsgHolderType1002 {
    public LiveManager liveManager;
    public LiveMsgHolderType1002() {
    }

    public LiveMsgHolderType1002(LiveManager liveManager) {
        this.liveManager = liveManager;
    }
}
