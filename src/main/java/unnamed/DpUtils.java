package unnamed;

import android.content.Context;

/** dp to pixels for a context's screen. */
public final class DpUtils {
    private DpUtils() {
    }

    public static int dp2px(Context context, float dp) {
        return DisplayUtils.dp2px(context, dp);
    }
}
