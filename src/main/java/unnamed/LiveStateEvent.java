/*
 * Carries a single isStart flag, false unless the sender sets it.
 */
package unnamed;


public class LiveStateEvent {
    public boolean isStart;
}
