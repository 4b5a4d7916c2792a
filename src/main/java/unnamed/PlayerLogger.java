package unnamed;

/** Where the video player writes its log lines and errors (set with PlayerLogs.setLogger). */
public interface PlayerLogger {
    void log(String log);

    void log(String tag, String log);

    void log(Throwable log);
}
