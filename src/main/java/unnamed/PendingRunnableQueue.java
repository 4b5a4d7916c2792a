/*
 * Runs a callback at once if the queue is ready, and otherwise stores it in pendingTasks. Both
 * happen under one lock, so adding a callback and checking ready do not interleave.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class PendingRunnableQueue extends RunnableQueue {
    public final List<Runnable> pendingTasks = new ArrayList<>();
    public final Object lock = new Object();
    public boolean ready = false;

    @Override
    public final boolean isRunning(){
        return this.ready;
    }

    @Override
    public final RunnableQueue withCallback(Runnable runnable) {
        // Callbacks run inside the lock, so a callback that blocks holds up other callers of
        // withCallback.
        synchronized(this.lock) {
            if(this.ready){
                runnable.run();
            }
            else{
                this.pendingTasks.add(runnable);
            }
            return this;
        }
    }

}
