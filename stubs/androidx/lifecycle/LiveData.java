// Stand-in for androidx.lifecycle:lifecycle-livedata-core LiveData (an AAR): a value that notifies its observers while their owner is started.
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class LiveData<T> {
    private static final Object NOT_SET = new Object();
    private final Map<Observer<? super T>, Binding> observers = new LinkedHashMap<>();
    private Object data = NOT_SET;
    private int version = -1;

    private final class Binding implements LifecycleEventObserver {
        final LifecycleOwner owner;
        final Observer<? super T> observer;
        int lastVersion = -1;

        Binding(LifecycleOwner owner, Observer<? super T> observer) {
            this.owner = owner;
            this.observer = observer;
        }

        boolean active() {
            return owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                observers.remove(observer);
                owner.getLifecycle().removeObserver(this);
            } else {
                deliver(this);
            }
        }
    }

    public LiveData() {
    }

    public LiveData(T value) {
        data = value;
        version = 0;
    }

    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        // A second observe with the same observer is ignored whatever its owner, unlike androidx,
        // which throws IllegalArgumentException when the owners differ.
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED || observers.containsKey(observer)) return;
        Binding b = new Binding(owner, observer);
        observers.put(observer, b);
        owner.getLifecycle().addObserver(b);
    }

    public void removeObservers(LifecycleOwner owner) {
        for (Binding b : new ArrayList<>(observers.values())) {
            if (b.owner != owner) continue;
            observers.remove(b.observer);
            owner.getLifecycle().removeObserver(b);
        }
    }

    @SuppressWarnings("unchecked")
    private void deliver(Binding b) {
        if (!b.active() || b.lastVersion >= version || data == NOT_SET) return;
        b.lastVersion = version;
        b.observer.onChanged((T) data);
    }

    protected void setValue(T value) {
        data = value;
        version++;
        for (Binding b : new ArrayList<>(observers.values())) deliver(b);
    }

    protected void postValue(T value) {
        // Each post runs its own setValue, unlike androidx, which coalesces posts made before the
        // main thread runs them and delivers only the last value.
        new Handler(Looper.getMainLooper()).post(() -> setValue(value));
    }

    @SuppressWarnings("unchecked")
    public T getValue() {
        return data == NOT_SET ? null : (T) data;
    }
}
