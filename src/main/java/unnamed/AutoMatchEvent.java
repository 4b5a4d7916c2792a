package unnamed;


public class AutoMatchEvent {
    /** 0 starts the timed auto-match, any other value stops it. */
    public int action;
    public boolean voiceFlag;

    public int getAction() {
        return action;
    }

    public boolean isVoiceFlag() {
        return voiceFlag;
    }
}
