/*
 * Carries one untyped payload, returned unchanged by getData().
 */
package unnamed;


public class LastPlayGameEvent {
    public Object data;

    public Object getData() {
        return data;
    }
}
