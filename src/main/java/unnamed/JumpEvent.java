/*
 * Holds an event and a gaming value, both typed as Object.
 */
package unnamed;


public class JumpEvent {
    public Object event;
    public Object gaming;
    public JumpEvent() {
    }

    public JumpEvent(Object event, Object gaming) {
        this.event = event;
        this.gaming = gaming;
    }
}
