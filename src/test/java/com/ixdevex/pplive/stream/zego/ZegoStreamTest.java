package com.ixdevex.pplive.stream.zego;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.aig.ludoup.R;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;
import com.ixdevex.uplive.live.ui.LiveShowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import unnamed.LiveJumper;

/**
 * The Zego stream engine (ZegoStreamObject) as a host's live room makes it (StreamFactory, when the go-live
 * page's Start has opened the room): it logs into the SDK room and publishes the stream the server handed out
 * for the room, until the host ends the live. It ends at the Zego SDK stand-in (ZegoLiveRoom, no media), whose
 * room state the test reads.
 */
@RunWith(RobolectricTestRunner.class)
public class ZegoStreamTest {

    /** The SDK stand-in's state that the engine set (its room and the stream it publishes). */
    private static Object sdk(String field) {
        try {
            java.lang.reflect.Field f = ZegoStreamObject.liveRoom.getClass().getDeclaredField(field);
            f.setAccessible(true);
            return f.get(ZegoStreamObject.liveRoom);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void hostsLivePublishesTheRoomsStreamUntilItEnds() throws InterruptedException {
        AppRun.signIn(100002L);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        LiveJumper.jumpToLiveShow(from, 0, false, 0);
        ActivityController<LiveShowActivity> page = Robolectric.buildActivity(LiveShowActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        LiveShowActivity show = page.get();
        EditText title = show.findViewById(R.id.etLiveName);
        AppRun.idleUntil("the prepared room's title", () -> title.getText().length() > 0);
        show.findViewById(R.id.btnStart).performClick();
        AppRun.idleUntil("the start page to go", () -> show.getSupportFragmentManager().findFragmentByTag("startfragment") == null);
        AppRun.idleUntil("the engine publishing", () -> ZegoStreamObject.liveRoom != null && sdk("publishingStreamID") != null);
        // the stream the stand-in's room opening handed out for the host's room (700001)
        long roomId = TestUPApplication.api.data.getAsJsonArray("rooms").get(0).getAsJsonObject().get("roomId").getAsLong();
        assertEquals("live" + roomId, sdk("publishingStreamID"));
        assertNotNull("logged into the SDK room", sdk("roomID"));
        // the host ends his live: the engine stops publishing
        show.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.idleUntil("the publishing stopped", () -> sdk("publishingStreamID") == null);
        page.pause().stop().destroy();
    }
}
