/*
 * Executor that runs each task on a new thread made by the given factory and starts it at once,
 * with no pooling or queue.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadFactory;

public final class ThreadFactoryExecutor implements Executor {
   private final ThreadFactory threadFactory;

   public ThreadFactoryExecutor(ThreadFactory threadFactory) {
      // Rejects a null factory here rather than failing on the first execute.
      this.threadFactory = (ThreadFactory) Objects.requireNonNull(threadFactory, "threadFactory");
   }

   @Override
   public void execute(Runnable command) {
      this.threadFactory.newThread(command).start();
   }
}
