/*
 * Creates the app's notification channel once, with high importance and texts from resources, so
 * notifications posted under CHANNEL_ID have a channel to use.
 */
package com.ixdevex.uplive.common;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.aig.ludoup.R;

/**
 * Makes the app's notification channel (from Android 8) before a notification is posted.
 */
public class NotificationChannelHelper {
    public static final String CHANNEL_ID = "com.aig.ludoup";

    public static void ensureChannel(Context context) {
        // Older Android versions have no channels, so nothing is needed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // An existing channel is left alone, which makes repeated calls cheap.
        if (nm == null || nm.getNotificationChannel(CHANNEL_ID) != null) return;
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, context.getString(R.string.channelName),
                NotificationManager.IMPORTANCE_HIGH);
        channel.setDescription(context.getString(R.string.channelDes));
        nm.createNotificationChannel(channel);
    }
}
