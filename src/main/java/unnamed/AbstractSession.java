/*
 * Provides a session base whose status checks always return false and whose lifecycle hooks do
 * nothing.
 */
package unnamed;

public abstract class AbstractSession extends BaseTransport implements SessionListener {

    @Override
    public boolean isAlive() {
        return false;
    }

    public boolean isReady() {
        return false;
    }

    @Override
    public void onSurfaceChanged(boolean onSurface) {
    }

    /**
     * start and stop are final, so subclasses cannot give them behaviour.
     */
    @Override
    public final synchronized void stop() {

    }

    @Override
    public final synchronized void start() {

    }

    public void onPause() {

    }

    public void onStop() {

    }
}
