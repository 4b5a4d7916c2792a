package unnamed;

import java.util.IllegalFormatException;

/**
 * String.format for text that comes from resources or the server: a pattern that does not fit its
 * arguments gives the pattern back instead of throwing.
 */
public final class SafeStringFormatter {
    private SafeStringFormatter() {
    }

    public static String format(String pattern, Object... args) {
        if (pattern == null) return "";
        if (args == null || args.length == 0) return pattern;
        try {
            return String.format(pattern, args);
        } catch (IllegalFormatException e) {
            return pattern;
        }
    }
}
