package com.ixdevex.uplive.live.dc.holder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.projection.IMediaProjection;
import android.media.projection.MediaProjection;
import android.os.Handler;
import android.os.Looper;

import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.live.LiveRoomRun;
import com.ixdevex.uplive.live.capture.ProjectionRequestActivity;
import com.ixdevex.uplive.live.capture.ScreenCapture;
import com.ixdevex.uplive.live.ui.LiveWatchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.TransferCallback;

/**
 * Screen recording in the room (LiveCaptureHolder, the room's capture holder): its record click (onCaptureClick; its
 * entry sits in the more menu's tool group, which the room keeps disabled, so the test clicks through the room's holder)
 * asks for the screen-capture consent, where it ends (MediaProjection). The recorder itself (ScreenCapture) runs on
 * Robolectric's codec and muxer, with a projection handed in as the consent's service would.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveCaptureTest {

    @Test
    public void theRecordClickAsksForTheScreenCaptureConsent() throws Exception {
        LiveWatchActivity activity = LiveRoomRun.watch(100001L, 700001L);
        LiveRoomRun.room(activity).getCaptureHolder().onCaptureClick();
        assertEquals(ProjectionRequestActivity.class.getName(), AppRun.awaitStart().getComponent().getClassName());
    }

    @Test
    public void aRecordingKeepsTheRoomsAudio() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The granted projection, as CaptureScreenService hands it over (its system side answers defaults).
        IMediaProjection grant = (IMediaProjection) Proxy.newProxyInstance(IMediaProjection.class.getClassLoader(),
                new Class<?>[]{IMediaProjection.class}, (proxy, method, args) -> method.getReturnType() == boolean.class ? Boolean.TRUE
                        : method.getReturnType() == int.class ? Integer.valueOf(0) : null);
        MediaProjection projection = new MediaProjection(context, grant);
        projection.registerCallback(new MediaProjection.Callback() {
        }, new Handler(Looper.getMainLooper()));
        AtomicInteger progress = new AtomicInteger();
        AtomicReference<String> video = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        ScreenCapture capture = new ScreenCapture(context);
        capture.setRecordCallback(new TransferCallback() {
            @Override
            public void onProgress(long duration) {
                progress.incrementAndGet();
            }

            @Override
            public void onError(Throwable e, long duration) {
                error.set(e);
            }

            @Override
            public void onFinished(String videoPath, String coverPath, long duration) {
                video.set(videoPath);
            }
        });
        capture.setMediaProjection(projection);
        capture.startRecord();
        byte[] audio = "a frame of the room's audio".getBytes(StandardCharsets.UTF_8);
        capture.writeAudio(ByteBuffer.wrap(audio), 0, audio.length, 44100, 0L);
        int seen = progress.get();
        AppRun.idleUntil("the recorder to take the audio", () -> progress.get() >= seen + 2);
        capture.stopRecord();

        assertNull("recording failed: " + error.get(), error.get());
        String file = new String(Files.readAllBytes(Paths.get(video.get())), StandardCharsets.ISO_8859_1);
        assertTrue("the recording holds no audio", file.contains(new String(audio, StandardCharsets.ISO_8859_1)));
    }
}
