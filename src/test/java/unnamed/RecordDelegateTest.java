package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.aig.ludoup.R;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.feed.model.FeedConfig;
import com.ixdevex.uplive.record.record.RecordActivity;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The short-video recorder (RecordActivity: RecordDelegate with RecordPage), as the create-post menu opens
 * it once camera and microphone are allowed: its sticker list holds the mall's wearable gifts that have a
 * sticker (cover) resource. Recording itself ends at the camera.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordDelegateTest {

    @After
    public void settle() throws InterruptedException {
        AppRun.settle();
    }

    /** The user has allowed these: the device reports them granted to the app and to its package. */
    static void allow(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        for (int i = 0; i < info.requestedPermissions.length; i++) {
            if (Arrays.asList(permissions).contains(info.requestedPermissions[i])) {
                info.requestedPermissionsFlags[i] |= PackageInfo.REQUESTED_PERMISSION_GRANTED;
            }
        }
    }

    @Test
    public void theStickerListHoldsTheWearableGiftsWithASticker() throws InterruptedException {
        AppRun.signIn(100001L);
        allow(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity recorder = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), RecordActivity.class)
                .putExtra("config", new FeedConfig(100001L, true)));
        RecyclerView stickers = recorder.findViewById(R.id.rvStickers);
        // Two wearable gifts; the crown has no sticker resource.
        AppRun.idleUntil("the stickers", () -> stickers.getAdapter() != null && stickers.getAdapter().getItemCount() == 1);
        AppRun.settle();
        assertEquals(1, stickers.getAdapter().getItemCount());
    }
}
