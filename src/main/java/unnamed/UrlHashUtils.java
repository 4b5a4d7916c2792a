package unnamed;

import android.net.Uri;
import android.text.TextUtils;

/** The same url helpers under the names the player and live pages call (see UrlHasher). */
public final class UrlHashUtils {
    private UrlHashUtils() {
    }

    public static String hash(String url) {
        return UrlHasher.hash(url);
    }

    public static String normalizeUrl(String url) {
        return UrlHasher.convert(url);
    }

    public static String convertPlayUrl(String url) {
        return UrlHasher.convert(url);
    }

    /** The CDN of a play url, named by its host's main domain ("" when unknown). */
    public static String cdnType(String url) {
        if (TextUtils.isEmpty(url)) return "";
        String host = Uri.parse(url.trim()).getHost();
        if (host == null) return "";
        String[] parts = host.split("\\.");
        return parts.length >= 2 ? parts[parts.length - 2] : host;
    }
}
