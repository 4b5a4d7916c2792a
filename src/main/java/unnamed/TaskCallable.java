/*
 * A Callable whose call method declares no checked exceptions.
 */
package unnamed;

import java.util.concurrent.Callable;

public interface TaskCallable<T> extends Callable<T> {
  @Override
  T call();
}
