/*
 * Holds three plain values, a long, an int and a String, set together by the constructor or left
 * at defaults.
 */
package unnamed;


public class FollowStateEvent {
    public long value0;
    public int value1;
    public String value2;
    public FollowStateEvent() {
    }

    public FollowStateEvent(long value0, int value1, String value2) {
        this.value0 = value0;
        this.value1 = value1;
        this.value2 = value2;
    }
}
