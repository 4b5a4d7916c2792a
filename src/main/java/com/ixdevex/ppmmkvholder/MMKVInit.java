/*
 * Moves a fixed list of legacy SharedPreferences files into MMKV, hooked into provider creation,
 * until a completion tag is set. onCreate initializes MMKV and reads that tag from the default
 * MMKV store. If the tag is absent, the non-empty legacy files are collected and imported on a
 * background thread, and each file gets a per-name done flag before the tag is written last.
 * MMKVManager reads the same flags to decide whether to hand out a legacy file or its MMKV store.
 */
package com.ixdevex.ppmmkvholder;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mmkv.MMKV;

import java.util.Map;
import java.util.Set;

public class MMKVInit extends ContentProvider {

    /**
     * Names of the legacy files to migrate. Each name is also the MMKV ID the data is imported
     * into, and a boolean key in the default store that marks that file as migrated.
     */
    private final String[] SP_NAMES = {
            "liveHint",
            "login",
            "login_old",
            "member",
            "live",
            "push",
            "videoConstant",
            "googleval",
            "s_name",
            "preInfo",
            "prefs",

    };
    /**
     * Key in the default MMKV store that, once true, makes onCreate skip migration and makes
     * MMKVManager stop checking legacy files.
     */
    public static final String MMKV_TAG_KEY = "MMKV_TAG";

    /**
     * 收集需要迁移的非空SharedPreferences
     */
    private ArrayMap<String, SharedPreferences> getSpMap2() {
        ArrayMap<String, SharedPreferences> map = new ArrayMap<>();
        // A name is kept if either a MODE_PRIVATE or a MODE_MULTI_PROCESS lookup shows entries.
        // Empty files are skipped, so an app with no legacy data gets an empty map.
        for (String name : SP_NAMES) {
            SharedPreferences sharedPreferences = getContext()
                    .getApplicationContext()
                    .getSharedPreferences(name, Context.MODE_PRIVATE);
            if (!sharedPreferences.getAll().isEmpty()) {
                map.put(name, sharedPreferences);
                continue;
            }
            if (!getContext()
                    .getApplicationContext()
                    .getSharedPreferences(name, Context.MODE_MULTI_PROCESS)
                    .getAll().isEmpty()) {
                map.put(name, sharedPreferences);
            }
        }
        new StringBuilder().append("SharedPreferences---------getSpMap()------").append(map.size());
        return map;
    }

    private void startMigration() {
        ArrayMap<String, SharedPreferences> spMap = getSpMap2();
        // With nothing to import, all flags and the tag are written at once on the calling thread.
        // Otherwise the import runs on a new thread and the tag is written at the end of that
        // thread.
        if (!spMap.isEmpty()) {
            new Thread(() -> runMigration(spMap)).start();
            return;
        }
        markAllMigrated();
    }

    private void runMigration(final ArrayMap<String, SharedPreferences> spMap) {
        migrateSpMap(spMap);
    }

    /**
     * 迁移摘要标记打入
     */
    private void markAllMigrated() {
        // Writes only the flags that are still false, then sets the tag. Names with no legacy data
        // get a flag too, so later lookups go straight to MMKV.
        for (String name : SP_NAMES) {
            if (!MMKVManager.getInstance().getMmkv().decodeBool(name)) {
                MMKVManager.getInstance().getMmkv().encode(name, true);
            }
        }
        MMKVManager.getInstance().getMmkv().encode(MMKV_TAG_KEY, true);
    }

    private void migrateSpMap(ArrayMap<String, SharedPreferences> spMap) {
        Set<Map.Entry<String, SharedPreferences>> entries = spMap.entrySet();
        for (Map.Entry<String, SharedPreferences> entry : entries) {
            String spName = entry.getKey();
            SharedPreferences sp = entry.getValue();
            // With a null Context, getSharedPreferences2 cannot return a legacy file, so the cast
            // to MMKV holds. The target is the multi-process store for this name, encrypted when
            // encrypt is set.
            MMKV mmkv = (MMKV) MMKVManager.getInstance().getSharedPreferences2(null, spName);
            mmkv.importFromSharedPreferences(sp);
            // The per-name flag is written after the import and before the legacy file is cleared.
            // Until then, callers of getSharedPreferences2 that pass a Context can still get the
            // legacy file.
            MMKVManager.getInstance().getMmkv().encode(spName, true);
            new StringBuilder().append("SharedPreferences---------\u8fc1\u79fb\u5b8c\u6210---spName:").append(spName);
            sp.edit().clear().apply();
        }
        // The tag is set only after every entry is processed. If the thread ends earlier, the next
        // onCreate finds the tag unset and collects whatever legacy data is left.
        markAllMigrated();
    }

    /**
     * Returning true reports the provider as loaded. The tag is read only after MMKV.initialize,
     * because no MMKV store can be opened before initialization.
     */
    @Override
    public boolean onCreate() {
        MMKV.initialize(getContext().getApplicationContext());
        boolean done = MMKVManager.getInstance().getMmkv().decodeBool(MMKV_TAG_KEY);
        if (!done) {
            startMigration();
        }
        return true;
    }

    /**
     * The provider serves no data: query, getType and insert return null, and delete and update
     * report zero rows.
     */
    @Nullable
    @Override
    public Cursor query(
            @NonNull Uri uri,
            @Nullable String[] projection,
            @Nullable String selection,
            @Nullable String[] selectionArgs,
            @Nullable String sortOrder
    ) {
        return null;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        return null;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(@NonNull Uri uri,
                      @Nullable ContentValues values,
                      @Nullable String selection,
                      @Nullable String[] selectionArgs) {
        return 0;
    }
}
