/*
 * Runs the game resource sync by opening the main screen after sign-in, then checks the game
 * table's Ludo rows and the app's files dir. With nothing newer, the built-in build stays the only
 * row and nothing is unpacked. When a newer build is added to "chatGameSources", a local
 * HttpServer serves its zip, and the row moves to that build once its folder holds the unpacked
 * files. With a digest that does not match, the zip is fetched once and the built-in row stays.
 * After each test, pending requests are cancelled and the server is stopped.
 */
package com.ixdevex.uplive.ppgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;
import com.ixdevex.uplive.main.home.MainActivity;
import com.ixdevex.uplive.model.db.GameSourceInfo;
import com.ixdevex.uplive.net.HttpClientHelper;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.DbHelper;

/**
 * The game resource sync, which the main screen starts: the app's built-in Ludo package is entered in
 * the game table, the table's versions are reported to the server (GameSource) and a newer build it
 * names is downloaded, checked against its md5, unpacked and entered as the installed build.
 */
@RunWith(RobolectricTestRunner.class)
public class GameSourceUpdaterTest {

    /**
     * Ludo's game id, in the table and in the test data.
     */
    private static final int LUDO = 2;
    /**
     * Build version of the Ludo package that ships with the app.
     */
    private static final int BUILT_IN_BUILD = 22000284;

    /**
     * Local file server for the zip; it stays null in the test that serves nothing, so stop()
     * checks for null.
     */
    private HttpServer files;

    @After
    public void stop() {
        // Pending requests are dropped first, then the server is shut with no delay (stop(0)).
        HttpClientHelper.cancelAll2();
        if (files != null) files.stop(0);
    }

    /** The installed builds of Ludo in the game table. */
    public static List<GameSourceInfo> ludoRows() {
        // Reads through the writable session's DAO, keeping only rows whose GameId is 2.
        return DbHelper.getWritableSession().getGameSourceInfoDao().queryBuilder()
                .where(com.ixdevex.uplive.gd.GameSourceInfoDao.Properties.GameId.eq(LUDO)).list();
    }

    /** Opens the main screen the sign-in led to; it runs the sync: until the server was asked for newer builds. */
    public static Activity openMain(Intent main) throws InterruptedException {
        // Counts the calls made so far, so only a call made after this point ends the wait.
        int asked = count("/service/game/source/zip");
        Activity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // The sync starts with the main screen, so the test waits until its request for newer
        // builds is recorded.
        AppRun.idleUntil("the sync asks for newer builds", () -> count("/service/game/source/zip") > asked);
        return home;
    }

    /**
     * Counts exact matches of the path in the recorded calls; two earlier requests to the zip path
     * give 2.
     */
    private static int count(String path) {
        int n = 0;
        for (String call : TestUPApplication.api.calls()) if (call.equals(path)) n++;
        return n;
    }

    @Test
    public void theBuiltInGameIsEnteredAndKeptWhenNothingNewerIsOut() throws InterruptedException {
        // Signs in user 100004 with "chatGameSources" left as it is, which names no newer Ludo
        // build.
        openMain(AppRun.signIn(100004));
        // Lets the sync's remaining work finish before the table is read.
        AppRun.settle();

        List<GameSourceInfo> rows = ludoRows();
        // The built-in package is entered once, as app version 1.
        assertEquals(1, rows.size());
        assertEquals(BUILT_IN_BUILD, rows.get(0).getBuildVersion());
        assertEquals(1, rows.get(0).getAppVersion());
        Application app = RuntimeEnvironment.getApplication();
        // No folder is unpacked for the built-in build.
        assertFalse(new File(app.getFilesDir(), "game/" + LUDO).exists());
    }

