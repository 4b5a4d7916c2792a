package com.ixdevex.uplive.widget.keyboardheight;

import android.content.Context;

/**
 * Measures for the keyboard-height logic: a height equal to the status bar is not a keyboard.
 */
public final class KeyboardHeightProvider {

    private KeyboardHeightProvider() {
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
