/*
 * Null maps to empty in both directions: a null string gives ByteString.EMPTY, and a null
 * ByteString gives an empty string.
 */
package com.ixdevex.uplive.utils;

import com.google.protobuf.ByteString;

/** Text to protobuf bytes and back (UTF-8). */
public class ByteStringUtils {
    public static ByteString stringToByteString(String text) {
        return text == null ? ByteString.EMPTY : ByteString.copyFromUtf8(text);
    }

    public static String byteStringToString(ByteString bytes) {
        return bytes == null ? "" : bytes.toStringUtf8();
    }
}
