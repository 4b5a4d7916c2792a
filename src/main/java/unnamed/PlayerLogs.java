package unnamed;

/** The video player's log: lines and errors go to the logger the app set, or nowhere before that. */
public final class PlayerLogs {
    private static volatile PlayerLogger logger;

    private PlayerLogs() {
    }

    public static void setLogger(PlayerLogger playerLogger) {
        logger = playerLogger;
    }

    public static void log(String log) {
        PlayerLogger l = logger;
        if (l != null) {
            l.log(log);
        }
    }

    public static void log(String tag, String log) {
        PlayerLogger l = logger;
        if (l != null) {
            l.log(tag, log);
        }
    }

    public static void log(Throwable log) {
        PlayerLogger l = logger;
        if (l != null) {
            l.log(log);
        }
    }
}
