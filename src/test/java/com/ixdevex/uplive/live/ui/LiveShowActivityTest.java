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
import com.ixdevex.uplive.live.LiveRoomRun;
import com.ixdevex.uplive.live.manager.LiveRoomManager;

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

    public static LiveShowActivity openGoLive(long uid) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        AppRun.signIn(uid);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        LiveJumper.jumpToLiveShow(from, 0, false, 0);
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(LiveShowActivity.class, intent).setup().get();
    }

    /** The host opens the go-live page and starts his live with the title it offers (the start page goes). */
    public static LiveShowActivity goLive(long uid) throws InterruptedException {
        LiveShowActivity activity = openGoLive(uid);
        EditText title = activity.findViewById(R.id.etLiveName);
        AppRun.idleUntil("the prepared room's title", () -> title.getText().length() > 0);
        activity.findViewById(R.id.btnStart).performClick();
        AppRun.idleUntil("the start page to go", () -> activity.getSupportFragmentManager().findFragmentByTag("startfragment") == null);
        return activity;
    }

    /** The host room's manager (LiveRoomManager) the page built. */
    public static LiveRoomManager showManager(LiveShowActivity activity) throws ReflectiveOperationException {
        java.lang.reflect.Field field = LiveShowActivity.class.getDeclaredField("showManager");
        field.setAccessible(true);
        return (LiveRoomManager) field.get(activity);
    }

    @Test
    public void startPageOffersTheAnchorsRoomTitle() throws InterruptedException {
        LiveShowActivity activity = openGoLive(100002L);
        AppRun.idleUntil("the prepared room's title", () -> {
            EditText title = activity.findViewById(R.id.etLiveName);
            return title != null && title.getText().length() > 0;
        });
        assertEquals("Ravi's night show", ((EditText) activity.findViewById(R.id.etLiveName)).getText().toString());
    }

    @Test
    public void startOpensTheRoomLiveWithTheHostInItsChatRoom() throws InterruptedException {
        LiveShowActivity activity = openGoLive(100002L);
        EditText title = activity.findViewById(R.id.etLiveName);
        AppRun.idleUntil("the prepared room's title", () -> title.getText().length() > 0);
        title.setText("Ravi sings tonight");
        activity.findViewById(R.id.btnStart).performClick();
        AppRun.idleUntil("the start page to go", () -> activity.getSupportFragmentManager().findFragmentByTag("startfragment") == null);
        // the stand-in's room is live and the host is registered in its chat room (the socket stand-in)
        assertTrue(TestUPApplication.api.data.getAsJsonArray("rooms").get(0).getAsJsonObject().get("living").getAsBoolean());
        AppRun.idleUntil("the host in his chat room", () -> standin.SocketStandIn.running().roomUsers(700001L).stream().anyMatch(u -> u.getUId() == 100002L));
        // the typed title is the room's on the stand-in (RoomAnchorChangeTitle), so the live list shows it
        AppRun.idleUntil("the room's new title", () -> "Ravi sings tonight".equals(TestUPApplication.api.data.getAsJsonArray("rooms").get(0).getAsJsonObject().get("roomTitle").getAsString()));
        android.view.View list = unnamed.PageHost.open(com.ixdevex.uplive.main.livelist.LiveLoginController::new).getDC().getView();
        AppRun.idleUntil("the live list's row", () -> AppRun.text(list, "Ravi sings tonight") != null);
    }

    @Test
    public void endingTheLiveShowsWhatItTookIn() throws Exception {
        LiveShowActivity activity = goLive(100002L);
        // a viewer on another phone sends 3 Hearts (10 diamonds each) in the room
        assertEquals(com.ixdevex.uplive.proto.ResultResponse.Code.SC_SUCCESS, LiveRoomRun.callAs(100003L, "/mall/mall/gift/send",
                com.ixdevex.uplive.proto.MallGiftSend.Request.newBuilder().setRoomId(700001).setGiftId(1002).setAmount(3).build()).getCode());
        activity.onBackPressed();
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.app.AlertDialog) confirm).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.idleUntil("the room quit", () -> TestUPApplication.api.calls().contains("/room/room/anchor/quit"));
        AppRun.idleUntil("the end screen", () -> !TestUPApplication.api.data.getAsJsonArray("rooms").get(0).getAsJsonObject().get("living").getAsBoolean()
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        android.view.View end = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        String summary = ((android.widget.TextView) ((android.view.ViewGroup) end).getChildAt(1)).getText().toString();
        assertTrue(summary, summary.endsWith("Income 30"));
    }

    @Test
    public void theHostSwitchesHisRoomsGameMode() throws Exception {
        LiveShowActivity activity = goLive(100002L);
        // the game-mode dialog's choice (message 4217 with the mode's type, as SwitchGameRoomDialog sends it)
        LiveRoomManager manager = showManager(activity);
        int ludo = com.ixdevex.game.mode.LiveRoomGameMode.LudoGameMode.INSTANCE.type();
        manager.sendMessage(manager.obtainMessage(4217, ludo));
        AppRun.idleUntil("the room's new mode", () -> TestUPApplication.api.data.getAsJsonArray("rooms").get(0).getAsJsonObject().get("roomType").getAsInt() == ludo);
        // the page takes the stand-in's answer (its loading goes) and reads the room's type back (4163): the half-screen game shows
        AppRun.idleUntil("the page in the room's new mode", () -> !manager.isLoadingShowing() && activity.findViewById(R.id.halfScreenGameView) != null);
    }

    @Test
    public void theHostsTranslationClosedIsReportedForHisRoom() throws Exception {
        LiveShowActivity activity = goLive(100002L);
        LiveRoomManager manager = showManager(activity);
        // the host's speech translation (TranslateManager; nothing in the app builds it): the room's "translation
        // closed" message is reported to the server for his room
        com.ixdevex.uplive.live.manager.TranslateManager translation = new com.ixdevex.uplive.live.manager.TranslateManager(manager, manager.getShowDC());
        com.ixdevex.uplive.live.model.LiveMsgModel closed = new com.ixdevex.uplive.live.model.LiveMsgModel();
        closed.setProtoMessage(com.ixdevex.garuda.chatroom.proto.ConnectorUser.UserMultiLang.newBuilder().setTranslationType(2).build());
        translation.handleMsgTranslate(closed);
        AppRun.idleUntil("the closing reported", () -> TestUPApplication.api.data.has("liveRestTranslateState")
                && TestUPApplication.api.data.getAsJsonObject("liveRestTranslateState").has("700001"));
        assertEquals(6, TestUPApplication.api.data.getAsJsonObject("liveRestTranslateState").get("700001").getAsInt());
    }

    @Test
    public void aUserBelowTheLiveGradeIsRefused() throws InterruptedException {
        openGoLive(100005L);
        // Mei (grade 5) is refused by the prepare with the live grade of the stand-in's state (liveRestPrepare: 6)
        AppRun.idleUntil("the refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Grade 6 needed to go live", ShadowToast.getTextOfLatestToast());
    }
}
