/*
 * Static argument checks that return their input on success so they can be used inline. On failure
 * they throw with the name and the offending value. getIntOrDefault and getLongOrDefault unbox a
 * value or fall back to a default.
 */
package unnamed;

import java.util.Objects;

public final class Preconditions {

    private Preconditions() {
    }

    public static <T> T[] checkNotEmpty(T[] array, String name) {
        checkNotNull(array, name);
        // Null is checked first; an empty array fails with "name.length: 0 (expected: > 0)".
        checkPositive(array.length, name + ".length");
        return array;
    }

    public static <T> T checkNotNull(T arg, String text) {
        // Throws NullPointerException with text as its message.
        return Objects.requireNonNull(arg, text);
    }

    public static int checkPositive(int i, String name) {
        // Zero is rejected along with negatives.
        if (i <= 0) {
            throw new IllegalArgumentException(name + ": " + i + " (expected: > 0)");
        }
        return i;
    }

    public static long checkPositive(long i, String name) {
        if (i <= 0) {
            throw new IllegalArgumentException(name + ": " + i + " (expected: > 0)");
        }
        return i;
    }

    public static int checkNonNegative(int i, String name) {
        if (i < 0) {
            throw new IllegalArgumentException(name + ": " + i + " (expected: >= 0)");
        }
        return i;
    }

    public static long checkNonNegative(long i, String name) {
        if (i < 0) {
            throw new IllegalArgumentException(name + ": " + i + " (expected: >= 0)");
        }
        return i;
    }

    public static int getIntOrDefault(Integer value, int defaultValue) {
        // Null maps to defaultValue; otherwise the boxed value is unboxed.
        return value != null ? value : defaultValue;
    }

    public static long getLongOrDefault(Long value, long defaultValue) {
        return value != null ? value : defaultValue;
    }

}
