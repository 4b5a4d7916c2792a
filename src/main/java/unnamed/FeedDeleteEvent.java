/*
 * Carries a feed's rid and a code, both untyped, read through rid() and getCode().
 */
package unnamed;


public class FeedDeleteEvent {
    public Object rid;
    public Object code;

    public Object getCode() {
        return code;
    }

    public Object rid() {
        return rid;
    }
}
