/*
 * Holds the app's process-wide state in static fields that any code reads and writes directly.
 * initRuntime must run first, with any context. It fills the context aliases, reads the version
 * and debuggable flag, scores the device level and creates the storage folders. Before it runs,
 * getters such as getContext and getDeviceId give null or empty values. The activity list is
 * shared under three names and read under its own lock by getTopActivity, and clearSessionData and
 * BuildVariant.reset both empty cachedItems.
 */
package com.ixdevex.uplive.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import com.ixdevex.uplive.base.BaseUpActivity;
import unnamed.FileConstants;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide runtime state: the app context, the open activities, language, device ids and
 * levels, session flags and the local storage folders (set by initRuntime).
 */
public class AppConfig {
    public static Context appContext;
    // Other names of the application context, set by initRuntime.
    public static Context mContext;
    public static Context context;
    public static Application application;
    public static Context pushConfig;

    /** Open app activities, oldest first (BaseUpActivity adds and removes itself). */
    public static final List<BaseUpActivity> activityStack = new ArrayList<>();
    /**
     * activities and activityList are the same list object as activityStack, so a change made
     * through any one name shows under all three.
     */
    public static final List<BaseUpActivity> activities = activityStack;
    public static final List<BaseUpActivity> activityList = activityStack;
    public static final List<Object> cachedItems = new ArrayList<>();

    public static final String DEFAULT_LANGUAGE = "en-US";
    // The current app language ("en-US", "ar-EG", ...) under each name the code reads it by;
    // CommonFlags.applyLanguage sets them all.
    public static String language = DEFAULT_LANGUAGE;
    public static String languageCode = DEFAULT_LANGUAGE;
    public static String LANGUAGE = DEFAULT_LANGUAGE;
    public static String LANGUAGE_CODE = DEFAULT_LANGUAGE;
    public static String nowLanguage = DEFAULT_LANGUAGE;
    public static String locale = DEFAULT_LANGUAGE;
    public static String acceptLanguage = DEFAULT_LANGUAGE;
    public static String sAcceptLanguage = DEFAULT_LANGUAGE;
    public static String HTTP_ACCEPT_LANGUAGE = DEFAULT_LANGUAGE;

    public static String OAID = "";
    public static String VAID = "";
    public static String AAID = "";
    public static String deviceIdA, deviceIdB, deviceIdC, deviceIdD;
    public static String adjustAdid = "";
    public static String userAgent = "";
    public static String channel = "google";
    public static String feature = "";
    public static String featureTag = "";
    public static String CURRENT_FEATURE = "";
    public static String abTest = "";
    public static String abCode = "";
    public static String sAbTest = "";
    public static String sLineConfig = "";
    public static String accessKey = "";
    public static String environmentTag = "p";
    public static String envName = "";
    public static String appName = "Ludo";
    public static String versionName = "7.1.0";
    public static NetworkInfo networkInfo;
    /**
     * Set once when the class is first loaded, not when initRuntime runs.
     */
    public static long appStartTime = System.currentTimeMillis();

    /** Device performance level 1..5 (from memory and cores), and the thresholds compared to it. */
    public static int deviceLevel = 3;
    /**
     * Of these thresholds only highMaxDeviceLevel is read here, by isHighEndDevice.
     */
    public static final int lowLevel = 1;
    public static final int middleLevel = 3;
    public static final int deviceLevelThreshold = 2;
    public static final int highMaxDeviceLevel = 3;
    public static final int hdMaxDeviceLevel = 4;

    public static final boolean DEBUG = false;
    public static boolean debugEnabled = false;
    public static boolean statisticsEnabled = true;
    public static boolean googlePayEnabled = true;
    public static boolean thirdPayEnabled = false;
    public static boolean facebookEnabled = true;
    public static boolean shareEnabled = true;
    public static boolean splashEnabled = true;
    public static boolean liveListPopupEnabled = true;
    public static boolean inAppPushEnabled = true;
    public static boolean isLangSwitchEnabled = true;
    public static boolean initialized, imReady, imLoggedIn, sessionReset, sessionClearPending,
            userLoggedOut, hasLoggedOut, needRelogin, restoredFromSave, forbiddenLogout, accountCancelled;

    public static final String CACHE_ASSET_FILE = "asset.zip";
    public static final String LOGIN_VIDEO_NAME = "login_video.mp4";
    // Folders, each ending with a separator (set by initRuntime).
    public static String basePath = "", storagePath = "", cachePath = "", cacheDir = "", CACHE_PATH = "",
            resourcePath = "", DB_DIR = "", AUDIO_DIR = "", IMAGE_DIR = "", IMAGE_CACHE_DIR = "",
            VIDEO_SAVE_DIR = "", VIDEO_FRAME_DIR = "", VIDEO_CLIP_DIR = "", recordVideoDir = "",
            recordCoverDir = "", shareImageDir = "", DOWNLOAD_PATH = "", x = "", o = "";

