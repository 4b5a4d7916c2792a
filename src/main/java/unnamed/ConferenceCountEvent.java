/*
 * Carries one conference count to bus subscribers; the no-argument constructor leaves it zero.
 */
package unnamed;

/** Bus event: conference count. */
public class ConferenceCountEvent {
    public int count;

    public ConferenceCountEvent() {
    }

    public ConferenceCountEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
