/*
 * Hashes either a UTF-8 encoded string or a file's bytes with MD5 and renders the 16-byte digest
 * as hex through hex. Any failure yields "" rather than an exception.
 */
package unnamed;

import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** MD5 as 32 lower-case hex digits, of a text or of a file. */
public final class Md5Utils {
    private Md5Utils() {
    }

    private static String hex(byte[] digest) {
        StringBuilder sb = new StringBuilder(digest.length * 2);
        // b & 0xff widens the signed byte to 0..255, so a byte of -1 prints as ff and each byte
        // always takes two digits.
        for (byte b : digest) sb.append(String.format("%02x", b & 0xff));
        return sb.toString();
    }

    public static String md5(String text) {
        if (text == null) return "";
        try {
            // UTF-8 is fixed so the same text hashes alike whatever the platform's default
            // charset.
            return hex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return "";
        }
    }

    /** The file's MD5, or "" when it can't be read. */
    public static String getFileMd5(String path) {
        if (path == null) return "";
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // The file is read in 8 KB chunks, so large files are never held in memory whole.
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) md.update(buf, 0, n);
            return hex(md.digest());
        } catch (Exception e) {
            // A missing or unreadable path gives "", whereas an empty file still gives the MD5 of
            // empty input.
            return "";
        }
    }
}
