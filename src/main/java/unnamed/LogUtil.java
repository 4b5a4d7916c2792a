/*
 * Forwards each call unchanged to the Logger method of the same name, so the tag, level and
 * throwable handling all follow Logger.write.
 */
package unnamed;

import android.util.Log;

/** Log shortcuts of some callers; each goes to Logger. */
public final class LogUtil {
    private LogUtil() {
    }

    public static void debug(Object... parts) {
        Logger.debug(parts);
    }

    public static void d(Object... parts) {
        Logger.d(parts);
    }

    public static void error(Object... parts) {
        Logger.error(parts);
    }

    public static void logError(Object... parts) {
        Logger.logError(parts);
    }

    public static void exception(Object... parts) {
        Logger.exception(parts);
    }

    /**
     * Unlike the other methods here, this one writes nothing to the log; it only returns the trace
     * text as Android's Log formats it.
     */
    public static String getStackTrace(Throwable t) {
        return Log.getStackTraceString(t);
    }
}
