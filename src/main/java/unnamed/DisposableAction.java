/*
 * Ties a close action to a registration. invoke runs the Runnable once and then closes, while
 * close on its own skips the Runnable. Both take the same lock, so closing twice does nothing and
 * a second invoke throws.
 */
package unnamed;

import java.io.Closeable;

public class DisposableAction implements Closeable
{

    private final Object lock = new Object();

    private bolts.d registration;

    private boolean closed;

    private Runnable onClose;

    public DisposableAction(bolts.d registration, Runnable onClose)
    {
        this.registration = registration;
        this.onClose = onClose;
    }

    /**
     * Check If an Instances is closed
     */
    private void checkNotClosed()
    {
        if (closed)
        {
            throw new IllegalStateException("Object already closed");
        }
    }

    /**
     * 执行关闭流程
     * 停止事件注册
     */
    public void invoke()
    {
        synchronized (lock)
        {
            checkNotClosed();
            onClose.run();
            close();
        }
    }

    @Override
    public void close()
    {
        synchronized (lock)
        {
            if (closed)
            {
                return;
            }
            closed = true;
            // Called only on the first close, before both references are dropped.
            registration.o(this);
            registration = null;
            onClose = null;
        }
    }
}
