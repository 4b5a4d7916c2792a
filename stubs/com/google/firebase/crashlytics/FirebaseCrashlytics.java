// Stand-in for Firebase Crashlytics (not rebuilt here): recorded exceptions go to the log.
package com.google.firebase.crashlytics;

import android.util.Log;

public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
    /**
     * The flag starts false, so recordException logs nothing until
     * setCrashlyticsCollectionEnabled(true) is called, whereas Crashlytics collects by default
     * unless the app turns collection off.
     */
    private boolean enabled;
    private String userId;

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void recordException(Throwable throwable) {
        if (enabled) {
            Log.w("Crashlytics", "user " + userId, throwable);
        }
    }
}
