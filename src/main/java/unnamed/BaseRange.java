/*
 * Pair of two public ints; the empty constructor leaves both at 0.
 */
package unnamed;


public class BaseRange {
    public int value0;
    public int value1;
    public BaseRange() {
    }

    public BaseRange(int value0, int value1) {
        this.value0 = value0;
        this.value1 = value1;
    }
}
