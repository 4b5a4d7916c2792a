/*
 * Base for tasks bound to a Looper: subclasses implement init and quit, and isRunning reads the
 * running flag while holding the shared lock object.
 */
package unnamed;

import android.os.Looper;

public abstract class BackgroundLooperTask {

    public volatile boolean running = false;
    public byte[] lock = new byte[0];

    public final boolean isRunning() {
        synchronized (lock) {
            return running;
        }
    }

    public abstract void init(Looper looper);

    public abstract void quit();

}
