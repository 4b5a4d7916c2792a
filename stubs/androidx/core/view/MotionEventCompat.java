// Stand-in for androidx.core:core MotionEventCompat (an AAR): the framework call behind it.
package androidx.core.view;

import android.view.MotionEvent;

public final class MotionEventCompat {
    private MotionEventCompat() {
    }

    public static int getActionMasked(MotionEvent event) {
        return event.getActionMasked();
    }
}
