/*
 * A bus event carrying two untyped values, both null with the empty constructor.
 */
package unnamed;


public class HeaderVisibleEvent {
    public Object show;
    public Object value1;
    public HeaderVisibleEvent() {
    }

    public HeaderVisibleEvent(Object show, Object value1) {
        this.show = show;
        this.value1 = value1;
    }
}
