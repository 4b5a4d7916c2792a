/*
 * loadBitmap, preload and loadAnimation each run fetch on the TaskScheduler; fetch maps a URL to a
 * cache file named by the URL's MD5 and downloads it only when that file is missing or empty.
 * loadBitmap decodes the file and posts onSuccess or onFailure to the main thread; preload only
 * fills the cache; loadAnimation reports whether the file is non-empty. The cache directory is set
 * by init or lazily on first use, and clearCache empties it.
 */
package com.ixdevex.uplive.utils.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ixdevex.uplive.utils.FileSizeUtil;
import com.ixdevex.uplive.utils.scheduler.TaskScheduler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.security.MessageDigest;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import unnamed.SuccessCallback;

/**
 * Loads remote images (avatars, gift and balloon art) into bitmaps through a file cache
 * (cache/balloon): a URL is downloaded once, then decoded from the file. Callbacks run on the
 * main thread.
 */
public class LiveBalloonManager {
    public interface LoadCallback {
        void onSuccess(Bitmap bitmap);

        default void onFailure() {
        }
    }

    public interface ImageLoadListener extends LoadCallback {
    }

    public interface ImageLoadCallback extends LoadCallback {
    }

    public interface BitmapCallback extends LoadCallback {
    }

    private static final OkHttpClient client = new OkHttpClient();
    /**
     * Null until init runs; cacheFile calls init with the caller's context when needed.
     */
    private static File cacheDir;

    public static void init(Context context) {
        cacheDir = new File(context.getCacheDir(), "balloon");
        cacheDir.mkdirs();
    }

    public static void clearCache() {
        if (cacheDir != null) FileSizeUtil.deleteChildren(cacheDir);
    }

    private static File cacheFile(Context context, String url) throws Exception {
        if (cacheDir == null) init(context);
        byte[] md5 = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
        StringBuilder name = new StringBuilder();
        // Two hex digits per byte give a 32-character name that is the same for the same URL.
        for (byte b : md5) name.append(String.format("%02x", b));
        return new File(cacheDir, name.toString());
    }

    /** The file of the URL: a local path as is, a remote URL downloaded into the cache. */
    private static File fetch(Context context, String url) throws Exception {
        if (!url.startsWith("http")) return new File(url.startsWith("file://") ? url.substring(7) : url);
        File file = cacheFile(context, url);
        // An empty file counts as missing and is downloaded again.
        if (file.length() > 0) return file;
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) throw new IllegalStateException("HTTP " + response.code());
            // The download goes to a unique temp file in the cache directory and is renamed into
            // place, so the cache name never points at a partly written file.
            File tmp = File.createTempFile(file.getName(), ".tmp", file.getParentFile());
            try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(tmp)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            } catch (Exception e) {
                // Each load has its own temp file, so a failed one is removed here.
                tmp.delete();
                throw e;
            }
            // If the rename fails, the temp is dropped and a non-empty file already at that name,
            // such as one from another load, is used instead.
            if (!tmp.renameTo(file)) {
                tmp.delete();
                if (file.length() == 0) throw new IllegalStateException("cache write failed");
            }
        }
        return file;
    }

    public static void loadBitmap(Context context, String url, LoadCallback callback) {
        // An empty URL fails at once, on the caller's thread rather than the main thread.
        if (url == null || url.isEmpty()) {
            if (callback != null) callback.onFailure();
            return;
        }
        TaskScheduler.getInstance().execute(() -> {
            Bitmap bitmap = null;
            try {
                // decodeFile gives null for data it cannot decode, which ends in onFailure like a
                // download error.
                bitmap = BitmapFactory.decodeFile(fetch(context, url).getPath());
            } catch (Exception ignored) {
            }
            Bitmap result = bitmap;
            if (callback != null) TaskScheduler.getInstance().runOnMain(() -> {
                if (result != null) callback.onSuccess(result);
                else callback.onFailure();
            });
        });
    }

    public static void loadImage(Context context, String url, LoadCallback callback) {
        loadBitmap(context, url, callback);
    }

    /** Downloads the file into the cache for later use. */
    public static void preload(Context context, String url) {
        if (url == null || url.isEmpty()) return;
        TaskScheduler.getInstance().execute(() -> {
            try {
                // Errors are ignored; a later load simply tries the download again.
                fetch(context, url);
            } catch (Exception ignored) {
            }
        });
    }

    public static void preloadResource(Context context, String url) {
        preload(context, url);
    }

    /** Downloads an animation file; the callback tells whether it is ready. */
    public static void loadAnimation(Context context, String url, SuccessCallback callback) {
        TaskScheduler.getInstance().execute(() -> {
            boolean ok;
            try {
                // A null URL or an empty file counts as not ready.
                ok = url != null && fetch(context, url).length() > 0;
            } catch (Exception e) {
                ok = false;
            }
            boolean result = ok;
            if (callback != null) TaskScheduler.getInstance().runOnMain(() -> callback.onResult(result));
        });
    }
}
