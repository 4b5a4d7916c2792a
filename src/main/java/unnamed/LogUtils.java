/*
 * Forwards each call to the Logger method of the same name: d and debug write at DEBUG, log and
 * logWithTag at INFO, and printException and logException at ERROR, so only the last two still
 * write while Logger is disabled.
 */
package unnamed;

/** Log shortcuts of some callers; each goes to Logger. */
public final class LogUtils {
    private LogUtils() {
    }

    public static void d(Object... parts) {
        Logger.d(parts);
    }

    public static void debug(Object... parts) {
        Logger.debug(parts);
    }

    public static void log(Object... parts) {
        Logger.log(parts);
    }

    public static void logWithTag(Object... parts) {
        Logger.logWithTag(parts);
    }

    public static void printException(Object... parts) {
        Logger.printException(parts);
    }

    public static void logException(Object... parts) {
        Logger.logException(parts);
    }
}
