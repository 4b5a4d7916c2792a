package com.ixdevex.uplive.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixdevex.uplive.common.AppConfig;

/** Named preference files of the app. */
public class SPUtils {
    /** The app's default preference file. */
    public static SharedPreferences getSharedPreferences() {
        return android.preference.PreferenceManager.getDefaultSharedPreferences(AppConfig.appContext);
    }

    public static SharedPreferences getSharedPreferences(String name) {
        return AppConfig.appContext.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
