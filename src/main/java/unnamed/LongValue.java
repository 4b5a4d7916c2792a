/*
 * Mutable holder for one long, which stays 0 until it is set.
 */
package unnamed;

public class LongValue {
    private long value;

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
    }

    public LongValue() {
    }

    public LongValue(long value) {
        this.value = value;
    }

}
