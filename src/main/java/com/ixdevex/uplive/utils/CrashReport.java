package com.ixdevex.uplive.utils;

import android.util.Log;

import unnamed.CrashReporter;

/**
 * Reports a caught exception: logged, and recorded by the crash reporter.
 */
public class CrashReport {
    public static void report(Throwable e) {
        if (e == null) return;
        Log.e("CrashReport", "caught", e);
        CrashReporter.INSTANCE.recordException2(e);
    }
}
