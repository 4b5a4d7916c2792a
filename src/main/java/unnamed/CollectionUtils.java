package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Map;

@Deprecated
public class CollectionUtils
{
    /**
     * A raw-typed empty map shared by every caller; writes are rejected.
     */
    public static final Map EMPTY_MAP = Collections.EMPTY_MAP;

    /**
     * Do not instantiate this class
     */
    private CollectionUtils()
    {
    }

    public static boolean isNotEmpty(java.util.Collection<?> collection)
    {
        return collection != null && !collection.isEmpty();
    }

    /**
     * Returns immutable singleton list
     */
    public static List singletonList(final Object obj)
    {
        // Collections.singletonList accepts null; add, remove or set on the result throws
        // UnsupportedOperationException.
        return Collections.singletonList(obj);
    }

    /**
     * Returns immutable singleton map
     */
    public static Map singletonMap(final Object key, final Object value)
    {
        // A null key or value is accepted; put or remove throws UnsupportedOperationException.
        return Collections.singletonMap(key, value);
    }

    /** The screen width in pixels (CollectionUtils2 keeps the screen size). */
    public static int getScreenWidth(android.content.Context context) {
        return CollectionUtils2.getScreenWidth(context);
    }
}
