/*
 * Two mutable static ints shared by all users: MAX_VALUE starts at 255, currentCount at 0.
 */
package unnamed;

public class CounterState {
    public static int MAX_VALUE = 255;
    public static int currentCount;

}
