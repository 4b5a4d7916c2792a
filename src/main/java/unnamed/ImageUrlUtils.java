/*
 * Each of the eleven public methods passes its url and suffix unchanged to
 * ImageUrlUtil.appendSizeSuffix, so all of them give the same result for the same input, null or
 * empty included. A change to how the suffix is added belongs in that one method; editing a single
 * alias here would make its callers differ from the rest.
 */
package unnamed;

/** Same CDN size-suffix helpers as ImageUrlUtil, under the names some callers use. */
public final class ImageUrlUtils {
    /**
     * The private constructor means no instance can be created outside the class, so callers use
     * only the static methods.
     */
    private ImageUrlUtils() {
    }

    public static String getSizedUrl(String url, String suffix) {
        return ImageUrlUtil.appendSizeSuffix(url, suffix);
    }

    public static String resize(String url, String suffix) {
        return ImageUrlUtil.appendSizeSuffix(url, suffix);
    }

    public static String appendSuffix(String url, String suffix) {
        return ImageUrlUtil.appendSizeSuffix(url, suffix);
    }

    public static String appendSize(String url, String suffix) {
        return ImageUrlUtil.appendSizeSuffix(url, suffix);
    }

    public static String withSize(String url, String suffix) {
        return ImageUrlUtil.appendSizeSuffix(url, suffix);
    }

    public static String withSuffix(String url, String suffix) {
        return ImageUrlUtil.appendSizeSuffix(url, suffix);
    }

    public static String createTypeUrl(String url, String suffix) {
        return ImageUrlUtil.appendSizeSuffix(url, suffix);
    }

    public static String buildSizedUrl(String url, String suffix) {
        return ImageUrlUtil.appendSizeSuffix(url, suffix);
    }

    public static String appendImageSuffix(String url, String suffix) {
        return ImageUrlUtil.appendSizeSuffix(url, suffix);
    }

    public static String withSizeSuffix(String url, String suffix) {
        return ImageUrlUtil.appendSizeSuffix(url, suffix);
    }

    public static String buildSizeUrl(String url, String suffix) {
        return ImageUrlUtil.appendSizeSuffix(url, suffix);
    }
}