    /** Sets the context aliases, version, device level and the storage folders (FileConstants' too). */
    public static void initRuntime(Context ctx) {
        appContext = ctx.getApplicationContext();
        // Every alias gets the application context, not the context passed in.
        mContext = context = pushConfig = appContext;
        if (appContext instanceof Application) application = (Application) appContext;
        try {
            PackageInfo info = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
            // If the package lookup throws or gives no version name, the default versionName
            // stays.
            if (info.versionName != null) versionName = info.versionName;
        } catch (Exception ignored) {
        }
        // Comes from the manifest's debuggable flag; isSmdEnabled and BuildVariant.isDebugMode
        // depend on it.
        debugEnabled = (appContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        int cores = Runtime.getRuntime().availableProcessors();
        long memMb = Runtime.getRuntime().maxMemory() / (1024 * 1024);
        // Cores give 1 to 3 points and max heap gives 0 to 2, and the sum is clamped to 1..5. For
        // example, 8 cores with a 512 MB heap give 3+2=5, 4 cores with 256 MB give 2+1=3, and 2
        // cores with 128 MB give 1+0=1.
        deviceLevel = Math.max(1, Math.min(5, (cores >= 8 ? 3 : cores >= 4 ? 2 : 1) + (memMb >= 512 ? 2 : memMb >= 256 ? 1 : 0)));
        basePath = dir(appContext.getFilesDir(), "");
        File ext = appContext.getExternalFilesDir(null);
        // Without external storage, the external folders below are made under the internal
        // basePath instead; storagePath must be set before them.
        storagePath = ext != null ? dir(ext, "") : basePath;
        cachePath = cacheDir = CACHE_PATH = dir(appContext.getCacheDir(), "");
        IMAGE_CACHE_DIR = dir(appContext.getCacheDir(), "image");
        resourcePath = dir(appContext.getFilesDir(), "resource");
        DB_DIR = dir(appContext.getFilesDir(), "db");
        AUDIO_DIR = dir(appContext.getFilesDir(), "audio");
        // IMAGE_DIR and the folders after it sit under storagePath, while db, audio and resource
        // stay in internal files storage.
        IMAGE_DIR = dir(new File(storagePath), "image");
        shareImageDir = dir(new File(storagePath), "share");
        VIDEO_SAVE_DIR = dir(new File(storagePath), "video");
        VIDEO_FRAME_DIR = dir(new File(storagePath), "frame");
        VIDEO_CLIP_DIR = dir(new File(storagePath), "clip");
        recordVideoDir = dir(new File(storagePath), "record");
        recordCoverDir = dir(new File(storagePath), "cover");
        DOWNLOAD_PATH = dir(new File(storagePath), "download");
        File pictures = appContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // Falls back to storagePath when the external pictures folder is unavailable.
        x = pictures != null ? dir(pictures, "") : storagePath;
        o = IMAGE_DIR;
        // Called last, after every path field above is set.
        FileConstants.instance.initPaths(appContext);
    }

    private static String dir(File parent, String name) {
        // An empty name means the parent folder itself.
        File f = name.isEmpty() ? parent : new File(parent, name);
        // The mkdirs result is not checked, so an existing folder and a failure both just return
        // the path.
        f.mkdirs();
        // The trailing separator lets callers append a file name directly: a files folder ending
        // in /files with name db gives .../files/db/.
        return f.getAbsolutePath() + File.separator;
    }

    public static Context getContext() {
        return appContext;
    }

    public static BaseUpActivity getTopActivity() {
        // Locks the list so the empty check and the read of the last, newest entry see one state
        // when writers use the same lock; an empty stack gives null.
        synchronized (activityStack) {
            return activityStack.isEmpty() ? null : activityStack.get(activityStack.size() - 1);
        }
    }

    public static BaseUpActivity topActivity() {
        return getTopActivity();
    }

    public static Activity getCurrentActivity() {
        return getTopActivity();
    }

    public static String getUserAgent() {
        return userAgent;
    }

    public static String getAdjustId() {
        // A null adjustAdid comes back as an empty string.
        return adjustAdid == null ? "" : adjustAdid;
    }

    /** The SMD device token: the first device id that is known. */
    public static String getSmdToken() {
        // deviceIdA wins even when it is empty, since only null falls through to ANDROID_ID.
        return deviceIdA != null ? deviceIdA : getDeviceId();
    }

    public static boolean isSmdEnabled() {
        // Off whenever debugEnabled is set, as initRuntime does for debuggable builds.
        return !debugEnabled;
    }

    public static String getDeviceId() {
        // Before initRuntime there is no context, so the id is empty.
        if (appContext == null) return "";
        String id = Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static boolean isHighEndDevice() {
        // True only for levels 4 and 5, e.g. 4 cores with at least a 512 MB heap.
        return deviceLevel > highMaxDeviceLevel;
    }

    /** Light (dark-text) status bars exist from Android 6. */
    public static boolean useLightStatusBar() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /** Forgets what belonged to the signed-in session. */
    public static void clearSessionData() {
        // Empties the same list that BuildVariant.reset clears.
        cachedItems.clear();
        imReady = imLoggedIn = false;
        abTest = abCode = sAbTest = "";
        // Only the IM flags and A/B strings are reset here; other flags such as userLoggedOut or
        // needRelogin keep their values.
        hasLoggedOut = true;
    }
}
