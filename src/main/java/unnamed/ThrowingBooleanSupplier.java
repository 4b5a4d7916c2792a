/*
 * Yields a boolean from check, which may throw any checked Exception.
 */
package unnamed;

public interface ThrowingBooleanSupplier {
    boolean check() throws Exception;
}
