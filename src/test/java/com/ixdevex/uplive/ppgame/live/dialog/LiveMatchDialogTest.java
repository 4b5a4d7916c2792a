package com.ixdevex.uplive.ppgame.live.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;

import com.aig.ludoup.R;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.main.home.MainActivity;
import com.ixdevex.uplive.main.home.RequestPermissionActivity;
import com.ixdevex.uplive.net.HttpClientHelper;
import com.ixdevex.uplive.ppgame.GameSourceUpdaterTest;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.GameMode;

/**
 * Open live from the live chat tab (SocialTabsFragment's open-live button -> LiveMatchDialog.startLiveMatch):
 * the Ludo build is looked up in the installed games, and a user who hasn't let the app use the camera and
 * the microphone is asked for them (RequestPermissionActivity), with the source and game mode that open the
 * live once they are given.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveMatchDialogTest {

    @After
    public void dropPendingRequests() {
        HttpClientHelper.cancelAll2();
    }

    @Test
    public void openLiveAsksForTheCameraAndMicWithItsSourceAndMode() throws InterruptedException {
        // The user hasn't let the app use the camera and the microphone (runtime permissions not granted).
        // (Robolectric's package manager counts each permission the manifest asks for as granted.)
        PackageInfo app = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        for (int i = 0; i < app.requestedPermissions.length; i++) {
            if (Manifest.permission.CAMERA.equals(app.requestedPermissions[i]) || Manifest.permission.RECORD_AUDIO.equals(app.requestedPermissions[i])) {
                app.requestedPermissions[i] = null;
            }
        }
        Intent main = AppRun.signIn(100001L);
        GameSourceUpdaterTest.sync();
        Activity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        home.findViewById(R.id.layoutLive).performClick();
        View[] button = new View[1];
        AppRun.idleUntil("the open-live button", () -> (button[0] = AppRun.find(home.getWindow().getDecorView(),
                v -> v.getId() == R.id.openLive && v.hasOnClickListeners())) != null);
        button[0].performClick();

        Intent[] ask = new Intent[1];
        AppRun.idleUntil("the permission page", () -> {
            for (Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); next != null;
                    next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
                if (next.getComponent() != null && RequestPermissionActivity.class.getName().equals(next.getComponent().getClassName())) ask[0] = next;
            }
            return ask[0] != null;
        });
        Bundle extras = ask[0].getExtras();
        List<String> asked = Arrays.asList(extras.getStringArray("permissionCode"));
        assertTrue(asked.toString(), asked.contains(Manifest.permission.CAMERA));
        assertTrue(asked.toString(), asked.contains(Manifest.permission.RECORD_AUDIO));
        assertEquals(MatchOrOpenLiveSourceType.CLICK_HOT_LIST_OPEN_LIVE_BTN.type(), extras.getInt("open_live_source"));
        assertEquals(GameMode.LudoMode.INSTANCE.getType(), extras.getInt("open_live_game_mode"));
        assertTrue(extras.getString("from_tag"), extras.getString("from_tag").contains("social"));
    }
}
