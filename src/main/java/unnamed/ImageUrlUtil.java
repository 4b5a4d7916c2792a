package unnamed;

import android.text.TextUtils;

/**
 * Image urls of the CDN: a size suffix such as "_80_80" after the file name asks the CDN for a
 * thumbnail. Only http(s) urls get it; empty, local and resource urls, and urls that already end
 * with a size suffix, are returned as they are.
 */
public final class ImageUrlUtil {
    private ImageUrlUtil() {
    }

    public static String appendSizeSuffix(String url, String suffix) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(suffix) || !url.startsWith("http")) return url;
        if (url.matches(".*_\\d+_\\d+$")) return url;
        int q = url.indexOf('?');
        return q < 0 ? url + suffix : url.substring(0, q) + suffix + url.substring(q);
    }

    /** A stored path without scheme is an https url; full urls are kept. */
    public static String toFullUrl(String url) {
        if (TextUtils.isEmpty(url) || url.contains("://")) return url;
        return url.startsWith("//") ? "https:" + url : "https://" + url;
    }

    public static String getSizedUrl(String url, String suffix) {
        return appendSizeSuffix(url, suffix);
    }

    public static String withSize(String url, String suffix) {
        return appendSizeSuffix(url, suffix);
    }

    public static String appendSuffix(String url, String suffix) {
        return appendSizeSuffix(url, suffix);
    }

    public static String appendSize(String url, String suffix) {
        return appendSizeSuffix(url, suffix);
    }

    public static String getResizedUrl(String url, String suffix) {
        return appendSizeSuffix(url, suffix);
    }

    public static String buildUrl(String url, String suffix) {
        return appendSizeSuffix(url, suffix);
    }

    public static String getThumbnailUrl(String url, String suffix) {
        return appendSizeSuffix(url, suffix);
    }

    public static String resize(String url, String suffix) {
        return appendSizeSuffix(url, suffix);
    }

    public static String withSizeSuffix(String url, String suffix) {
        return appendSizeSuffix(url, suffix);
    }

    public static String buildSizedUrl(String url, String suffix) {
        return appendSizeSuffix(url, suffix);
    }

    public static String addSizeSuffix(String url, String suffix) {
        return appendSizeSuffix(url, suffix);
    }

    public static String withSuffix(String url, String suffix) {
        return appendSizeSuffix(url, suffix);
    }

    public static String sizedUrl(String url, String suffix) {
        return appendSizeSuffix(url, suffix);
    }

    public static String sized(String url, String suffix) {
        return appendSizeSuffix(url, suffix);
    }

    public static String createTypeUrl(String url, String suffix) {
        return appendSizeSuffix(url, suffix);
    }
}
