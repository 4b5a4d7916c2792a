package com.ixdevex.uplive.utils;

import com.ixdevex.uplive.common.BuildVariant;

/** Whether the app is in the background. */
public class AppForegroundHelper {
    public static boolean isBackGround() {
        return !BuildVariant.isAppInForeground();
    }
}
