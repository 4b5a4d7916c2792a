/*
 * Drives the recorded-video page through Robolectric on files the test writes itself: a 2048-byte
 * clip and two 64-byte cover frames under the cache's record folder, rewritten before each test
 * together with the storage, camera and microphone grants. Each test opens the page with the
 * clip's path and the covers folder as extras, clicks one of its buttons, then checks the activity
 * started next, the latest toast or the last broadcast. publish is shared by two tests: it clicks
 * next and returns the FeedContentModel that the publish page receives.
 */
package com.ixdevex.uplive.record.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.aig.ludoup.R;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.feed.model.db.FeedContentModel;
import com.ixdevex.uplive.feed.publish.FeedPublishActivity;
import com.ixdevex.uplive.record.coverselect.RecordCoverSelectActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * The recorded video's page (RecordPlaybackActivity, RecordPlaybackDC) and its cover picker
 * (RecordCoverSelectActivity), on a video file and cover frames the test gives in place of the
 * recorder's (the camera and codecs are stand-ins). The page starts as RecordPage starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordPlaybackTest {

    File video;
    File covers;

    /**
     * Fills the file with size zero bytes, creating its parent folders first; mkdirs simply
     * returns false when they already exist, and the stream truncates any earlier file, so every
     * test starts with the same lengths.
     */
    static File write(File file, int size) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    /**
     * Runs before each test, so files changed or removed by an earlier test are back in place.
     */
    @Before
    public void files() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        File dir = new File(app.getCacheDir(), "record");
        video = write(new File(dir, "clip.mp4"), 2048);
        covers = new File(dir, "covers");
        // Two frames give the picker test a second frame to slide to.
        write(new File(covers, "a_frame1.jpg"), 64);
        write(new File(covers, "b_frame2.jpg"), 64);
        // Grants these on the shadowed application so the app sees them as already held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * cover_path carries a one-element array holding the covers folder, not the frame files
     * themselves.
     */
    Activity openPlayback() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecordPlaybackActivity.class)
                .putExtra("videopath", video.getAbsolutePath()).putExtra("cover_path", new String[]{covers.getAbsolutePath()});
        return AppRun.open(intent);
    }

    static FeedContentModel publish(Activity playback) throws InterruptedException {
        // Clearing the recorded starts first keeps an earlier start, such as the cover picker's,
        // from being taken as the publish page.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        playback.findViewById(R.id.next).performClick();
        Intent next = AppRun.awaitStart();
        assertEquals(FeedPublishActivity.class.getName(), next.getComponent().getClassName());
        // The cast fails with ClassCastException if feedPublish holds any other Serializable type.
        return (FeedContentModel) next.getSerializableExtra("feedPublish");
    }

    @Test
    public void nextPublishesTheVideoWithItsCover() throws InterruptedException {
        AppRun.signIn(100001L);
        FeedContentModel content = publish(openPlayback());
        // The first resource URL must equal the clip's own absolute path.
        assertEquals(video.getAbsolutePath(), content.getResourceUrls().get(0));
        assertTrue(content.getCoverUrl().endsWith(".jpg"));
    }

    @Test
    public void theCoverPickedReplacesTheCover() throws InterruptedException {
        AppRun.signIn(100001L);
        Activity playback = openPlayback();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        playback.findViewById(R.id.cover).performClick();
        Intent pick = AppRun.awaitStart();
        assertEquals(RecordCoverSelectActivity.class.getName(), pick.getComponent().getClassName());
        Activity picker = AppRun.open(pick);
        // The user slides the gallery to the second frame.
        RecyclerView gallery = picker.findViewById(R.id.recyclerView);
        // Advances the main looper 100 ms so the gallery has laid out its children before
        // getChildAt(0) is read; without this that call could return null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Scrolls by exactly one child's width, which moves the gallery one frame on.
        gallery.smoothScrollBy(gallery.getChildAt(0).getWidth(), 0);
        picker.findViewById(R.id.finish).performClick();
        // The picker closes itself when finish is clicked.
        assertTrue(picker.isFinishing());
        File[] frames = covers.listFiles((d, name) -> name.endsWith(".jpg"));
        // frames comes from listFiles filtered to .jpg names, and the cover published must be its
        // second entry.
        assertEquals(frames[1].getAbsolutePath(), publish(playback).getCoverUrl());
    }

    @Test
    public void saveCopiesTheVideoToTheGallery() {
        Activity playback = openPlayback();
        playback.findViewById(R.id.save).performClick();
        assertEquals(playback.getString(R.string.save_video_success), ShadowToast.getTextOfLatestToast());
        // Takes the last broadcast sent, which must be the media-scanner request for the saved
        // copy.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        // The scanned path must exist, so the copy was written to disk before the broadcast.
        assertTrue(new File(scan.getData().getPath()).exists());
    }
}
