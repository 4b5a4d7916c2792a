package unnamed;

/** Whether the voice room's background animation can be shown: the room layout holds its views. */
public class VoiceRoomConfig {
    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
