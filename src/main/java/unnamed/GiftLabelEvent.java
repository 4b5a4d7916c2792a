/*
 * An event holding two ints; the no-arg constructor leaves both at 0.
 */
package unnamed;


public class GiftLabelEvent {
    public int value0;
    public int value1;
    public GiftLabelEvent() {
    }

    public GiftLabelEvent(int value0, int value1) {
        this.value0 = value0;
        this.value1 = value1;
    }
}
