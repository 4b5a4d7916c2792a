package unnamed;

import android.content.Context;

/** dp to pixels (as a float, e.g. for corner radii) for a context's screen. */
public final class DensityUtils {
    private DensityUtils() {
    }

    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