    @Test
    public void aNewerBuildIsDownloadedUnpackedAndEntered() throws Exception {
        byte[] zip = zipOf("index.html", "<html><body>Ludo 22000300</body></html>");
        // Port 0 lets the system pick a free port, which is read back below for the zip URL.
        files = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        files.createContext("/ludo_22000300.zip", exchange -> {
            // The content length is the zip's exact size.
            exchange.sendResponseHeaders(200, zip.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(zip);
            }
        });
        files.start();
        JsonObject build = new JsonObject();
        build.addProperty("gameId", LUDO);
        build.addProperty("appVersion", 2);
        build.addProperty("buildVersion", 22000300);
        // The real md5 of the served bytes, so the check passes.
        build.addProperty("md5", md5(zip));
        build.addProperty("zip", "http://127.0.0.1:" + files.getAddress().getPort() + "/ludo_22000300.zip");
        // The build is added to the data before sign-in, so the server's reply names it.
        TestUPApplication.api.data.getAsJsonArray("chatGameSources").add(build);

        openMain(AppRun.signIn(100004));
        // One row, not two: the new build replaces the built-in row, and isDownloadFinish marks it
        // complete.
        AppRun.idleUntil("the new build entered", () -> {
            List<GameSourceInfo> rows = ludoRows();
            return rows.size() == 1 && rows.get(0).isDownloadFinish();
        });

        GameSourceInfo row = ludoRows().get(0);
        assertEquals(22000300, row.getBuildVersion());
        assertEquals(2, row.getAppVersion());
        // The build is unpacked under files/game/<gameId>/<buildVersion>, here
        // game/2/22000300/index.html.
        File index = new File(RuntimeEnvironment.getApplication().getFilesDir(), "game/" + LUDO + "/22000300/index.html");
        assertTrue(index.exists());
        assertEquals("<html><body>Ludo 22000300</body></html>", new String(Files.readAllBytes(index.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void aDownloadNotMatchingItsMd5IsNotEntered() throws Exception {
        byte[] zip = zipOf("index.html", "<html><body>broken</body></html>");
        files = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A one-slot counter the handler raises after each served request, from the server's own
        // thread.
        int[] served = new int[1];
        files.createContext("/ludo_22000300.zip", exchange -> {
            exchange.sendResponseHeaders(200, zip.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(zip);
            }
            served[0]++;
        });
        files.start();
        JsonObject build = new JsonObject();
        build.addProperty("gameId", LUDO);
        build.addProperty("appVersion", 2);
        build.addProperty("buildVersion", 22000300);
        build.addProperty("md5", "00000000000000000000000000000000");
        build.addProperty("zip", "http://127.0.0.1:" + files.getAddress().getPort() + "/ludo_22000300.zip");
        TestUPApplication.api.data.getAsJsonArray("chatGameSources").add(build);

        openMain(AppRun.signIn(100004));
        // Exactly one fetch shows the download took place even though its result is thrown away.
        AppRun.idleUntil("the build downloaded", () -> served[0] == 1);
        // The md5 check follows the download, so the test waits for the downloader to go idle
        // before reading the table.
        AppRun.idleUntil("the download over", () -> !com.ixdevex.game.download.DownloadManager.isDownloading());

        GameSourceInfo row = ludoRows().get(0);
        // The row keeps the built-in build.
        assertEquals(BUILT_IN_BUILD, row.getBuildVersion());
        // No folder is left for the rejected build.
        assertFalse(new File(RuntimeEnvironment.getApplication().getFilesDir(), "game/" + LUDO + "/22000300").exists());
    }

    static byte[] zipOf(String name, String text) throws IOException {
        // Writes a zip with one entry, in memory.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(name));
            zip.write(text.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    static String md5(byte[] data) throws Exception {
        StringBuilder hex = new StringBuilder();
        // Each digest byte becomes two lowercase hex digits, so 0x0a gives "0a" and the 16-byte
        // MD5 becomes 32 characters.
        for (byte b : MessageDigest.getInstance("MD5").digest(data)) hex.append(String.format("%02x", b));
        return hex.toString();
    }
}
