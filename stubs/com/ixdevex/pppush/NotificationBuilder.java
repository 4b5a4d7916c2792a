// Stand-in for the maker's pppush module: builds a system notification from the app's fields and posts it.
package com.ixdevex.pppush;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

public class NotificationBuilder {
    private final Context context;
    private String title;
    private String content;
    private String subText;
    private long timestamp = System.currentTimeMillis();
    private Intent intent;
    private int priority;
    private long notificationId = System.currentTimeMillis();
    private int smallIcon = android.R.drawable.stat_notify_chat;
    private Bitmap largeIcon;
    private boolean soundEnabled = true;
    private boolean vibrate = true;
    private int defaults = Notification.DEFAULT_ALL;
    private boolean autoCancel = true;
    private boolean ongoing;
    private String channelId = PushSdk.channelId;
    private int flags;
    private RemoteViews contentView;
    private RemoteViews bigContentView;
    private PendingIntent deleteIntent;

    protected NotificationBuilder(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static NotificationBuilder create(Context context) {
        return new NotificationBuilder(context);
    }

    public static NotificationBuilder with(Context context) {
        return new NotificationBuilder(context);
    }

    public static void cancel(Context context, int id) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(id);
    }

    public NotificationBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public NotificationBuilder setContent(String content) {
        this.content = content;
        return this;
    }

    public NotificationBuilder setSubText(String subText) {
        this.subText = subText;
        return this;
    }

    public NotificationBuilder setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public NotificationBuilder setIntent(Intent intent) {
        this.intent = intent;
        return this;
    }

    public NotificationBuilder setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public NotificationBuilder setNotificationId(long id) {
        this.notificationId = id;
        return this;
    }

    public NotificationBuilder setSmallIcon(int icon) {
        this.smallIcon = icon;
        return this;
    }

    public NotificationBuilder setLargeIcon(Bitmap icon) {
        this.largeIcon = icon;
        return this;
    }

    public NotificationBuilder setSoundEnabled(boolean enabled) {
        this.soundEnabled = enabled;
        return this;
    }

    public NotificationBuilder setSound(boolean enabled) {
        return setSoundEnabled(enabled);
    }

    public NotificationBuilder setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
        return this;
    }

    public NotificationBuilder setDefaults(int defaults) {
        this.defaults = defaults;
        return this;
    }

    public NotificationBuilder setAutoCancel(boolean autoCancel) {
        this.autoCancel = autoCancel;
        return this;
    }

    public NotificationBuilder setOngoing(boolean ongoing) {
        this.ongoing = ongoing;
        return this;
    }

    public NotificationBuilder setChannelId(String channelId) {
        if (channelId != null && !channelId.isEmpty()) {
            this.channelId = channelId;
        }
        return this;
    }

    public NotificationBuilder setFlags(int flags) {
        this.flags = flags;
        return this;
    }

    public NotificationBuilder setContentView(RemoteViews view) {
        this.contentView = view;
        return this;
    }

    public NotificationBuilder setBigContentView(RemoteViews view) {
        this.bigContentView = view;
        return this;
    }

    public NotificationBuilder setDeleteIntent(PendingIntent intent) {
        this.deleteIntent = intent;
        return this;
    }

    public int getNotificationId() {
        return (int) notificationId;
    }

    public Notification build() {
        Notification.Builder builder = new Notification.Builder(context, channelId)
                .setContentTitle(title)
                .setContentText(content)
                .setSubText(subText)
                .setWhen(timestamp)
                .setShowWhen(true)
                .setSmallIcon(smallIcon)
                .setLargeIcon(largeIcon)
                .setPriority(priority)
                .setAutoCancel(autoCancel)
                .setOngoing(ongoing);
        int notificationDefaults = defaults;
        if (!soundEnabled) {
            notificationDefaults &= ~Notification.DEFAULT_SOUND;
        }
        if (!vibrate) {
            notificationDefaults &= ~Notification.DEFAULT_VIBRATE;
        }
        builder.setDefaults(notificationDefaults);
        if (intent != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, getNotificationId(), intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        if (contentView != null) {
            builder.setCustomContentView(contentView);
        }
        if (bigContentView != null) {
            builder.setCustomBigContentView(bigContentView);
        }
        if (deleteIntent != null) {
            builder.setDeleteIntent(deleteIntent);
        }
        Notification notification = builder.build();
        notification.flags |= flags;
        return notification;
    }

    /** Posts the notification under its id. */
    public void show() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(getNotificationId(), build());
    }
}
