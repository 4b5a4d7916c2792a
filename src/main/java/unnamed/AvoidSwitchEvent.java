/*
 * Carries one boolean flag, written on the field, read by isAvoid.
 */
package unnamed;


public class AvoidSwitchEvent {
    public boolean avoid;

    public boolean isAvoid() {
        return avoid;
    }
}
