/*
 * Two shared, mutable static slots, current and SOCIAL, both untyped and initially null.
 */
package unnamed;


public class LiveEnterSource {
    public static Object current;
    public static Object SOCIAL;
}
