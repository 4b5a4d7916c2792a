package com.ixdevex.uplive.common;

/** The build environment. */
public class AppEnv {
    public static boolean isDebug() {
        return AppConfig2.isDebugMode();
    }

    /** The "check for updates" entry is hidden where the store updates the app (Google Play). */
    public static boolean isUpdateHidden() {
        return AppConfig2.isGooglePlayChannel();
    }
}
