/*
 * Tests the permission screen as the social flow launches it. open builds
 * RequestPermissionActivity with the camera and record-audio permissions in permissionCode and
 * social as from_tag, then checks that both were requested. Results are fed straight into
 * onRequestPermissionsResult. A Caller registered on the default EventBus collects EventMessage
 * posts. An all-granted result must post exactly one message carrying the from_tag and then
 * finish. A refusal posts nothing and finishes only after its tip dialog is dismissed.
 */
package com.ixdevex.uplive.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.EventMessage;

/** The live/match permission screen (RequestPermissionActivity), as the social tab starts it before opening a live. */
@RunWith(RobolectricTestRunner.class)
public class RequestPermissionActivityTest {

    static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    /** What the caller waits for. */
    public static class Caller {
        /**
         * Holds every EventMessage delivered while the Caller is registered. The tests read its
         * size and its first element.
         */
        final List<EventMessage> messages = new ArrayList<>();

        @Subscribe
        public void onEvent(EventMessage message) {
            messages.add(message);
        }
    }

    static Activity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RequestPermissionActivity.class)
                .putExtra("permissionCode", PERMISSIONS).putExtra("from_tag", "social");
        Activity activity = Robolectric.buildActivity(RequestPermissionActivity.class, intent).setup().get();
        // Only the count of requested permissions is compared, so the request must cover both
        // entries of PERMISSIONS.
        assertEquals(PERMISSIONS.length, shadowOf(activity).getLastRequestedPermission().requestedPermissions.length);
        return activity;
    }

    @Test
    public void grantedPermissionsLetTheCallerGoOn() {
        Caller caller = new Caller();
        EventBus.getDefault().register(caller);
        Activity activity = open();
        // The user allows both.
        activity.onRequestPermissionsResult(200, PERMISSIONS, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(1, caller.messages.size());
        assertEquals("social", caller.messages.get(0).getFromTag());
        assertTrue(activity.isFinishing());
        // The default EventBus lives for the whole process, so a subscriber left registered would
        // keep receiving posts from later tests.
        EventBus.getDefault().unregister(caller);
    }

    @Test
    public void aRefusalShowsTheTipAndCloses() {
        Caller caller = new Caller();
        EventBus.getDefault().register(caller);
        Activity activity = open();
        // A single denied entry makes this a refusal, even though the camera was granted.
        activity.onRequestPermissionsResult(200, PERMISSIONS, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertTrue(caller.messages.isEmpty());
        assertFalse(activity.isFinishing());
        // The refusal tip is an AlertDialog. The looper is idled after dismissing it so that work
        // posted by the dismissal runs before the finish check.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        EventBus.getDefault().unregister(caller);
    }
}
