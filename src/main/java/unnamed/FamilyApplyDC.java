/*
 * Holds three objects given at construction, or none with the empty constructor, and has no
 * behaviour of its own.
 */
package unnamed;


public class FamilyApplyDC {
    public Object value0;
    public Object inflater;
    public Object container;
    public FamilyApplyDC() {
    }

    public FamilyApplyDC(Object value0, Object inflater, Object container) {
        this.value0 = value0;
        this.inflater = inflater;
        this.container = container;
    }
}
