/*
 * Combines LiveListCallback with EventExecutorGroup2 and exposes another EventExecutorGroup2
 * through getDelegate.
 */
package unnamed;

public interface NestedHolder extends LiveListCallback, EventExecutorGroup2 {

    EventExecutorGroup2 getDelegate();
}
