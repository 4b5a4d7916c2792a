/*
 * Base observer that owns its upstream Disposable plus any extra resources passed to add.
 * onSubscribe accepts only the first upstream and then calls onStart, and dispose disposes the
 * upstream and then the added resources.
 */
package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.functions.ObjectHelper;

import java.util.concurrent.atomic.AtomicReference;

public abstract class ResourceSubscriber<T> implements Observer<T>, Disposable {

    private final AtomicReference<Disposable> upstream = new AtomicReference<Disposable>();
    private final DisposableList resources = new DisposableList();

    public final void add(@NonNullParam Disposable resource) {
        ObjectHelper.requireNonNull(resource, "resource is null");
        resources.add(resource);
    }

    /** Called once the upstream has been set. */
        public void onStart() {

    }

    @Override
    public final void dispose() {
        // Resources are disposed only when this call is the one that disposed upstream, so
        // repeated dispose calls do not repeat the work.
        if (DisposableHelper.dispose(upstream)) {
            resources.dispose();
        }
    }

    @Override
    public final boolean isDisposed() {
        return DisposableHelper.isDisposed(upstream.get());
    }


    @Override
    public final void onSubscribe(Disposable subscription) {
        // setOnce keeps only the first upstream, so onStart runs at most once.
        if (SubscribeOnceHelper.setOnce(upstream, subscription, getClass())) {
            onStart();
        }
    }

}
