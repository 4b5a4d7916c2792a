/*
 * Tests the short-video entry of PublishMenu, built for the main screen's first fragment. menu
 * passes in that fragment's manager, a FeedConfig for uid 100001 and the decor view. allow marks
 * permissions granted both through the application shadow and in the package's
 * requestedPermissionsFlags. Without grants, tapping the popup's short-video button must request
 * RECORD_AUDIO and CAMERA with request code 201. With the four grants, onShortVideoClicked must
 * start RecordActivity carrying the same uid.
 */
package com.ixdevex.uplive.feed.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.aig.ludoup.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.feed.model.FeedConfig;
import com.ixdevex.uplive.record.record.RecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.Arrays;

/**
 * The create-post menu (PublishMenu): the test makes it for the main screen's page, as the video
 * tab's publish button does, and taps its popup's short-video button or takes that action.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishMenuTest {

    static PublishMenu menu(Activity main) {
        // Assumes the main activity is a FragmentActivity whose first fragment is a BaseFragment;
        // otherwise the casts throw ClassCastException.
        BaseFragment home = (BaseFragment) ((FragmentActivity) main).getSupportFragmentManager().getFragments().get(0);
        return new PublishMenu(home.manager, new FeedConfig(100001L, true), main.getWindow().getDecorView());
    }

    /** The user has allowed these: the device reports them granted to the app and to its package. */
    public static void allow(String... permissions) {
        // Two records are updated: the shadow application's set of granted permissions, and the
        // flags in the package info below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        // requestedPermissions and requestedPermissionsFlags are parallel arrays, so index i flags
        // the permission at index i. Permissions the package does not request are not flagged, and
        // the OR keeps the other flag bits.
        for (int i = 0; i < info.requestedPermissions.length; i++) {
            if (Arrays.asList(permissions).contains(info.requestedPermissions[i])) {
                info.requestedPermissionsFlags[i] |= PackageInfo.REQUESTED_PERMISSION_GRANTED;
            }
        }
    }

    @Test
    public void shortVideoAsksForTheCameraAndMicrophoneFirst() throws InterruptedException {
        Activity main = AppRun.open(AppRun.signIn(100001L));
        menu(main).showPopup();
        // The popup is a separate window, so every view the window manager holds is searched, and
        // the button is clicked wherever it is found.
        for (View window : ((ShadowWindowManagerImpl) Shadow.extract(main.getWindowManager())).getViews()) {
            if (window.findViewById(R.id.shortVideoBtn) != null) window.findViewById(R.id.shortVideoBtn).performClick();
        }
        ShadowActivity.PermissionsRequest ask = shadowOf(main).getLastRequestedPermission();
        // The request code must be exactly 201; containsAll lets the request include more
        // permissions than these two.
        assertEquals(201, ask.requestCode);
        assertTrue(Arrays.asList(ask.requestedPermissions).containsAll(Arrays.asList(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)));
    }

    @Test
    public void shortVideoOpensTheRecorderWhenAllowed() throws InterruptedException {
        Activity main = AppRun.open(AppRun.signIn(100001L));
        allow(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Cleared so that awaitStart returns the start caused by the call below, not one left over
        // from signing in.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        menu(main).onShortVideoClicked();
        Intent record = AppRun.awaitStart();
        assertEquals(RecordActivity.class.getName(), record.getComponent().getClassName());
        // The recorder receives a FeedConfig, checked by its uid 100001.
        assertEquals(100001L, ((FeedConfig) record.getParcelableExtra("config")).getUid());
    }
}
