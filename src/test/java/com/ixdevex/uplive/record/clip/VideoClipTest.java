package com.ixdevex.uplive.record.clip;

import static com.ixdevex.uplive.AppRun.text;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.view.View;

import com.aig.ludoup.R;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.feed.model.FeedConfig;
import com.ixdevex.uplive.record.record.RecordPageTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/**
 * The trim page (VideoClipActivity: ClipRecordDelegate with VideoClipPage), as the recorder opens it for a
 * video picked from the album: the range offered is the video's length, 15 s at most. Trimming itself
 * ends at MediaCodec (VideoClipper), which Robolectric does not run.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoClipTest {

    /** Opens the trim page for a video file of the test that lasts this long. */
    static View open(String name, long durationMs) throws Exception {
        String path = RecordPageTest.video(name).getPath();
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs));
        Activity page = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), VideoClipActivity.class)
                .putExtra("video_path", path).putExtra("config", new FeedConfig(100001L, true)));
        return page.getWindow().getDecorView();
    }

    @Test
    public void aShortVideoIsOfferedWhole() throws Exception {
        View root = open("nine.mp4", 9000);
        String length = String.format(RuntimeEnvironment.getApplication().getString(R.string.video_clip_time_length), 9);
        AppRun.idleUntil("the range", () -> text(root, length) != null);
    }

    @Test
    public void aLongVideoIsOfferedFifteenSeconds() throws Exception {
        View root = open("forty.mp4", 40000);
        String length = String.format(RuntimeEnvironment.getApplication().getString(R.string.video_clip_time_length), 15);
        AppRun.idleUntil("the range", () -> text(root, length) != null);
    }
}
