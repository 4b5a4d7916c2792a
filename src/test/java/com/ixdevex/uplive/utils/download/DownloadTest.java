/*
 * Checks two download paths against files served by the test application's CDN: DownloadManager's
 * resource cache and GameDownloader's game package, each given an expected MD5. Each test first
 * registers content with cdnFile, which writes it into the shared api.data "cdnFiles" object and
 * returns its URL. It then starts a download with a Result callback and idles until that callback
 * has recorded an outcome. Result reduces success to "ok" and failure to the exception's message,
 * so every outcome is checked as one string before the cache state or the file on disk is
 * inspected.
 */
package com.ixdevex.uplive.utils.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.JsonObject;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.DownloadCallback;
import unnamed.DownloadRequest;
import unnamed.DownloadTask;
import unnamed.Md5Utils;

/**
 * The app's downloads from the CDN (its stand-in): the resource cache (DownloadManager, used by the
 * gift and animation code) and the web-game package (GameDownloader, used by the game manager),
 * each checking the file's MD5.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    @Test
    public void resourceIsCachedWhenItsMd5Matches() throws Exception {
        // The content is registered before the download starts, so the returned URL has something
        // to serve.
        String url = cdnFile("/gift/rose.svga", "rose animation frames");
        Result result = new Result();
        // The expected MD5 is computed from the exact text the CDN serves, so the check inside the
        // download passes.
        DownloadManager.INSTANCE.download(new DownloadTask().setUrl(url).setMd5(Md5Utils.md5("rose animation frames")).setCallback(result));
        // The download finishes asynchronously, and done stays null until a callback runs, so the
        // test polls for a non-null value instead of asserting at once.
        AppRun.idleUntil("the download", () -> result.done.get() != null);
        assertEquals("ok", result.done.get());
        assertTrue(DownloadManager.INSTANCE.isCached(url));
        // Reading the cached file back checks that the bytes were stored, not only that the URL is
        // marked as cached.
        assertEquals("rose animation frames", new String(Files.readAllBytes(DownloadManager.INSTANCE.getFile(url).toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void resourceWithAnotherMd5IsDropped() throws Exception {
        String url = cdnFile("/gift/crown.svga", "crown animation frames");
        Result result = new Result();
        // The MD5 is taken from different text, so the downloaded bytes cannot match it and the
        // failure path runs.
        DownloadManager.INSTANCE.download(new DownloadTask().setUrl(url).setMd5(Md5Utils.md5("another file")).setCallback(result));
        AppRun.idleUntil("the download", () -> result.done.get() != null);
        // Result stores the exception message unchanged, so this compares the downloader's own
        // failure text.
        assertEquals("md5 check failed!", result.done.get());
        // A file that fails the check must not remain in the cache under its URL.
        assertFalse(DownloadManager.INSTANCE.isCached(url));
    }

    @Test
    public void gamePackageMovesIntoItsFolder() throws Exception {
        String url = cdnFile("/games/ludo-2.3.zip", "ludo package");
        // The target is the "ludo" subfolder of the app's private "games" directory, which is
        // where the package is later read from.
        File folder = new File(RuntimeEnvironment.getApplication().getDir("games", Context.MODE_PRIVATE), "ludo/");
        Result result = new Result();
        DownloadRequest request = new DownloadRequest();
        // The directory is passed as a string ending in a separator, and the file name inside it
        // comes from startDownload's second argument, which is checked further down.
        request.setUrl(url).setDir(folder.getPath() + "/").setMd5(Md5Utils.md5("ludo package")).setCallback(result);
        GameDownloader.INSTANCE.startDownload(request, "ludo.zip");
        AppRun.idleUntil("the game package", () -> result.done.get() != null);
        assertEquals("ok", result.done.get());
        assertEquals("ludo package", new String(Files.readAllBytes(new File(folder, "ludo.zip").toPath()), StandardCharsets.UTF_8));
    }

    /** A file the CDN stand-in serves, and its address. */
    private static String cdnFile(String path, String content) {
        // An existing "cdnFiles" object is reused, so paths registered earlier stay served, and a
        // repeated path is overwritten.
        JsonObject files = TestUPApplication.api.data.has("cdnFiles") ? TestUPApplication.api.data.getAsJsonObject("cdnFiles") : new JsonObject();
        files.addProperty(path, content);
        TestUPApplication.api.data.add("cdnFiles", files);
        return TestUPApplication.cdn.url(path);
    }

    static class Result implements DownloadCallback {
        /**
         * An AtomicReference is used because the callback may run on another thread while the test
         * thread polls it; null means no outcome yet.
         */
        final AtomicReference<String> done = new AtomicReference<>();

        @Override
        public void onSuccess() {
            done.set("ok");
        }

        @Override
        public void onFailure(Throwable throwable) {
            // String.valueOf turns a null message into "null", so a failure without a message
            // still ends the wait.
            done.set(String.valueOf(throwable.getMessage()));
        }
    }
}
