package unnamed;


public class LiveMsgHolderType2 {
    public LiveManager liveManager;
    public LiveMsgHolderType2() {
    }

    public LiveMsgHolderType2(LiveManager liveManager) {
        this.liveManager = liveManager;
    }
}
