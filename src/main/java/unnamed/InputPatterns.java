/*
 * Checks a string against a fixed pattern and returns it unchanged only when the whole string
 * matches, giving "" for null or any mismatch.
 */
package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class InputPatterns {

    /**
     * The character class takes letters, digits, + and -. For example "ab-1" matches and "a b"
     * does not. The next two names refer to this same Pattern.
     */
    public static final Pattern TOKEN_PATTERN = Pattern.compile("[0-9a-zA-Z+-]*");
    public static final Pattern DEFAULT_TOKEN_PATTERN = TOKEN_PATTERN;
    public static final Pattern FALLBACK_TOKEN_PATTERN = DEFAULT_TOKEN_PATTERN;
    public static final Pattern CODE12_PATTERN = Pattern.compile("[A-Z0-9]{12}");

    public static String matchOrEmpty(String in, Pattern pattern) {
        if (in == null)
            return "";
        Matcher match = pattern.matcher(in);
        if (match.matches()) {
            return in;
        } else {
            return "";
        }
    }
}
