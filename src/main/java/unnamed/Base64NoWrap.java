package unnamed;

import android.util.Base64;

/** Base64 text of bytes (no line breaks), as the chat-room addresses are logged and stored. */
public final class Base64NoWrap {
    private Base64NoWrap() {
    }

    public static String encode(byte[] bytes) {
        return bytes == null ? "" : Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
