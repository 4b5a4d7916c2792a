/*
 * One shared holder hands out named preference files: getSharedPreferences passes the context and
 * name to MMKVManager and returns the SharedPreferences it gives back.
 */
package com.ixdevex.ppmmkvholder;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preference files, stored in MMKV (through MMKVManager).
 */
public class MmkvHolder {
    private static final MmkvHolder INSTANCE = new MmkvHolder();

    public static MmkvHolder getInstance() {
        return INSTANCE;
    }

    public SharedPreferences getSharedPreferences(Context context, String name) {
        return MMKVManager.getInstance().getSharedPreferences2(context, name);
    }
}
