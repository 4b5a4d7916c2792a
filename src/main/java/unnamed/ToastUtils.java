package unnamed;

import android.content.Context;
import android.widget.Toast;

/** Makes toasts on the application context (callers show them). */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(appContext(context), text, duration);
    }

    public static Toast makeText(Context context, int resId, int duration) {
        return Toast.makeText(appContext(context), resId, duration);
    }

    /** Shows the text at once; blank texts show nothing. */
    public static void show(Context context, CharSequence text) {
        if (context == null || text == null || text.length() == 0) return;
        makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    private static Context appContext(Context context) {
        return context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
