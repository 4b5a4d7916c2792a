package unnamed;

/** The H5 game's "switch" flag. */
public class SwitchEvent {
    private int value;

    public SwitchEvent(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
