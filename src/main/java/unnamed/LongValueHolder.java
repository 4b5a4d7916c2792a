/*
 * Mutable box for one long, so a value can be shared and changed through a single reference.
 */
package unnamed;

public class LongValueHolder {
    public long value;

    public LongValueHolder(long value) {
        this.value = value;
    }

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
    }
}
