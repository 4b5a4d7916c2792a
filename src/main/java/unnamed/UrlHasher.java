package unnamed;

import android.net.Uri;
import android.text.TextUtils;

/** Url helpers: cache names from urls (MD5), play-url normalizing, https upgrade. */
public final class UrlHasher {
    private UrlHasher() {
    }

    /** Cache file name of a url: its MD5. */
    public static String hash(String url) {
        return Md5Utils.md5(url);
    }

    /** The play url as the player keeps it: trimmed, null stays null. */
    public static String convert(String url) {
        return url == null ? null : url.trim();
    }

    /** The last path segment of the url, without its query. */
    public static String getNetFileName(String url) {
        if (TextUtils.isEmpty(url)) return "";
        String name = Uri.parse(url).getLastPathSegment();
        return name == null ? "" : name;
    }

    public static String http2https(String url) {
        if (url != null && url.startsWith("http://")) return "https://" + url.substring("http://".length());
        return url;
    }
}
