/*
 * Converts dp and sp values to pixels using the display metrics of the given context, or the
 * system's metrics when the context is null. dp2px and its two aliases round to the nearest whole
 * pixel, while dipToPx keeps the fraction for callers that need a float.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

/** dp and sp to pixels with the context's (or the system's) display metrics. */
public final class DensityUtil {
    private DensityUtil() {
    }

    private static float density(Context context) {
        return (context != null ? context.getResources() : Resources.getSystem()).getDisplayMetrics().density;
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 3 dp at density 2.625 is
        // 7.875, plus 0.5 is 8.375, and the cast gives 8.
        return (int) (dp * density(context) + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static float dipToPx(Context context, float dp) {
        return dp * density(context);
    }

    public static int sp2px(Context context, float sp) {
        Resources res = context != null ? context.getResources() : Resources.getSystem();
        // applyDimension with COMPLEX_UNIT_SP also applies the user's font scale, so sp sizes
        // follow the system text-size setting; the same 0.5 rounding is then used.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, res.getDisplayMetrics()) + 0.5f);
    }
}
