package com.ixdevex.uplive.utils;

import com.ixdevex.uplive.common.AppConfig2;

/** Whether the app is in the background. */
public class AppForegroundHelper {
    public static boolean isBackGround() {
        return !AppConfig2.isAppInForeground();
    }
}
