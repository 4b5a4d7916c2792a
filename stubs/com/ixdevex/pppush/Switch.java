// Stand-in for the maker's pppush module: whether the user lets the app post notifications, refreshed when a screen comes to the front.
package com.ixdevex.pppush;

import android.app.NotificationManager;
import android.content.Context;

public final class Switch {
    private static boolean notificationsEnabled = true;

    public static void update(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationsEnabled = manager == null || manager.areNotificationsEnabled();
    }
}
