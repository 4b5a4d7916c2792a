package com.ixdevex.uplive.record.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.aig.ludoup.R;
import com.ixdevex.ppmediaselector.internal.entity.MediaSelectionConfig;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.feed.model.FeedConfig;
import com.ixdevex.uplive.feed.publish.PublishMenuTest;
import com.ixdevex.uplive.main.MainRun;
import com.ixdevex.uplive.model.db.RecordFileModel;
import com.ixdevex.uplive.record.clip.VideoClipActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.DbHelper;

/**
 * The short-video recorder (RecordActivity: RecordDelegate with RecordPage) as the create-post menu opens
 * it: the segments an unfinished session left, a video picked from the album for the trim page. Recording
 * itself ends at the camera (CameraRecordRenderer on a GL surface, which Robolectric does not draw).
 */
@RunWith(RobolectricTestRunner.class)
public class RecordPageTest {

    @After
    public void dropSegments() {
        DbHelper.getSession().getRecordFileModelDao().deleteAll();
    }

    /** Asha opens the recorder from the create-post menu (as it starts it once camera and microphone are allowed). */
    static Activity openRecorder() {
        PublishMenuTest.allow(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        return AppRun.open(new Intent(RuntimeEnvironment.getApplication(), RecordActivity.class).putExtra("config", new FeedConfig(100001L, true)));
    }

    /** A video file of the test's (the recorder only checks that it is a non-empty video). */
    public static File video(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        }
        return file;
    }

    @Test
    public void theSegmentsOfAnUnfinishedSessionComeBack() throws Exception {
        MainRun.home(100001L, 0);
        // Her last session recorded 2 s and 1.5 s: together past the 3 s a video needs.
        DbHelper.getSession().getRecordFileModelDao().insert(new RecordFileModel(video("seg1.mp4").getPath(), "", 2000, null));
        DbHelper.getSession().getRecordFileModelDao().insert(new RecordFileModel(video("seg2.mp4").getPath(), "", 1500, null));
        Activity recorder = openRecorder();
        AppRun.idleUntil("the segments", () -> recorder.getString(R.string.record_recovered).equals(ShadowToast.getTextOfLatestToast()));
        // Next and revert are offered, the album is not.
        assertEquals(View.VISIBLE, recorder.findViewById(R.id.btnNext).getVisibility());
        assertEquals(View.VISIBLE, recorder.findViewById(R.id.btnRevert).getVisibility());
        assertEquals(View.GONE, recorder.findViewById(R.id.btnUpload).getVisibility());
    }

    @Test
    public void aVideoFromTheAlbumGoesToTheTrimPage() throws Exception {
        MainRun.home(100001L, 0);
        Activity recorder = openRecorder();
        recorder.findViewById(R.id.btnUpload).performClick();
        // The album picker (a stand-in) hands the picked file to the recorder as its confirm does.
        String path = video("picked.mp4").getPath();
        MediaSelectionConfig.getInstance().onSelectedListener.onSelected(Collections.singletonList(path));
        Intent clip = AppRun.awaitStart();
        while (!VideoClipActivity.class.getName().equals(clip.getComponent().getClassName())) clip = AppRun.awaitStart();
        assertEquals(path, clip.getStringExtra("video_path"));
        assertEquals(100001L, ((FeedConfig) clip.getParcelableExtra("config")).getUid());
        assertTrue(recorder.findViewById(R.id.btnUpload).isShown());
    }
}
