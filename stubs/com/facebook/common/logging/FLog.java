// Stand-in for Fresco's FLog (served as an AAR): the lowest level Fresco logs at.
package com.facebook.common.logging;

import android.util.Log;

public class FLog {
    public static final int VERBOSE = Log.VERBOSE, DEBUG = Log.DEBUG, INFO = Log.INFO, WARN = Log.WARN, ERROR = Log.ERROR, ASSERT = Log.ASSERT;
    private static int sMinimumLoggingLevel = WARN;

    public static void setMinimumLoggingLevel(int level) {
        sMinimumLoggingLevel = level;
    }

    public static void w(String tag, String msg, Throwable tr) {
        if (sMinimumLoggingLevel <= WARN) Log.w(tag, msg, tr);
    }
}
