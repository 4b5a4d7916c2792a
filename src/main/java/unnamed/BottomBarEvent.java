/*
 * Event with one boolean; the empty constructor leaves it false.
 */
package unnamed;


public class BottomBarEvent {
    public boolean value0;
    public BottomBarEvent() {
    }

    public BottomBarEvent(boolean value0) {
        this.value0 = value0;
    }
}
