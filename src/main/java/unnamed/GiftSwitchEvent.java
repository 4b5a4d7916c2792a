/*
 * An event carrying a single boolean flag, value0, set through the constructor.
 */
package unnamed;


public class GiftSwitchEvent {
    public boolean value0;
    public GiftSwitchEvent() {
    }

    public GiftSwitchEvent(boolean value0) {
        this.value0 = value0;
    }
}
