package unnamed;


public class AutoMatchEvent {
    public Object action;
    public boolean voiceFlag;

    public Object getAction() {
        return action;
    }

    public boolean isVoiceFlag() {
        return voiceFlag;
    }
}
