/*
 * Null and zero-length text count as empty; whitespace-only text does not.
 */
package com.ixdevex.uplive.common;

/** Text checks. */
public class TextHelper {
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
