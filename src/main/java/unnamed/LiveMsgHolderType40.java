package unnamed;


public class LiveMsgHolderType40 {
    public LiveManager liveManager;
    public LiveMsgHolderType40() {
    }

    public LiveMsgHolderType40(LiveManager liveManager) {
        this.liveManager = liveManager;
    }
}
