/*
 * Holds a list of user ids; the getter returns the field itself.
 */
package unnamed;


public class KeepUsersEvent {
    public java.util.List<Long> uIds;

    public java.util.List<Long> getUIds() {
        return uIds;
    }
}
