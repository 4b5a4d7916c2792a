/*
 * Both methods forward to ActivityLauncher.start without extras: a non-activity context gets
 * FLAG_ACTIVITY_NEW_TASK, and null arguments do nothing.
 */
package unnamed;

import android.content.Context;

/** Opens an activity by class (see ActivityLauncher). */
public final class ActivityNavigator {
    private ActivityNavigator() {
    }

    public static void start(Context context, Class<?> target) {
        ActivityLauncher.start(context, target);
    }

    public static void startActivity(Context context, Class<?> target) {
        ActivityLauncher.start(context, target);
    }
}
