/*
 * Pool contract for LinkedNode-typed objects: acquire hands one out and release gives it back.
 */
package unnamed;

public interface ObjectPool<T extends LinkedNode<T>> {
  void release(T node);

  T acquire();
}
