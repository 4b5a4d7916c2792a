/*
 * Carries a log message text, optional format arguments and an optional throwable; the
 * one-argument constructor sets both extras to null.
 */
package unnamed;

public class LogMessage {

    /**
     * Built with a null message, so all three getters return null for it.
     */
    public static LogMessage EMPTY = new LogMessage(null);
    private String message;
    private Throwable throwable;
    private Object[] args;

    public LogMessage(String message) {
        this(message, null, null);
    }

    public Object[] getArgs() {
        return args;
    }

    public String getMessage() {
        return message;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public LogMessage(String message, Object[] args, Throwable throwable) {
        this.message = message;
        this.throwable = throwable;
        this.args = args;
    }

}
