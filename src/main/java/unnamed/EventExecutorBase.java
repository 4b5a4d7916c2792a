/*
 * Abstract executor type that requires subclasses' next() to return a NestedHolder.
 */
package unnamed;

public abstract class EventExecutorBase extends io.netty.util.concurrent.b implements EventExecutorGroup2 {
    @Override
    public abstract NestedHolder next();
}
