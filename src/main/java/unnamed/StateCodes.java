/*
 * State constants, with none as -1 and ready, running and finished as 1 to 3.
 */
package unnamed;

public class StateCodes {

    public static final int STATE_NONE = -1;
    public static final int STATE_READY = 1;
    public static final int STATE_RUNNING = 2;
    public static final int STATE_FINISHED = 3;
}
