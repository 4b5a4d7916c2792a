// Stand-in for the maker's ppdeviceid module (event tracking SDK): keeps the config values the app hands it.
package com.ixdevex.ppdeviceid.main;

import java.util.HashMap;
import java.util.Map;

public final class PPEvent {
    private static final Map<String, Object> configInfo = new HashMap<>();

    public static synchronized void updateConfigInfoAfter(Map<String, Object> info) {
        if (info != null) {
            configInfo.putAll(info);
        }
    }
}
