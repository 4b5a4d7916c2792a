package com.ixdevex.uplive.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Builds the app's popups: focusable, closed by a touch outside, transparent background;
 * buildPopWithAni also slides the popup in from the bottom.
 */
public final class PopupWindowUtils {

    private PopupWindowUtils() {
    }

    public static PopupWindow buildPop(View contentView, int width, int height) {
        PopupWindow pop = new PopupWindow(contentView, width, height, true);
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pop.setOutsideTouchable(true);
        pop.setTouchable(true);
        return pop;
    }

    public static PopupWindow buildPopWithAni(View contentView, int width, int height) {
        PopupWindow pop = buildPop(contentView, width, height);
        pop.setAnimationStyle(android.R.style.Animation_InputMethod);
        return pop;
    }
}
