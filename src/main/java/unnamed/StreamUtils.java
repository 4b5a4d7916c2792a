/*
 * Stream helpers that accept null: closing that swallows IOException, and reading a whole
 * InputStream into bytes or a String.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamUtils {

    /**
     * A null stream is skipped and a close failure is swallowed; the OutputStream overload works
     * the same way.
     */
    public static void closeQuietly(InputStream inputStream) {
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static void closeQuietly(OutputStream outputStream) {
        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Reads in 8 KiB chunks (8 * 1024 = 8192 bytes) until read returns -1. The stream is closed
     * after the read, also when it fails; any IOException returns null.
     */
    public static byte[] readBytes(InputStream sInputStream) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buff = new byte[8 * 1024];
            int len;
            // read may return fewer bytes than the buffer holds, so only len bytes are copied per
            // pass; 10000 bytes could arrive as 8192 and then 1808.
            while ((len = sInputStream.read(buff)) != -1) {
                out.write(buff, 0, len);
            }
            sInputStream.close();
            return out.toByteArray();
        } catch (IOException ignored) {
            closeQuietly(sInputStream);
            return null;
        }
    }

    public static String readString(InputStream sInputStream) {
        byte[] bytes = readBytes(sInputStream);
        // new String uses the platform default charset; a null from readBytes, which signals an
        // IOException, comes back as null.
        return bytes == null ? null : new String(bytes);
    }

}
