/*
 * One public untyped data value, null until set, read back through getData.
 */
package unnamed;


public class LiveGameDialogEvent {
    public Object data;

    public Object getData() {
        return data;
    }
}
