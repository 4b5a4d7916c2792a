package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;

/** The app's status-bar notifications: clearing them, and remembering the ones the user swiped away. */
public final class NotificationHelper {
    private static NotificationHelper instance;
    private final Context context;

    private NotificationHelper(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized NotificationHelper getInstance(Context context) {
        if (instance == null) instance = new NotificationHelper(context);
        return instance;
    }

    public static NotificationHelper from(Context context) {
        return getInstance(context);
    }

    private NotificationManager manager() {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Removes all of the app's notifications (e.g. when a chat opens or the user signs out). */
    public void clear() {
        NotificationManager nm = manager();
        if (nm != null) nm.cancelAll();
    }

    public void clearAll() {
        clear();
    }

    /** Counts a notification the user deleted and keeps when the last one was. */
    public void onNotificationDeleted(long timestamp) {
        SharedPreferences sp = context.getSharedPreferences("notification_helper", Context.MODE_PRIVATE);
        sp.edit().putInt("deletedCount", sp.getInt("deletedCount", 0) + 1).putLong("lastDeletedTime", timestamp).apply();
    }
}
