package unnamed;

/** A multi-guest live started; voiceLive tells a voice room from a video one. */
public class MultiLiveStartEvent {
    private int type;
    private boolean voiceLive;

    public MultiLiveStartEvent(int type, boolean voiceLive) {
        this.type = type;
        this.voiceLive = voiceLive;
    }

    public int getType() {
        return type;
    }

    public boolean isVoiceLive() {
        return voiceLive;
    }
}
