package unnamed;

/** String.format for resource patterns, safe against a pattern that does not fit (see SafeStringFormatter). */
public final class StringFormat {
    private StringFormat() {
    }

    public static String format(String pattern, Object... args) {
        return SafeStringFormatter.format(pattern, args);
    }
}
