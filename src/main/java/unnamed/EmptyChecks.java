/*
 * Static emptiness tests that treat null as empty.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;

/** Null-safe emptiness checks of collections, maps and arrays. */
public final class EmptyChecks {
    private EmptyChecks() {
    }

    /**
     * Strings count as CharSequence; primitive arrays and any other non-null object count as not
     * empty, so new int[0] gives false.
     */
    public static boolean isEmpty(Object value) {
        if (value == null) return true;
        if (value instanceof Collection) return ((Collection<?>) value).isEmpty();
        if (value instanceof Map) return ((Map<?, ?>) value).isEmpty();
        if (value instanceof Object[]) return ((Object[]) value).length == 0;
        if (value instanceof CharSequence) return ((CharSequence) value).length() == 0;
        return false;
    }

    public static boolean isNotEmpty(Object value) {
        return !isEmpty(value);
    }

    public static boolean notEmpty(Object value) {
        return !isEmpty(value);
    }
}
