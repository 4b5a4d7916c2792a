package unnamed;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** Json parsing (see JsonUtils) and the list search of the country pickers. */
public final class JsonUtil {
    private JsonUtil() {
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return JsonUtils.fromJson(json, type);
    }

    /** A section header that is a single letter A-Z (else it is "#"). */
    public static boolean isLetter(String s) {
        return s != null && s.length() == 1 && Character.isLetter(s.charAt(0));
    }

    /** Items whose matchesInput(input) says yes (or whose text contains the input, ignoring case). */
    public static List<Object> search(String input, List<?> items) {
        List<Object> result = new ArrayList<>();
        if (items == null) return result;
        String needle = input == null ? "" : input.trim().toLowerCase();
        for (Object item : items) {
            if (item == null) continue;
            boolean match;
            try {
                Method m = item.getClass().getMethod("matchesInput", String.class);
                match = Boolean.TRUE.equals(m.invoke(item, needle));
            } catch (ReflectiveOperationException e) {
                match = item.toString().toLowerCase().contains(needle);
            }
            if (match) result.add(item);
        }
        return result;
    }
}
