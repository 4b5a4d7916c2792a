/*
 * All conversions share one static Gson. The two fromJson overloads differ only in taking a Class
 * or a generic Type, while toJson does not catch exceptions.
 */
package unnamed;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/** Gson conversions; a bad json gives null (logged) instead of an exception. */
public final class JsonUtils {
    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    public static <T> T fromJson(String json, Class<T> type) {
        try {
            return GSON.fromJson(json, type);
        } catch (Exception e) {
            Logger.logException(e);
            return null;
        }
    }

    /**
     * Use this overload with a TypeToken's Type for generic targets such as lists. Any exception,
     * not only bad syntax, returns null.
     */
    public static <T> T fromJson(String json, Type type) {
        try {
            return GSON.fromJson(json, type);
        } catch (Exception e) {
            Logger.logException(e);
            return null;
        }
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }
}
