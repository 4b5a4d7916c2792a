/*
 * Pairs a uid with a second untyped value; both stay null under the no-argument constructor.
 */
package unnamed;


public class FollowChangedEvent {
    public Object uid;
    public Object value1;
    public FollowChangedEvent() {
    }

    public FollowChangedEvent(Object uid, Object value1) {
        this.uid = uid;
        this.value1 = value1;
    }
}
