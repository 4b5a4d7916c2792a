/*
 * Wraps one untyped data object, read through getData, null until assigned.
 */
package unnamed;


public class GameDialogEvent {
    public Object data;

    public Object getData() {
        return data;
    }
}
