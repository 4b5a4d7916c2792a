/*
 * Makes toasts on the application context and reduces any duration to one of the two Toast
 * constants before Toast sees it.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

/**
 * Builds toasts for the caller to show. The duration is Toast.LENGTH_SHORT/LONG, or milliseconds
 * (values above 1): 3500 ms and more make a long toast.
 */
public final class ToastHelper {
    private ToastHelper() {
    }

    private static int duration(int duration) {
        // Toast.LENGTH_SHORT is 0 and LENGTH_LONG is 1, so those values, and any negative value,
        // pass through unchanged.
        if (duration <= Toast.LENGTH_LONG) return duration;
        // 2000 gives a short toast, while 3500 or 5000 gives a long one.
        return duration >= 3500 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
    }

    private static Context app(Context context) {
        return context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(app(context), text, duration(duration));
    }

    public static Toast makeText(Context context, int resId, int duration) {
        // The text is resolved on the caller's context, and the toast is built on the application
        // context.
        return Toast.makeText(app(context), context.getString(resId), duration(duration));
    }

    public static Toast makeTextFromString(Context context, CharSequence text, int duration) {
        return makeText(context, text, duration);
    }

    public static Toast makeToast(Context context, CharSequence text, int duration) {
        return makeText(context, text, duration);
    }
}
