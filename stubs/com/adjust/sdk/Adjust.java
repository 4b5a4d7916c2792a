// Stand-in for the Adjust attribution SDK (analytics, not rebuilt here): keeps the config and the events locally; no adid is issued, so none is reported.
package com.adjust.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Adjust {
    private static AdjustConfig config;
    private static String pushToken;
    private static final List<AdjustEvent> tracked = new ArrayList<>();
    private static final Map<String, String> sessionCallbackParameters = new HashMap<>();

    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
    }

    public static void trackEvent(AdjustEvent event) {
        if (config != null && event != null) {
            tracked.add(event);
        }
    }

    public static void addSessionCallbackParameter(String key, String value) {
        sessionCallbackParameters.put(key, value);
    }

    public static void setPushToken(String token, Context context) {
        pushToken = token;
    }

    /** Only the attribution server hands out an adid; none is reached here. */
    public static String getAdid() {
        return null;
    }
}
