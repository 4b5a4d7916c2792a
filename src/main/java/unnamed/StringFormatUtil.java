package unnamed;

/** The same formatting under another name, safe against a pattern that does not fit (see SafeStringFormatter). */
public final class StringFormatUtil {
    private StringFormatUtil() {
    }

    public static String format(String pattern, Object... args) {
        return SafeStringFormatter.format(pattern, args);
    }
}
