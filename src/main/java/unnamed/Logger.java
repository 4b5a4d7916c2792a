/*
 * Turns any mix of arguments into one logcat line through write, which every public level method
 * calls with its fixed priority. The enabled flag is shared by all callers and only gates
 * priorities below WARN, so VERBOSE, DEBUG and INFO output stops after setEnabled(false), while
 * WARN and ERROR still write. The many method names are aliases that differ only in the priority
 * they pass.
 */
package unnamed;

import android.util.Log;

/**
 * The app's log: every level takes (message), (tag, message[, more...]) or a Throwable anywhere in
 * the arguments, whose stack trace is appended. Debug and info lines are written only while
 * enabled; warnings and errors always.
 */
public final class Logger {
    /**
     * The tag used whenever the arguments don't supply one, for example a single message argument.
     */
    public static final String TAG = "UpLive";
    /**
     * Volatile so that a setEnabled call on one thread is seen by logging on other threads; it
     * starts out on.
     */
    private static volatile boolean enabled = true;

    private Logger() {
    }

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    static void write(int priority, Object... parts) {
        // Log.VERBOSE, DEBUG and INFO all rank below WARN, so they are dropped here while logging
        // is off.
        if (priority < Log.WARN && !enabled) return;
        String tag = TAG;
        int start = 0;
        // A String first argument becomes the tag only when at least one more argument follows, so
        // d("count", 5) logs "5" under tag "count", while d("count") logs "count" under TAG.
        if (parts != null && parts.length >= 2 && parts[0] instanceof String) {
            tag = (String) parts[0];
            start = 1;
        }
        StringBuilder sb = new StringBuilder();
        Throwable error = null;
        if (parts != null) {
            for (int i = start; i < parts.length; i++) {
                Object p = parts[i];
                // Only the first Throwable is taken out of the message text; any later Throwable
                // is appended as plain text by toString.
                if (p instanceof Throwable && error == null) {
                    error = (Throwable) p;
                    // When the Throwable is the first message argument, its toString leads the
                    // text. Elsewhere it is left out of the text and appears only through the
                    // trace, so e("Net", "failed", ex) gives "failed" and then the trace.
                    if (i == start) sb.append(error);
                    continue;
                }
                // Puts a single space between pieces; a null argument is appended as "null", and a
                // null array gives an empty message.
                if (sb.length() > 0) sb.append(' ');
                sb.append(p);
            }
        }
        // The stack trace goes on a new line after the message text; e(ex) alone therefore logs
        // ex.toString(), a newline, then the trace under TAG.
        if (error != null) sb.append('\n').append(Log.getStackTraceString(error));
        Log.println(priority, tag, sb.toString());
    }

    public static void d(Object... parts) {
        write(Log.DEBUG, parts);
    }

    public static void debug(Object... parts) {
        write(Log.DEBUG, parts);
    }

    public static void logDebug(Object... parts) {
        write(Log.DEBUG, parts);
    }

    public static void logd(Object... parts) {
        write(Log.DEBUG, parts);
    }

    /**
     * VERBOSE is the lowest priority, so trace and verbose are the first to be suppressed while
     * logging is off.
     */
    public static void trace(Object... parts) {
        write(Log.VERBOSE, parts);
    }

    public static void verbose(Object... parts) {
        write(Log.VERBOSE, parts);
    }

    public static void info(Object... parts) {
        write(Log.INFO, parts);
    }

    public static void i(Object... parts) {
        write(Log.INFO, parts);
    }

    public static void log(Object... parts) {
        write(Log.INFO, parts);
    }

    public static void logInfo(Object... parts) {
        write(Log.INFO, parts);
    }

    public static void logi(Object... parts) {
        write(Log.INFO, parts);
    }

    public static void print(Object... parts) {
        write(Log.INFO, parts);
    }

    public static void logWithTag(Object... parts) {
        write(Log.INFO, parts);
    }

    public static void logTagged(Object... parts) {
        write(Log.INFO, parts);
    }

    public static void event(Object... parts) {
        write(Log.INFO, parts);
    }

    public static void logEvent(Object... parts) {
        write(Log.INFO, parts);
    }

    public static void file(Object... parts) {
        write(Log.INFO, parts);
    }

    public static void logToFile(Object... parts) {
        write(Log.INFO, parts);
    }

    /**
     * WARN and the ERROR methods below still write when logging is disabled.
     */
    public static void w(Object... parts) {
        write(Log.WARN, parts);
    }

    public static void warn(Object... parts) {
        write(Log.WARN, parts);
    }

    public static void logWarn(Object... parts) {
        write(Log.WARN, parts);
    }

    public static void e(Object... parts) {
        write(Log.ERROR, parts);
    }

    public static void error(Object... parts) {
        write(Log.ERROR, parts);
    }

    public static void loge(Object... parts) {
        write(Log.ERROR, parts);
    }

    public static void logError(Object... parts) {
        write(Log.ERROR, parts);
    }

    public static void logException(Object... parts) {
        write(Log.ERROR, parts);
    }

    public static void exception(Object... parts) {
        write(Log.ERROR, parts);
    }

    public static void printException(Object... parts) {
        write(Log.ERROR, parts);
    }

    public static void printError(Object... parts) {
        write(Log.ERROR, parts);
    }

    public static void printStackTrace(Object... parts) {
        write(Log.ERROR, parts);
    }

    public static void logThrowable(Object... parts) {
        write(Log.ERROR, parts);
    }
}
