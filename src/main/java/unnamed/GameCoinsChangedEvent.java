/*
 * Holds one long value, set by the constructor or left at zero.
 */
package unnamed;


public class GameCoinsChangedEvent {
    public long value0;
    public GameCoinsChangedEvent() {
    }

    public GameCoinsChangedEvent(long value0) {
        this.value0 = value0;
    }
}
