/*
 * Single shared access point to MMKV. While migration is unfinished, it chooses per name between a
 * legacy SharedPreferences file and that name's MMKV store. One default multi-process store backs
 * the typed get, put, contains and remove calls, and it also holds the migration flags written by
 * MMKVInit. getSharedPreferences2 reads the completion tag from that store, caches it once it is
 * true, and until then returns a non-empty, unmigrated legacy file when given a Context. Named
 * stores are opened in multi-process mode and encrypted with cryptKey when encrypt is set.
 */
package com.ixdevex.ppmmkvholder;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tencent.mmkv.MMKV;

import java.util.Set;

public class MMKVManager {

    /**
     * encrypt and cryptKey are read each time mmkvWithId runs, and once by getMmkv at
     * construction.
     */
    private boolean encrypt = true;
    private String cryptKey = "MMKV_CRYPT_KEY";
    /**
     * Cached copy of the completion tag. It only moves from false to true, after which
     * getSharedPreferences2 no longer reads the tag or checks legacy files.
     */
    private boolean migrated;
    private final MMKV mmkv;

    public static MMKVManager getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * The holder class defers creating the instance until the first getInstance call and relies on
     * JVM class initialization to build it once.
     */
    public static class SingletonHolder {
        private static final MMKVManager INSTANCE = new MMKVManager();

        private SingletonHolder() {
        }

        public static MMKVManager getInstance() {
            return INSTANCE;
        }
    }

    private MMKVManager() {
        // mmkv is still null here, so getMmkv opens the default store with the field initial
        // values: multi-process and encrypted with the initial cryptKey. The setters can run only
        // after getInstance returns, so they never change this store's encryption.
        this.mmkv = getMmkv();
    }

    private MMKV mmkvWithId(@Nullable String mmapID) {
        return encrypt ? MMKV.mmkvWithID(mmapID, MMKV.MULTI_PROCESS_MODE, cryptKey) :
            MMKV.mmkvWithID(mmapID, MMKV.MULTI_PROCESS_MODE);
    }

    @Nullable
    private SharedPreferences getLegacySharedPreferences(Context mContext, @Nullable String mmapID) {
        // Returns a legacy file only when a Context is given, the tag is not yet cached as set,
        // and this name's flag is still false. MODE_PRIVATE is tried before MODE_MULTI_PROCESS,
        // and a name with no entries in either mode gives null.
        if (mContext != null
            && !migrated
            && !mmkv
            .decodeBool(mmapID)
        ) {
            new StringBuilder().append("getMMKV---------name:").append(mmapID);
            SharedPreferences sharedPreferences = mContext.getApplicationContext()
                                                          .getSharedPreferences(mmapID, Context.MODE_PRIVATE);
            if (!sharedPreferences.getAll().isEmpty()) {
                new StringBuilder().append("getMMKV---------MODE_PRIVATE-----name:").append(mmapID);
                return sharedPreferences;
            }
            sharedPreferences = mContext.getApplicationContext()
                                        .getSharedPreferences(mmapID, Context.MODE_MULTI_PROCESS);
            if (!sharedPreferences.getAll().isEmpty()) {
                new StringBuilder().append("getMMKV---------MODE_MULTI_PROCESS-----name:").append(mmapID);
                return sharedPreferences;
            }
        }
        return null;
    }

    public boolean contains(String key) {
        return mmkv.contains(key);
    }

    public MMKV getMmkv() {
        if (mmkv != null) {
            return mmkv;
        }
        return MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, encrypt ? cryptKey : null);
    }

    public SharedPreferences getSharedPreferences2(Context mContext, @Nullable String mmapID) {
        // TextUtils.isEmpty also covers null, so a null or empty ID is rejected with
        // NullPointerException before any store is touched.
        if (TextUtils.isEmpty(mmapID)) {
            throw new NullPointerException("mmapID \u4e0d\u80fd\u4e3a\u7a7a\uff0cmmapID:" + mmapID);
        }
        if (migrated) {
            return mmkvWithId(mmapID);
        }
        // The tag is read before deciding, so once MMKVInit finishes, the next call switches to
        // the MMKV path for good. Example: while "login" is migrating, a call with a Context
        // returns the legacy "login" file until its flag is written, then returns the MMKV store
        // "login".
        migrated = MMKVManager.getInstance().getMmkv().decodeBool(MMKVInit.MMKV_TAG_KEY);
        SharedPreferences sharedPreferences = getLegacySharedPreferences(mContext, mmapID);
        return sharedPreferences != null ? sharedPreferences : mmkvWithId(mmapID);
    }

    public <T> T get(String key, T defaultObject) {
        // The type of defaultObject picks the decode call. A null default is read as a String, a
        // Parcelable default supplies the class to decode, and any other type returns null.
        if (defaultObject instanceof String || defaultObject == null) {
            return (T) mmkv.decodeString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return (T) Integer.valueOf(mmkv.decodeInt(key, (Integer) defaultObject));
        } else if (defaultObject instanceof Boolean) {
            return (T) Boolean.valueOf(mmkv.decodeBool(key, (Boolean) defaultObject));
        } else if (defaultObject instanceof Float) {
            return (T) Float.valueOf(mmkv.decodeFloat(key, (Float) defaultObject));
        } else if (defaultObject instanceof Long) {
            return (T) Long.valueOf(mmkv.decodeLong(key, (Long) defaultObject));
        } else if (defaultObject instanceof Double) {
            return (T) Double.valueOf(mmkv.decodeDouble(key, (Double) defaultObject));
        } else if (defaultObject instanceof Parcelable) {
            return (T) mmkv.decodeParcelable(key, ((Parcelable) defaultObject).getClass());
        }
        return null;
    }

    public <T> void put(String key, T object) {
        // The runtime type picks the encode overload, and a Set is stored as a string set. Any
        // other object is stored as its toString, and null is stored as an empty string rather
        // than removed.
        if (object instanceof String) {
            mmkv.encode(key, (String) object);
        } else if (object instanceof Integer) {
            mmkv.encode(key, (Integer) object);
        } else if (object instanceof Boolean) {
            mmkv.encode(key, (Boolean) object);
        } else if (object instanceof Float) {
            mmkv.encode(key, (Float) object);
        } else if (object instanceof Long) {
            mmkv.encode(key, (Long) object);
        } else if (object instanceof Double) {
            mmkv.encode(key, (Double) object);
        } else if (object instanceof Set<?>) {
            mmkv.encode(key, (Set<String>) object);
        } else if (object instanceof Parcelable) {
            mmkv.encode(key, (Parcelable) object);
        } else {
            mmkv.encode(key, object == null ? "" : object.toString());
        }
    }

    public void remove(String key) {
        mmkv.remove(key);
    }

    /**
     * 设置是否默认使用加密方式
     */
    public MMKVManager setEncrypt(boolean encrypt) {
        this.encrypt = encrypt;
        return this;
    }

    /**
     * 设置加密方式及参数
     */
    public MMKVManager setEncryptWithKey(boolean encrypt, String cryptKey) {
        // Affects only named stores opened after this call; the default store keeps the encryption
        // it was opened with.
        this.encrypt = encrypt;
        this.cryptKey = cryptKey;
        return this;
    }
}
