package com.ixdevex.uplive.live.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ixdevex.uplive.AppRun;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Game preloading (PreloadManager.preloadGame, run by AppInitializer at each start): the bundled Ludo web game
 * (assets/ludo_webgame.zip) is copied into the cache and unpacked where the game pages open it
 * (cache/game/ludo_webgame/index.html).
 */
@RunWith(RobolectricTestRunner.class)
public class LiveGamePreloadTest {

    @Test
    public void theStartUnpacksTheBundledLudoWebGameIntoTheCache() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File page = new File(app.getCacheDir(), "game/ludo_webgame/index.html");
        AppRun.idleUntil("the unpacked game page", () -> read(page).contains("<title>Ludo</title>"));
        byte[] bundled;
        try (InputStream in = app.getAssets().open("ludo_webgame.zip")) {
            bundled = in.readAllBytes();
        }
        // the cached copy of the bundle (its MD5 is not the one the code expects, so it is copied afresh) and its page
        assertArrayEquals(bundled, Files.readAllBytes(new File(app.getCacheDir(), "game/cache/ludo_webgame.zip").toPath()));
    }

    private static String read(File file) {
        try {
            return file.exists() ? new String(Files.readAllBytes(file.toPath()), java.nio.charset.StandardCharsets.UTF_8) : "";
        } catch (java.io.IOException e) {
            return "";
        }
    }
}
