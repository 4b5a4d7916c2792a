package com.ixdevex.uplive.common;

/** The build environment. */
public class AppEnv {
    public static boolean isDebug() {
        return BuildVariant.isDebugMode();
    }

    /** The "check for updates" entry is hidden where the store updates the app (Google Play). */
    public static boolean isUpdateHidden() {
        return BuildVariant.isGooglePlayChannel();
    }
}
