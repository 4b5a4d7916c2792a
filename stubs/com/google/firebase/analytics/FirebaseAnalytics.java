// Stand-in for Firebase Analytics (not rebuilt here): keeps logged events locally.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    private final List<String> events = new ArrayList<>();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /**
     * The params bundle is ignored here and only the event name is kept, whereas Firebase
     * Analytics logs the parameters with the event.
     */
    public void logEvent(String name, Bundle params) {
        events.add(name);
    }
}
