package unnamed;


public class LiveMsgHolderType1066 {
    public LiveManager liveManager;
    public LiveMsgHolderType1066() {
    }

    public LiveMsgHolderType1066(LiveManager liveManager) {
        this.liveManager = liveManager;
    }
}
