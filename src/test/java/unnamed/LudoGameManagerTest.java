package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ixdevex.uplive.game.GameSharkActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The Ludo game package as the game page finds it (LudoGameManager keeps the downloaded version):
 * a page whose unpacked package is gone closes and forgets the saved version, so the next entry
 * unpacks the game again.
 */
@RunWith(RobolectricTestRunner.class)
public class LudoGameManagerTest {

    @Test
    public void aMissingPackageClosesThePageAndForgetsTheSavedVersion() throws InterruptedException {
        com.ixdevex.uplive.AppRun.idleUntil("the start's game preload (PreloadManager unpacks the bundled game)", () -> new File(RuntimeEnvironment.getApplication().getCacheDir(), "game/ludo_webgame/index.html").length() > 0);
        LudoGameManager.instance.updateSavedVersion(22000284);
        File leftover = new File(RuntimeEnvironment.getApplication().getCacheDir(), "game/ludo_webgame/img");
        // The package's index.html is gone (one an earlier test of this JVM unpacked, too).
        new File(leftover.getParentFile(), "index.html").delete();
        leftover.mkdirs();
        assertTrue(leftover.isDirectory());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameSharkActivity.class).putExtra("gameType", "jump_type_match");

        GameSharkActivity activity = Robolectric.buildActivity(GameSharkActivity.class, intent).setup().get();

        assertTrue(activity.isFinishing());
        assertEquals(-1, LudoGameManager.instance.getLastDownloadVersion());
        // The package folder without its index.html is removed.
        assertFalse(leftover.getParentFile().exists());
    }
}
