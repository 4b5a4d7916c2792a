package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** The one Handler on the main thread: work posted to it touches views. */
public final class MainHandler extends Handler {
    private static volatile MainHandler instance;

    private MainHandler() {
        super(Looper.getMainLooper());
    }

    public static MainHandler getInstance() {
        if (instance == null) {
            synchronized (MainHandler.class) {
                if (instance == null) {
                    instance = new MainHandler();
                }
            }
        }
        return instance;
    }

    /** Posts work for an activity's views: it is dropped if that activity has finished by then (null: always runs). */
    public boolean postWithActivity(Activity activity, Runnable runnable) {
        return post(() -> {
            if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
                return;
            }
            runnable.run();
        });
    }
}
