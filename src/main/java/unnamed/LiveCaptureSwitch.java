/*
 * Carries one start flag, false unless set, read through isStart().
 */
package unnamed;


public class LiveCaptureSwitch {
    public boolean start;

    public boolean isStart() {
        return start;
    }
}
