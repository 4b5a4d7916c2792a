package unnamed;

/**
 * A higher value means more severe. Filter with >=, e.g. threshold INFO (20) admits INFO, WARN and
 * ERROR.
 */
public class LogLevels {
    /**
     * The TRACE Level designates finer-grained informational events than the DEBUG.
     */
    public static final int TRACE = 0;

    /**
     * The DEBUG Level designates fine-grained informational events that are most useful to debug an application.
     */
    public static final int DEBUG = 10;

    /**
     * The INFO level designates informational messages that highlight the progress of the application at coarse-grained level.
     */
    public static final int INFO = 20;

    /**
     * The WARN level designates potentially harmful situations.
     */
    public static final int WARN = 30;

    /**
     * The ERROR level designates error events that might still allow the application to continue running.
     */
    public static final int ERROR = 40;


    public static final String SUBSTITUTE_LOGGER_NAME = "NA/SubstituteLogger";
}
