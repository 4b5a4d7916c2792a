package com.ixdevex.uplive.ppgame.live.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.aig.ludoup.R;
import com.ixdevex.game.base.GameBaseContext;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;
import com.ixdevex.uplive.game.GameSharkActivityTest;
import com.ixdevex.uplive.game.GameSharkManager;
import com.ixdevex.uplive.live.base.LiveBaseUtil;
import com.ixdevex.uplive.live.ui.LiveShowActivity;
import com.ixdevex.uplive.live.ui.LiveWatchActivity;
import com.ixdevex.uplive.main.home.RequestPermissionActivity;
import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.net.HttpClientHelper;
import com.ixdevex.uplive.ppgame.GameSourceUpdaterTest;
import com.ixdevex.uplive.ppgame.view.PPGameDialogController;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.GameMode;

/**
 * The live match (LiveMatchDialog): from the game's change-room confirm (PPGameDialogController, as the game
 * SDK asks for it) the user is matched into a live room whose host plays Ludo, or with no free seat offered a
 * live of their own; the live chat tab's open-live button (SocialTabsFragment) opens one. A live of one's own
 * needs the Ludo build installed (the main screen's game sync) and, from a user who hasn't let the app use the
 * camera and the microphone, asks for them (RequestPermissionActivity) with the source and game mode that open
 * the live once given; else the main screen's live start (LiveStartController) opens the host's live.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveMatchDialogTest {

    @After
    public void dropPendingRequests() {
        HttpClientHelper.cancelAll2();
    }

    /** The user hasn't let the app use the camera and the microphone (runtime permissions not granted). */
    private static void withoutCameraAndMic() {
        // (Robolectric's package manager counts each permission the manifest asks for as granted.)
        PackageInfo app = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        for (int i = 0; i < app.requestedPermissions.length; i++) {
            if (Manifest.permission.CAMERA.equals(app.requestedPermissions[i]) || Manifest.permission.RECORD_AUDIO.equals(app.requestedPermissions[i])) {
                app.requestedPermissions[i] = null;
            }
        }
    }

    /** The intent of the page of that class the app opens, once it opens. */
    private static Intent awaitPage(Class<? extends Activity> page) throws InterruptedException {
        Intent[] started = new Intent[1];
        AppRun.idleUntil("the page " + page.getSimpleName(), () -> {
            for (Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); next != null;
                    next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
                if (next.getComponent() != null && page.getName().equals(next.getComponent().getClassName())) started[0] = next;
            }
            return started[0] != null;
        });
        return started[0];
    }

    /** The extras of the permission page the app opens, once it opens; it asks for the camera and the mic. */
    private static Bundle awaitPermissionPage() throws InterruptedException {
        Bundle extras = awaitPage(RequestPermissionActivity.class).getExtras();
        List<String> asked = Arrays.asList(extras.getStringArray("permissionCode"));
        assertTrue(asked.toString(), asked.contains(Manifest.permission.CAMERA));
        assertTrue(asked.toString(), asked.contains(Manifest.permission.RECORD_AUDIO));
        return extras;
    }

    /** Omar's Ludo live room on the stand-in (chatGameLiveRooms: its seats and players). */
    private static com.google.gson.JsonObject omarsGameRoom() {
        return TestUPApplication.api.data.getAsJsonArray("chatGameLiveRooms").get(0).getAsJsonObject();
    }

    /** On the game page the game SDK's dialog controller asks to change room and the user confirms. */
    private static Dialog confirmChangeOfRoom() throws Exception {
        GameSharkActivityTest.GamePage page = GameSharkActivityTest.open("jump_type_match");
        GameBaseContext game = ((GameSharkManager) page.activity.fragment.manager).getPpGameManager();
        PPGameDialogController controller = new PPGameDialogController();
        controller.initLiveDialog(game);
        AlertDialog ask = (AlertDialog) controller.showChangeRoomDialog(game, GameMode.LudoMode.INSTANCE);
        ask.show();
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.idleUntil("the matching dialog", () -> ShadowDialog.getLatestDialog() != ask && ShadowDialog.getLatestDialog().isShowing());
        Dialog matching = ShadowDialog.getLatestDialog();
        // The match is asked for once the matching animation has played (2 s).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return matching;
    }

    @Test
    public void aChangeOfRoomMatchesTheUserIntoAGameLiveRoom() throws Exception {
        AppRun.signIn(100001L);
        Dialog matching = confirmChangeOfRoom();

        Intent[] watch = new Intent[1];
        AppRun.idleUntil("the matched room", () -> {
            for (Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); next != null;
                    next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
                if (next.getComponent() != null && LiveWatchActivity.class.getName().equals(next.getComponent().getClassName())) watch[0] = next;
            }
            return watch[0] != null;
        });
        LiveListModel room = watch[0].getParcelableExtra("roominfo");
        assertEquals(700002L, (long) room.getRoomId());
        assertEquals(100004L, (long) room.getUid());
        assertFalse(matching.isShowing());
        assertTrue(omarsGameRoom().toString(), omarsGameRoom().get("players").toString().contains("\"100001\""));
    }

    @Test
    public void withNoFreeSeatTheUserIsOfferedTheirOwnLive() throws Exception {
        withoutCameraAndMic();
        // Omar's game room has a seat for him alone.
        omarsGameRoom().addProperty("seats", 1);
        GameSourceUpdaterTest.openMain(AppRun.signIn(100001L));
        Dialog matching = confirmChangeOfRoom();

        Bundle extras = awaitPermissionPage();
        assertEquals(MatchOrOpenLiveSourceType.CLICK_MATCH_FROM_SEAT_FAILURE.type(), extras.getInt("open_live_source"));
        assertEquals(GameMode.LudoMode.INSTANCE.getType(), extras.getInt("open_live_game_mode"));
        assertFalse(matching.isShowing());
        assertFalse(omarsGameRoom().toString(), omarsGameRoom().get("players").toString().contains("\"100001\""));
    }

    /** Asha opens the main screen (it installs the built-in Ludo), its live tab, and taps the open-live button. */
    private static void tapOpenLive() throws InterruptedException {
        Activity home = GameSourceUpdaterTest.openMain(AppRun.signIn(100001L));
        home.findViewById(R.id.layoutLive).performClick();
        View[] button = new View[1];
        AppRun.idleUntil("the open-live button", () -> (button[0] = AppRun.find(home.getWindow().getDecorView(),
                v -> v.getId() == R.id.openLive && v.hasOnClickListeners())) != null);
        button[0].performClick();
    }

    @Test
    public void openLiveOpensTheHostsLiveStart() throws InterruptedException {
        tapOpenLive();

        Intent live = awaitPage(LiveShowActivity.class);
        assertEquals(0, live.getIntExtra(LiveBaseUtil.LIVE_ROOM_VIEW, -1));
    }

    @Test
    public void openLiveAsksForTheCameraAndMicWithItsSourceAndMode() throws InterruptedException {
        withoutCameraAndMic();
        tapOpenLive();

        Bundle extras = awaitPermissionPage();
        assertEquals(MatchOrOpenLiveSourceType.CLICK_HOT_LIST_OPEN_LIVE_BTN.type(), extras.getInt("open_live_source"));
        assertEquals(GameMode.LudoMode.INSTANCE.getType(), extras.getInt("open_live_game_mode"));
        assertTrue(extras.getString("from_tag"), extras.getString("from_tag").contains("social"));
    }
}
