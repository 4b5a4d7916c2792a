/*
 * Pairs a string with an untyped value.
 */
package unnamed;


public class LiveSwitchEvent {
    public String value0;
    public Object value1;
    /**
     * Leaves both fields null.
     */
    public LiveSwitchEvent() {
    }

    public LiveSwitchEvent(String value0, Object value1) {
        this.value0 = value0;
        this.value1 = value1;
    }
}
