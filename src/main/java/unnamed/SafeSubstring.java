/*
 * Substring helpers for StringBuilder that return an empty string instead of throwing when the
 * source is empty or an index is out of range.
 */
package unnamed;

import android.text.TextUtils;

public class SafeSubstring {
    private static final String EMPTY_STRING = "";
    private static final String TAG = "v63";

    public static String substringFrom(StringBuilder source, int startIndex) {
        // A startIndex equal to the length passes and yields ""; e.g. "abc" from 1 gives "bc",
        // from 4 gives "".
        if ((!TextUtils.isEmpty(source)) && (source.length() >= startIndex) && (startIndex >= 0)) {
            try {
                return source.substring(startIndex);
            } catch (Exception e) {
                new StringBuilder().append("substring exception: ").append(e.getMessage());
                return EMPTY_STRING;
            }
        }
        return EMPTY_STRING;
    }

    public static String substringRange(StringBuilder source, int startIndex, int endIndex) {
        // endIndex may equal the length, and equal start and end yield ""; e.g. "abcd" with 1 and
        // 3 gives "bc".
        if ((TextUtils.isEmpty(source)) || (startIndex < 0) || (endIndex > source.length()) || (endIndex < startIndex)) {
            return EMPTY_STRING;
        }
        try {
            return source.substring(startIndex, endIndex);
        } catch (Exception e) {
            new StringBuilder().append("substring: ").append(e.getMessage());
            return EMPTY_STRING;
        }
    }
}
