package unnamed;

import android.text.TextUtils;

import java.util.List;
import java.util.Map;

public class CacheLookup {

    /**
     * Retrieves the first value associated with the given key from {@code UserSession.getUrlsMap()}.
     * If the key is empty, the value list is empty/null or the lookup fails, it returns null.
     *
     * @param key the lookup key
     * @return the first value, or null if unavailable
     */
    public static String getFirstValue(String key) {
        try {
            if (!TextUtils.isEmpty(key)) {
                Map<?, ?> cachedMap = UserSession.getUrlsMap();
                // This cast is unchecked. A stored value that is not a List throws
                // ClassCastException, which the catch below logs before null is returned.
                List<String> values = (List<String>) cachedMap.get(key);
                if (EmptyChecks.isNotEmpty(values)) {
                    // Only the first element is used, and any later values for the key are
                    // ignored.
                    return values.get(0);
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        return null;
    }
}
