package unnamed;

/** Screen width and dp conversion for the animation drawables (the same figures as DisplayUtils). */
public final class DisplayUtil {
    public static Integer screenWidth = DisplayUtils.screenWidth;

    private DisplayUtil() {
    }

    public static int dp2px(float dp) {
        return DisplayUtils.dp(dp);
    }

    public static float dip2px(float dp) {
        return DisplayUtils.dp(dp);
    }
}
