package com.ixdevex.pplive.stream;

import android.content.Context;

import java.io.File;

/**
 * Process-wide settings of the stream SDKs: the app name they report and the folder for their
 * logs and caches.
 */
public class StreamSdk {
    private static String appName;
    private static String basePath;

    public static void setBasePath(Context context, String name, String path) {
        appName = name;
        basePath = path != null ? path : context.getFilesDir().getAbsolutePath() + File.separator + "stream" + File.separator;
        new File(basePath).mkdirs();
    }

    public static String getBasePath() {
        return basePath;
    }

    public static String getAppName() {
        return appName;
    }
}
