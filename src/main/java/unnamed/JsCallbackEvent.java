/*
 * Holds an int value0 and a String value1 in public, mutable fields.
 */
package unnamed;


public class JsCallbackEvent {
    public int value0;
    public String value1;
    public JsCallbackEvent() {
    }

    public JsCallbackEvent(int value0, String value1) {
        this.value0 = value0;
        this.value1 = value1;
    }
}
