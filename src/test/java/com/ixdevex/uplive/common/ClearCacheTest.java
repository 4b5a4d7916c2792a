/*
 * Checks that clearing the cache from the about page deletes the game folder under the cache dir
 * but leaves other cache files alone. The test first waits for the startup preload's unpacked
 * game. It then adds its own game file and an unrelated file, confirms the dialog, and polls until
 * the game folder is gone.
 */
package com.ixdevex.uplive.common;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.aig.ludoup.R;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.settings.ui.AboutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/** The about page's "clear cache" (AppInitializer.clearAppCaches). */
@RunWith(RobolectricTestRunner.class)
public class ClearCacheTest {

    @Test
    public void clearCacheDeletesTheGameCache() throws IOException, InterruptedException {
        Activity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        AppRun.idleUntil("the start's game preload (PreloadManager unpacks the bundled game)", () -> new File(about.getCacheDir(), "game/ludo_webgame/index.html").length() > 0);
        File game = new File(about.getCacheDir(), "game/ludo/index.html");
        // mkdirs returns false if the ludo folder already exists, so the assertion also fails in
        // that case.
        assertTrue(game.getParentFile().mkdirs());
        try (FileWriter out = new FileWriter(game)) {
            out.write("<html></html>");
        }
        File kept = new File(about.getCacheDir(), "other.txt");
        assertTrue(kept.createNewFile());
        about.findViewById(R.id.cleanCacheRL).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The deletion does not finish within the click, so the test polls until the whole game
        // folder has disappeared and then checks that the other file survived.
        AppRun.idleUntil("the game cache's removal", () -> !new File(about.getCacheDir(), "game").exists());
        assertTrue(kept.exists());
    }
}
