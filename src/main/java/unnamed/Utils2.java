/*
 * Holder class with no members; its private constructor prevents creating instances.
 */
package unnamed;

public final class Utils2 {

    private Utils2() {
    }

}
