package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** Event-logging entry points of the screens; each hands the event to AnalyticsTracker. */
public final class Analytics {
    private Analytics() {
    }

    public static void trackEvent(String name) {
        AnalyticsTracker.trackEvent(name);
    }

    /** Logs the name with its values as parameters key_1, key_2, ... */
    public static void trackEvent(String name, Object... values) {
        AnalyticsTracker.onEventHappenType(new RequestConfig(AnalyticsTracker.appContext, name, keys(values)));
    }

    public static void trackEventWithParams(String name, Object... values) {
        trackEvent(name, values);
    }

    public static void onEvent(String name) {
        AnalyticsTracker.onEvent(name);
    }

    /** Logs the event with its parameters. */
    public static void onEvent(String name, java.util.Map<String, String> params) {
        AnalyticsTracker.onEventHappenType(new RequestConfig(AnalyticsTracker.appContext, name, params));
    }

    public static void logEvent(String name) {
        AnalyticsTracker.trackEvent(name);
    }

    /** Logs the event with the value as its parameter. */
    public static void logEvent(String name, int value) {
        logEventValue(name, String.valueOf(value));
    }

    /** Logs the event with up to six values (key_1..key_6); values left null are not sent. */
    public static void logEvent(String name, Object... values) {
        report(name, values);
    }

    public static void logEvent(Context context, String name) {
        AnalyticsTracker.trackEvent(name);
    }

    public static void track(String name) {
        AnalyticsTracker.trackEvent(name);
    }

    public static void report(String name, Object... values) {
        if (values.length == 0 || keys(values).isEmpty()) AnalyticsTracker.trackEvent(name);
        else trackEvent(name, values);
    }

    public static void logEventValue(String name, String value) {
        AnalyticsTracker.trackEventWithKey1(name, value);
    }

    public static void trackCountryEvent(Context context, String name) {
        AnalyticsTracker.trackCountryEvent(context, name);
    }

    public static void onEventHappenCount(RequestConfig event) {
        AnalyticsTracker.onEventHappenCount(event);
    }

    /** A stream (push or pull) event with its stream id, url and room facts. */
    public static void reportStreamLog(String name, String streamId, String streamUrl, Object roomType, String country, Object roomId, Object anchorId) {
        trackEvent(name, streamId, streamUrl, roomType, country, roomId, anchorId);
    }

    public static void onLiveWatchTimeReached() {
        AnalyticsTracker.trackEvent("live_watch_time_reached");
    }

    public static void onAdjustEndGameEvent() {
        AnalyticsTracker.onAdjustEndGameEvent();
    }

    private static Map<String, String> keys(Object[] values) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) map.put("key_" + (i + 1), String.valueOf(values[i]));
        }
        return map;
    }
}
