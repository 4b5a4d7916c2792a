/*
 * Static wrappers over android.util.Log that always pass the fixed tag, so callers give only the
 * message, throwable or level and get Log's return value back.
 */
package unnamed;

import android.util.Log;

/**
 * Log helpers using the "greenDAO" tag.
 */
public class GreenDaoLog {
    private static final String TAG = "greenDAO";

    /**
     * Same level values as android.util.Log, for use with isLoggable and println.
     */
    public static final int VERBOSE = Log.VERBOSE;
    public static final int DEBUG = Log.DEBUG;
    public static final int INFO = Log.INFO;
    public static final int WARN = Log.WARN;
    public static final int ERROR = Log.ERROR;
    public static final int ASSERT = Log.ASSERT;

    public static int debug(String message) {
        return Log.d(TAG, message);
    }

    public static int debug(String message, Throwable th) {
        return Log.d(TAG, message, th);
    }

    public static int warn(String message) {
        return Log.w(TAG, message);
    }

    public static int error(String message, Throwable th) {
        return Log.e(TAG, message, th);
    }

    /**
     * Returns the throwable's stack trace as text and writes nothing to the log.
     */
    public static String stackTraceOf(Throwable th) {
        return Log.getStackTraceString(th);
    }

    public static int info(String message) {
        return Log.i(TAG, message);
    }

    public static int info(String message, Throwable th) {
        return Log.i(TAG, message, th);
    }

    /**
     * Answers for the greenDAO tag only, as Log.isLoggable decides for that tag and level.
     */
    public static boolean isLoggable(int level) {
        return Log.isLoggable(TAG, level);
    }

    public static int println(int level, String message) {
        return Log.println(level, TAG, message);
    }

    public static int verbose(String message) {
        return Log.v(TAG, message);
    }

    public static int verbose(String message, Throwable th) {
        return Log.v(TAG, message, th);
    }

    /**
     * Does exactly what warn(String) does: a warning-level entry under the same tag.
     */
    public static int warn2(String message) {
        return Log.w(TAG, message);
    }

    public static int warn(String message, Throwable th) {
        return Log.w(TAG, message, th);
    }

    public static int warn(Throwable th) {
        return Log.w(TAG, th);
    }
}
