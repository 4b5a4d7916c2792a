/*
 * A final holder whose private constructor blocks instantiation.
 */
package unnamed;

public final class NoInstanceHolder {
    private NoInstanceHolder() {
       // No instance.
    }
}
