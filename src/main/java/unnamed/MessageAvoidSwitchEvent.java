package unnamed;

/** The viewer turned chat-message avoiding on or off. */
public class MessageAvoidSwitchEvent {
    private boolean avoid;

    public MessageAvoidSwitchEvent(boolean avoid) {
        this.avoid = avoid;
    }

    public boolean isAvoid() {
        return avoid;
    }
}
