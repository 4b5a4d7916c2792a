/*
 * Runs an action once, either when a lifecycle reaches a chosen event or when it is destroyed, by
 * registering as a listener on a LifecycleHelper. bind keeps one helper per LifecycleOwner in
 * SchedulerManager's map and always targets ON_DESTROY. The ran flag allows at most one run
 * however many matching events arrive, and ON_DESTROY always unregisters the listener.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.ixdevex.uplive.utils.scheduler.SchedulerManager;
import com.ixdevex.uplive.utils.scheduler.lifecycle.AndroidLifecycle;
import com.ixdevex.uplive.utils.scheduler.lifecycle.LifecycleHelper;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class LifecycleCallback implements LifecycleHelper.Listener {

    private final Runnable                action;
    private final Lifecycle.Event         event;
    private final LifecycleHelper lifecycle;

    /**
     * compareAndSet on this flag is the once-only gate, and it still holds when events arrive on
     * different threads.
     */
    private final AtomicBoolean           ran = new AtomicBoolean();


    public LifecycleCallback(Runnable action, Lifecycle.Event event, LifecycleHelper lifecycle) {
        this.action = action;
        this.event  = event;
        this.lifecycle = lifecycle;
        // With a null lifecycle, the callback gets no events unless onLifecycleEvent is called
        // directly.
        if (lifecycle != null) {
            lifecycle.addListener(this);
        }
    }


    /**
     * 构建LifecycleCallback，同一个LifecycleOwner共用一个生命周期对象；在ON_DESTROY时执行action
     * @param action action
     * @param lifecycleOwner lifecycleOwner
     * @return {@link LifecycleCallback}
     */
    public static synchronized LifecycleCallback bind(Runnable action,
                                                      LifecycleOwner lifecycleOwner) {
        // Because bind is synchronized, concurrent calls through it for the same owner find or
        // create one shared helper instead of two.
        Map<LifecycleOwner, LifecycleHelper> map = SchedulerManager.getInstance().getLifecycleMap();

        LifecycleHelper lifecycleHelper = map.get(lifecycleOwner);
        if (lifecycleHelper == null) {
            lifecycleHelper = AndroidLifecycle.create(lifecycleOwner);
            map.put(lifecycleOwner, lifecycleHelper);}

        return new LifecycleCallback(action, Lifecycle.Event.ON_DESTROY, lifecycleHelper);
    }


    /**
     * dispatch 分发Lifecycle生命周期，事件.
     *
     * @param event the Lifecycle &#064;NonNull Event
     */
    @Override
    public void onLifecycleEvent(@NonNull Lifecycle.Event event) {
        // ON_DESTROY and ON_ANY fire the action whatever event was chosen; with event ON_PAUSE, an
        // ON_DESTROY that arrives first still runs it, and a later ON_PAUSE does nothing.
        if ((this.event == event
                || event == Lifecycle.Event.ON_DESTROY
                || event == Lifecycle.Event.ON_ANY) && ran.compareAndSet(false, true)) {

            if (action != null) {
                action.run();
            }

        }
        // Detaching happens after the action, so a destroy always runs any pending action before
        // the listener is removed.
        if (event == Lifecycle.Event.ON_DESTROY)
            detach();
    }

    /**
     * 生命周期结束时，移除注册Lifecycle 事件
     */
    public void detach() {
        if (lifecycle != null) {
            lifecycle.removeListener(this);
        }
    }

}
