package com.ixdevex.uplive.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixdevex.uplive.main.upload.ClientReporter;

import unnamed.NotificationHelper;

/**
 * Told when the user swipes away a push notification; records it (event "action_push_delete"
 * with the notification id) so swipes can be told apart from taps, and counts it as deleted
 * (NotificationHelper), as a tap on it does.
 */
public class NotificationDeleteReceiver extends BroadcastReceiver {

    public static final String ACTION_DELETE = "com.ixdevex.uplive.push.NOTIFICATION_DELETE";
    public static final String EXTRA_NOTIFICATION_ID = "notification_id";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !ACTION_DELETE.equals(intent.getAction())) {
            return;
        }
        long id = intent.getLongExtra(EXTRA_NOTIFICATION_ID, 0L);
        ClientReporter.reportEventWithParam("action_push_delete", "id", String.valueOf(id));
        if (id != 0L) {
            NotificationHelper.getInstance(context).onNotificationDeleted(id);
        }
    }
}
