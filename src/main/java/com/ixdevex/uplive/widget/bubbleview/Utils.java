package com.ixdevex.uplive.widget.bubbleview;

import android.content.res.Resources;

/**
 * Unit helpers of the bubble views.
 */
public final class Utils {

    private Utils() {
    }

    public static int dp2px(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
