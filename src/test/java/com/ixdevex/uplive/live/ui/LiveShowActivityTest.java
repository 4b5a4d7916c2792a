package com.ixdevex.uplive.live.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.aig.ludoup.R;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;
import unnamed.DbHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.LiveJumper;

/** The host's go-live screen (LiveShowActivity with its start page, LiveStartFragment). */
@RunWith(RobolectricTestRunner.class)
public class LiveShowActivityTest {

    private LiveShowActivity openGoLive(long uid) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        AppRun.signIn(uid);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        LiveJumper.jumpToLiveShow(from, 0, false, 0);
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(LiveShowActivity.class, intent).setup().get();
    }

    @Test
    public void startPageOffersTheAnchorsRoomTitle() throws InterruptedException {
        LiveShowActivity activity = openGoLive(100002L);
        AppRun.idleUntil("the prepared room's title", () -> {
            EditText title = activity.findViewById(R.id.etLiveName);
            return title != null && title.getText().length() > 0;
        });
        assertEquals("Ravi's night show", ((EditText) activity.findViewById(R.id.etLiveName)).getText().toString());
        // the room's chat filter words are stored for the room
        AppRun.idleUntil("the sensitive words", () -> DbHelper.getWritableSession().getLiveSensitiveWordDao().count() == 2);
    }

    @Test
    public void aUserBelowTheLiveGradeIsRefused() throws InterruptedException {
        LiveShowActivity activity = openGoLive(100005L);
        AppRun.idleUntil("the refusal", () -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.net_error), ShadowToast.getTextOfLatestToast());
        assertTrue(TestUPApplication.api.calls().contains("/room/room/anchor/live/prepare"));
    }
}
