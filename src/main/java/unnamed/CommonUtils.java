package unnamed;

import android.content.Context;
import android.widget.Toast;

import java.util.Collection;

/** Small helpers: emptiness, screen size, text cut-off and a plain message toast. */
public final class CommonUtils {
    private CommonUtils() {
    }

    public static boolean isEmpty(Object value) {
        return EmptyChecks.isEmpty(value);
    }

    public static boolean isNotEmpty(Object value) {
        return !EmptyChecks.isEmpty(value);
    }

    public static int getScreenWidth(Context context) {
        return CollectionUtils2.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return CollectionUtils2.getScreenHeight(context);
    }

    /** The text cut to max characters with "..." added when it was longer. */
    public static String ellipsize(String text, int max) {
        return CollectionUtils2.truncate(text, max, true);
    }

    public static void showMessage(Context context, String message) {
        if (context != null && message != null) Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
