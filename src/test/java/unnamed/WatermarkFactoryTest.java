package unnamed;

import static org.junit.Assert.assertNull;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.feed.model.FeedConfig;
import com.ixdevex.uplive.record.record.RecordActivity;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The recorded video's watermark (WatermarkFactory), as the short-video recorder (RecordPage) hands it to the
 * camera recorder (CameraRecordRenderer.setWaterMark): the logo with "ID:" and the user's UpLive code beside it,
 * or none while the user has no code. Drawing it into the frames ends at the camera/MediaCodec. The logo branch
 * is not run here: the host's legacy graphics give text no height (zero font metrics), so the ID bitmap
 * (Bitmap.createBitmap(width, 0)) cannot be made.
 */
@RunWith(RobolectricTestRunner.class)
public class WatermarkFactoryTest {

    @After
    public void settle() throws InterruptedException {
        AppRun.settle();
    }

    /** Opens the recorder as the create-post menu does and returns the watermark its page handed the camera recorder. */
    private static WaterMark recordersWatermark(long uid) throws Exception {
        RecordDelegateTest.allow(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity recorder = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), RecordActivity.class)
                .putExtra("config", new FeedConfig(uid, true)));
        Object page = ((FragmentActivity) recorder).getSupportFragmentManager().getFragments().get(0);
        RecordDelegate delegate = (RecordDelegate) field(page, "manager");
        return (WaterMark) field(field(delegate.recordDC, "recorder"), "waterMark");
    }

    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException e) {
                // declared higher up
            }
        }
        throw new NoSuchFieldException(name);
    }

    @Test
    public void aUserWithoutAnUpLiveCodeRecordsWithoutAWatermark() throws Exception {
        // Asha has no UpLive code on the stand-in: WatermarkPolicy keeps the watermark off.
        AppRun.signIn(100001L);
        assertNull(recordersWatermark(100001L));
    }
}
