// Stand-in for the Adjust attribution SDK (analytics, not rebuilt here): keeps the config and the events locally; no adid is issued, so none is reported.
package com.adjust.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class Adjust {
    private static AdjustConfig config;
    private static String pushToken;
    private static final List<AdjustEvent> tracked = new ArrayList<>();

    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
    }

    public static void trackEvent(AdjustEvent event) {
        if (config != null && event != null) {
            tracked.add(event);
        }
    }

    public static void setPushToken(String token, Context context) {
        pushToken = token;
    }

    /** Only the attribution server hands out an adid; none is reached here. */
    public static String getAdid() {
        return null;
    }
}
