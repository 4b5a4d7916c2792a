/*
 * Holds an untyped type value that getType returns unchanged.
 */
package unnamed;


public class LiveMoreBtn {
    public Object type;

    public Object getType() {
        return type;
    }
}
