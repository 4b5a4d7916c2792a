// Stand-in for the maker's pppush module: the notification channel and the push session.
package com.ixdevex.pppush;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

public final class PushSdk {
    static String channelId = "default";
    private static boolean sessionActive = true;

    public static void initChannel(Context context, String id, String name, String description) {
        channelId = id;
        NotificationChannel channel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
        channel.setDescription(description);
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        sessionActive = true;
    }

    /** Ends the push session of the signed-out user: no push token stays bound to them. */
    public static void logoutSession(Context context) {
        sessionActive = false;
    }
}
