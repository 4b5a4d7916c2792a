/*
 * Wraps Android Base64 with flag 0 (DEFAULT), building Strings from bytes in the platform charset.
 */
package unnamed;

import android.util.Base64;

public class Base64Util {
    public static String decodeBase64(byte[] data) {
        return new String(Base64.decode(data,0));
    }
    public static String encodeBase64(byte[] data) {
        return new String(Base64.encode(data,0));
    }
}
