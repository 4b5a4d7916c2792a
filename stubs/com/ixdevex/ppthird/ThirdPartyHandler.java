// Stand-in for the maker's ppthird module: one share/sign-in channel.
package com.ixdevex.ppthird;

import android.app.Activity;
import android.content.Intent;

import unnamed.BaseShareBuilder;
import unnamed.LoginCallback;

public abstract class ThirdPartyHandler {
    protected static boolean autoLogEnabled;

    public static void setAutoLogEnabled(boolean enabled) {
        autoLogEnabled = enabled;
    }

    public abstract void login(Activity activity, LoginCallback callback);

    public abstract void share(Activity activity, LoginCallback callback);

    public abstract boolean isAvailable(Activity activity);

    public abstract BaseShareBuilder createShareBuilder(Activity activity);

    public boolean canHandle(int requestCode) {
        return false;
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
