package unnamed;

/** Kinds of feed posts by their dynamic type. */
public final class FeedTypeUtils {
    private FeedTypeUtils() {
    }

    /** Video posts are dynamic types 1, 2 and 5 (the ones FeedVideoUtils.videoUrl plays). */
    public static boolean isVideo(int dynamicType) {
        return dynamicType == 1 || dynamicType == 2 || dynamicType == 5;
    }
}
