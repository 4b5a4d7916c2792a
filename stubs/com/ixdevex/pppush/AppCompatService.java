// Stand-in for the maker's pppush module: the notification builder for pushes shown while the app is not in front.
package com.ixdevex.pppush;

import android.content.Context;

public class AppCompatService extends NotificationBuilder {
    private AppCompatService(Context context) {
        super(context);
    }

    public static AppCompatService getInstance(Context context) {
        return new AppCompatService(context);
    }
}
