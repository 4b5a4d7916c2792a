/*
 * Static helpers that read the display metrics from the given context's resources.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenUtils {

    public static int getColumnCount(Context context, int itemSize) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Divides screen width by item size and rounds to the nearest whole number: 1080 px over
        // 300 gives 3.6, so 4 columns. A result of 0 is raised to 1.
        int count = Math.round(metrics.widthPixels / (float) itemSize);
        return count == 0 ? 1 : count;
    }

    /** The display's width in px. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** The display's height in px. */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
