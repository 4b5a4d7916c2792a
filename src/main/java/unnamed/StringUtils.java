package unnamed;

import com.ixdevex.uplive.UPApplication;

/**
 * Formats resource patterns (see SafeStringFormatter) and plural strings with the app's resources.
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static String format(String pattern, Object... args) {
        return SafeStringFormatter.format(pattern, args);
    }

    /** Fills the pattern (e.g. a permission hint) with the given value, such as the app name. */
    public static String concatMessage(String pattern, Object... args) {
        return SafeStringFormatter.format(pattern, args);
    }

    public static String combine(String pattern, Object... args) {
        return SafeStringFormatter.format(pattern, args);
    }

    public static String joinHint(String pattern, Object... args) {
        return SafeStringFormatter.format(pattern, args);
    }

    public static String formatText(String pattern, Object... args) {
        return SafeStringFormatter.format(pattern, args);
    }

    /** The plural form for count, with the count filled in. */
    public static String formatPlural(int pluralsId, int count) {
        return UPApplication.Companion.getContext().getResources().getQuantityString(pluralsId, count, count);
    }

    public static String formatQuantityString(int pluralsId, int count) {
        return formatPlural(pluralsId, count);
    }

    public static String getPlural(int pluralsId, int count) {
        return formatPlural(pluralsId, count);
    }

    public static String getPluralText(int pluralsId, int count) {
        return formatPlural(pluralsId, count);
    }

    public static String getQuantityString(int pluralsId, int count) {
        return formatPlural(pluralsId, count);
    }
}
