package unnamed;

/** Hands work to the main thread (dialogs and toasts from network callbacks). */
public final class TaskDispatcher {
    private static final TaskDispatcher INSTANCE = new TaskDispatcher();

    private TaskDispatcher() {
    }

    public static TaskDispatcher getInstance() {
        return INSTANCE;
    }

    /** Runs the work on the main thread. */
    public void execute(Runnable runnable) {
        MainHandler.getInstance().post(runnable);
    }
}
