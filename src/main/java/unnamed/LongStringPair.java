/*
 * Mutable pair of a long and a string; the constructor stores its second argument as label.
 */
package unnamed;

public class LongStringPair {

    public long timeMillis;
    public String label;

    public LongStringPair(long timeMillis, String reverseString) {
        this.timeMillis = timeMillis;
        label = reverseString;
    }
}
