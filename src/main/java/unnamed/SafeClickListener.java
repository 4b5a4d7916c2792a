package unnamed;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that drops repeated clicks: a click within MIN_INTERVAL ms of the last one it let through
 * is ignored, so a double tap can't open a page or send a request twice.
 */
public abstract class SafeClickListener implements View.OnClickListener {
    public static final long MIN_INTERVAL = 500L;
    private long lastClickTime;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_INTERVAL) return;
        lastClickTime = now;
        onClicked(v);
    }

    /** The click that got through; subclasses override it (and may call this one, which does nothing). */
    public void onClicked(View v) {
    }
}
