package com.ixdevex.pplive.stream.zego;

import android.util.Log;

/**
 * Logs stream events with their type to the stream log.
 */
public class ZegoLogger {
    public static void logEvent(int type, String event) {
        Log.i("ZegoStream", type + ": " + event);
    }
}
