// Stand-in for the Facebook SDK (sign-in, not rebuilt here): the SDK is never initialised here, so the app treats Facebook as unavailable.
package com.facebook;

public final class FacebookSdk {
    private static boolean autoInitEnabled;

    public static void setAutoInitEnabled(boolean enabled) {
        autoInitEnabled = enabled;
    }

    public static boolean isInitialized() {
        return false;
    }
}
