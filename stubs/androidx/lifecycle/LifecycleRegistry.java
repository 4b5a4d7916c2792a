// Stand-in for androidx.lifecycle:lifecycle-runtime LifecycleRegistry (an AAR): moves its observers through the lifecycle states.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class LifecycleRegistry extends Lifecycle {
    private final Map<LifecycleObserver, Entry> observers = new LinkedHashMap<>();
    private final LifecycleOwner owner;
    private State state = State.INITIALIZED;

    private static final class Entry {
        State state;
        final LifecycleEventObserver observer;

        Entry(LifecycleObserver o, State s) {
            observer = Lifecycling.lifecycleEventObserver(o);
            state = s;
        }
    }

    public LifecycleRegistry(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        // No main-thread check is made here, unlike androidx, which throws IllegalStateException
        // when addObserver is called off the main thread.
        if (observers.containsKey(observer)) return;
        Entry e = new Entry(observer, state == State.DESTROYED ? State.DESTROYED : State.INITIALIZED);
        observers.put(observer, e);
        moveTo(e, observer, state);
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        observers.remove(observer);
    }

    @Override
    public State getCurrentState() {
        return state;
    }

    public void handleLifecycleEvent(Event event) {
        setCurrentState(event.getTargetState());
    }

    public void setCurrentState(State next) {
        if (state == next) return;
        state = next;
        for (Map.Entry<LifecycleObserver, Entry> e : new ArrayList<>(observers.entrySet())) {
            if (observers.get(e.getKey()) == e.getValue()) moveTo(e.getValue(), e.getKey(), next);
        }
    }

    private void moveTo(Entry e, LifecycleObserver key, State target) {
        while (e.state != target && observers.get(key) == e) {
            Event event = e.state.compareTo(target) < 0 ? Event.upFrom(e.state) : Event.downFrom(e.state);
            if (event == null) return;
            e.state = event.getTargetState();
            e.observer.onStateChanged(owner, event);
        }
    }
}
