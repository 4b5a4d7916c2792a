/*
 * Checks the about page: the cache size it shows and its clean action, and the privacy row that
 * opens the localized policy in the app's web view. The size test first waits for the app's start
 * to unpack the bundled game into the cache, adds a known 2 MB file, then expects the page to show
 * 2.00MB and the initial value again after the cache is cleaned.
 */
package com.ixdevex.uplive.settings.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.aig.ludoup.R;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.webview.ComWebViewActivity;
import com.ixdevex.uplive.webview.WebViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The about page (AboutActivity with AboutPage, the Settings row aboutRL). */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void showsTheCacheSizeAndCleansIt() throws InterruptedException, IOException {
        // Waits until the unpacked game's index.html has content, so the start's preload has
        // written into the cache before the test adds its own file.
        AppRun.idleUntil("the start's game preload (PreloadManager unpacks the bundled game)", () -> new File(RuntimeEnvironment.getApplication().getCacheDir(), "game/ludo_webgame/index.html").length() > 0);
        File game = new File(RuntimeEnvironment.getApplication().getCacheDir(), "game");
        // Does nothing if the preload already made the folder.
        game.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(game, "ludo.zip"))) {
            // 2 MB: shown to two decimals, the size reads 2.00MB whatever small files the app's start leaves in its resource folder.
            out.write(new byte[2 * 1024 * 1024]);
        }
        Activity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        TextView cache = about.findViewById(R.id.cacheValueTV);
        // Waits until the size is computed; the text starts with 2 once it reads 2.00MB.
        AppRun.idleUntil("the cache size", () -> cache.getText().toString().startsWith("2"));
        // Spaces are removed so "2.00 MB" and "2.00MB" both pass.
        assertEquals("2.00MB", cache.getText().toString().replace(" ", ""));

        about.findViewById(R.id.cleanCacheRL).performClick();
        // Confirms the cleaning in the dialog the row opens.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Cleaning removes the whole game folder, including the 2 MB file.
        AppRun.idleUntil("the cleaned cache", () -> !game.exists());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.init_cache_value), cache.getText().toString());
    }

    @Test
    public void thePrivacyRowOpensThePolicy() throws InterruptedException {
        Activity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.privacyRL).performClick();
        Intent web = AppRun.awaitStart();
        assertEquals(ComWebViewActivity.class.getName(), web.getComponent().getClassName());
        WebViewModel model = web.getParcelableExtra("webView");
        // The web view must get the URL APIConfigs.localizedDocUrl builds for privacy.
        assertEquals(APIConfigs.localizedDocUrl("privacy"), model.getUrl());
    }
}
