package unnamed;

import android.content.Context;
import android.widget.Toast;

/** Shows short texts as toasts. */
public final class ToastUtils {
    private ToastUtils() {
    }

    /** Shows the text at once; blank texts show nothing. */
    public static void makeText(Context context, CharSequence text, int duration) {
        if (context == null || text == null || text.length() == 0) return;
        Toast.makeText(context.getApplicationContext() != null ? context.getApplicationContext() : context, text, duration).show();
    }

    public static void show(Context context, CharSequence text) {
        makeText(context, text, Toast.LENGTH_SHORT);
    }
}
