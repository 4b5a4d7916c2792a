package unnamed;


public class LiveMsgHolderBoolean {
    public LiveManager liveManager;
    public boolean value1;
    public LiveMsgHolderBoolean() {
    }

    public LiveMsgHolderBoolean(LiveManager liveManager, boolean value1) {
        this.liveManager = liveManager;
        this.value1 = value1;
    }
}
