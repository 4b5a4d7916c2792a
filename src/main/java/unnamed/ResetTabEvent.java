package unnamed;

/** Go back to the first tab of the home page (value picks the sub tab). */
public class ResetTabEvent {
    private int value;

    public ResetTabEvent(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
