package unnamed;

import android.os.Build;

/** Whether screens draw under a transparent status bar (supported from Android 5). */
public class ImmersiveHelper {
    public static boolean enabled = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;

    public static boolean isEnabled() {
        return enabled;
    }
}
