package unnamed;

/** The room's tips under the name LiveRoomBase keeps its VIP tip by; see TipsHolder. */
public class LiveTipHolder extends LiveTipsHolder {
    public LiveTipHolder(LiveManager manager) {
        super(manager);
    }
}
