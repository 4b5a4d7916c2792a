/*
 * Event carrying one flag, value0, false when built without arguments.
 */
package unnamed;


public class CallStateEvent {
    public boolean value0;
    public CallStateEvent() {
    }

    public CallStateEvent(boolean value0) {
        this.value0 = value0;
    }
}
