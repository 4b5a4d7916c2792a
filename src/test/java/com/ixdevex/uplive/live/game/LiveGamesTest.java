/*
 * Tests the room game pieces on Robolectric activities, with page() wrapping an activity in the
 * LiveManager that the dialogs and the game manager bridge take. The first tests drive single
 * widgets directly: protocol strings into the game page manager, a toast through the bridge, the
 * silver-coin award's timeout and the update prompt's callback. The match tests sign in as user
 * 100001, and most first use omarPlaysLudo to switch room 700002 of user 100004 to the Ludo room
 * type with a raw HTTP call to the local API. They then advance the matching delay with idleFor
 * and wait with AppRun.idleUntil for the activity's next started intent, which tells which room
 * was opened.
 */
package com.ixdevex.uplive.live.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.aig.ludoup.R;
import com.ixdevex.base.BaseActivity;
import com.ixdevex.game.base.PPGameManager;
import com.ixdevex.game.base.PPGameMatchOrOpenLiveSourceType;
import com.ixdevex.game.mode.LiveRoomGameMode;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;
import com.ixdevex.uplive.game.GameSharkConstant;
import com.ixdevex.uplive.live.game.dialog.UpdateZipDialog;
import com.ixdevex.uplive.live.game.live.dao.GameRoomDaoImpl;
import com.ixdevex.uplive.live.game.live.dialog.MatchOrOpenLive;
import com.ixdevex.uplive.live.game.live.dialog.MatchOrOpenLiveSourceType;
import com.ixdevex.uplive.live.game.live.dialog.SilverCoinAwardDialog;
import com.ixdevex.uplive.live.game.ui.UnityGamePageActivity;
import com.ixdevex.uplive.live.game.ui.UnityGamePageFragment;
import com.ixdevex.uplive.live.game.ui.UnityGamePageManager;
import com.ixdevex.uplive.live.game.view.PPGameMatchOrOpenLiveHolder;
import com.ixdevex.uplive.profile.ui.DiamondListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import unnamed.LiveManager;

/** The room games' pieces: the Unity game page, the game/page manager bridge, the silver-coin award and the update prompt. */
@RunWith(RobolectricTestRunner.class)
public class LiveGamesTest {

    /**
     * Each call makes a new LiveManager with no overrides; tests that compare identity must keep
     * the instance they passed in.
     */
    private static LiveManager page(BaseActivity activity) {
        return new LiveManager(activity) { };
    }

    @Test
    public void unityGamePageFollowsTheGamesProtocol() {
        UnityGamePageActivity activity = Robolectric.buildActivity(UnityGamePageActivity.class).setup().get();
        // Reaches the page manager through the activity's fragment so protocol strings can be fed
        // to it directly.
        UnityGamePageManager manager = (UnityGamePageManager) ((UnityGamePageFragment) activity.fragment).manager;
        // the game asks for the pay page, then closes itself
        manager.handleProtocol("{\"key\":\"pay\"}", GameSharkConstant.GO_WINDOW);
        // A pay key with GO_WINDOW must start DiamondListActivity as the next intent.
        assertEquals(DiamondListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // An empty JSON body is enough with CLOSE_WINDOW to finish the activity.
        manager.handleProtocol("{}", GameSharkConstant.CLOSE_WINDOW);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void gameManagerBridgeReachesItsPage() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        LiveManager page = page(activity);
        // The bridge is built around this LiveManager; getBaseUpManagerFromPPGameManager must hand
        // back that same object.
        PPGameManager game = PPGameManagerUtils.createPPGameManager(page);
        game.showToastShort("Match found");
        // Idles before the check in case the toast is posted to the main looper rather than shown
        // at once.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.showedToast("Match found"));
        assertSame(page, PPGameManagerUtils.getBaseUpManagerFromPPGameManager(game));
    }

    @Test
    public void silverCoinAwardShowsTheAmountAndClosesByItself() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        SilverCoinAwardDialog award = new SilverCoinAwardDialog(page(activity));
        award.setDialogAwardConfig(50, 1);
        award.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("50", ((TextView) award.findViewById(R.id.iv_pop_silver_num)).getText().toString());
        // After three seconds of main-looper time the dialog must have dismissed itself with no
        // user action.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(award.isShowing());
    }

    @Test
    public void updatePromptRunsTheCallersUpdate() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        boolean[] updated = new boolean[1];
        // The update callback is a Kotlin function type, hence the explicit Unit return.
        UpdateZipDialog.Companion.displayedOnCurrentActivity(activity, LayoutInflater.from(activity), page(activity), () -> {
            updated[0] = true;
            return kotlin.Unit.INSTANCE;
        });
        // No looper idle comes before the assert, so the click must run the callback directly.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnZipUpdateToUse).performClick();
        assertTrue(updated[0]);
    }

    /** Omar switches his live room to Ludo on his phone (RoomTypeMod). */
    private static void omarPlaysLudo() throws Exception {
        // Gives user 100004 the token phone100004 in the API's data so the request below, sending
        // that token as a header, acts as that user.
        for (com.google.gson.JsonElement user : TestUPApplication.api.data.getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("uid").getAsLong() == 100004L) user.getAsJsonObject().addProperty("userToken", "phone100004");
        }
        // A plain HttpURLConnection posts the serialized RoomTypeMod request, outside the app's
        // own client.
        java.net.HttpURLConnection http = (java.net.HttpURLConnection) new java.net.URL(TestUPApplication.api.baseUrl() + "/room/room/type/mod").openConnection();
        http.setDoOutput(true);
        http.setRequestMethod("POST");
        http.setRequestProperty("userToken", "phone100004");
        http.getOutputStream().write(com.ixdevex.uplive.proto.room.RoomTypeMod.Request.newBuilder().setRoomId(700002L)
                .setRoomType(LiveRoomGameMode.LudoGameMode.INSTANCE.type()).build().toByteArray());
        // The reply is parsed as a ResultResponse.Result; anything but SC_SUCCESS fails the setup
        // here instead of later in the match.
        try (java.io.InputStream in = http.getInputStream()) {
            assertEquals(com.ixdevex.uplive.proto.ResultResponse.Code.SC_SUCCESS, com.ixdevex.uplive.proto.ResultResponse.Result.parseFrom(in.readAllBytes()).getCode());
        }
    }

    @Test
    public void changingRoomMatchesALudoRoomAndOpensIt() throws Exception {
        AppRun.signIn(100001L);
        omarPlaysLudo();
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // The holder is given its game manager bridge before startMatch is called on it.
        PPGameMatchOrOpenLiveHolder holder = new PPGameMatchOrOpenLiveHolder();
        holder.createProfileHolder(PPGameManagerUtils.createPPGameManager(page(activity)));
        holder.startMatch(PPGameMatchOrOpenLiveSourceType.CLICK_MATCH_FROM_SEAT_FAILURE, LiveRoomGameMode.LudoGameMode.INSTANCE);
        // the match is asked after the matching animation's two seconds
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        // peek leaves the intent in place so getNextStartedActivity below still returns it.
        AppRun.idleUntil("the matched room opened", () -> shadowOf(activity).peekNextStartedActivity() != null);
        android.content.Intent room = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.ixdevex.uplive.live.ui.LiveWatchActivity.class.getName(), room.getComponent().getClassName());
        // The intent carries the room under roominfo; room 700002 of user 100004 is the one just
        // switched to Ludo, which shows the match found it.
        com.ixdevex.uplive.model.db.LiveListModel matched = room.getParcelableExtra("roominfo");
        assertEquals(700002L, matched.getRoomId());
        assertEquals(100004L, matched.getUid());
    }

    /** Matching without the animation (loading dialog): the caller hears only the match's success. */
    @Test
    public void aMatchBehindTheLoadingDialogReportsOnlyItsSuccess() throws Exception {
        AppRun.signIn(100001L);
        omarPlaysLudo();
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        java.util.List<Integer> heard = new java.util.ArrayList<>();
        // Passing false matches behind the loading dialog instead of the animated one; every
        // status the callback hears is recorded.
        new MatchOrOpenLive(page(activity)).startMatch(MatchOrOpenLiveSourceType.CLICK_MATCH_FROM_OTHER, LiveRoomGameMode.LudoGameMode.INSTANCE, false, status -> {
            heard.add(status);
            return kotlin.Unit.INSTANCE;
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AppRun.idleUntil("the matched room opened", () -> shadowOf(activity).peekNextStartedActivity() != null);
        // A last idle lets callbacks queued after the room opens run, so a later extra status
        // would also be recorded.
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one status, CALLBACK_SUC, may be heard.
        assertEquals(java.util.Arrays.asList(MatchOrOpenLive.CALLBACK_SUC), heard);
    }

    /** After an animated match, a match behind the loading dialog still opens its room and closes the dialog. */
    @Test
    public void aLoadingDialogMatchAfterAnAnimatedOneOpensTheRoom() throws Exception {
        AppRun.signIn(100001L);
        omarPlaysLudo();
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        MatchOrOpenLive match = new MatchOrOpenLive(page(activity));
        // The first match is animated (true) and has no callback.
        match.startMatch(MatchOrOpenLiveSourceType.CLICK_MATCH_FROM_OTHER, LiveRoomGameMode.LudoGameMode.INSTANCE, true, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AppRun.idleUntil("the first matched room opened", () -> shadowOf(activity).peekNextStartedActivity() != null);
        // Consumes the first room's intent so the later wait only sees the second.
        shadowOf(activity).getNextStartedActivity();
        match.startMatch(MatchOrOpenLiveSourceType.CLICK_MATCH_FROM_OTHER, LiveRoomGameMode.LudoGameMode.INSTANCE, false, null);
        // Right after the second startMatch the latest dialog is the loading dialog, which must
        // show before the match completes.
        android.app.Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AppRun.idleUntil("the second matched room opened", () -> shadowOf(activity).peekNextStartedActivity() != null);
        shadowOf(Looper.getMainLooper()).idle();
        // Once the second room opened and the looper drained, the loading dialog must be closed.
        assertFalse(loading.isShowing());
    }

    /** Closing the reused matching dialog answers the match it shows now, not the first one. */
    @Test
    public void closingTheReusedMatchingDialogAnswersItsOwnMatch() throws Exception {
        AppRun.signIn(100001L);
        // No room is switched to Ludo here; the dialog is closed before any result matters.
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        MatchOrOpenLive match = new MatchOrOpenLive(page(activity));
        java.util.List<String> heard = new java.util.ArrayList<>();
        match.startMatch(MatchOrOpenLiveSourceType.CLICK_MATCH_FROM_OTHER, LiveRoomGameMode.LudoGameMode.INSTANCE, true, status -> {
            heard.add("first " + status);
            return kotlin.Unit.INSTANCE;
        });
        // The first animated match's dialog; closing it ends that match.
        android.app.Dialog matching = ShadowDialog.getLatestDialog();
        matching.findViewById(R.id.ivClose).performClick();
        // The second match is expected to reuse the same dialog, which the isShowing check on the
        // first instance shows.
        match.startMatch(MatchOrOpenLiveSourceType.CLICK_MATCH_FROM_OTHER, LiveRoomGameMode.LudoGameMode.INSTANCE, true, status -> {
            heard.add("second " + status);
            return kotlin.Unit.INSTANCE;
        });
        assertTrue(matching.isShowing());
        matching.findViewById(R.id.ivClose).performClick();
        // Each close reports CALLBACK_FAIL to the callback of the match then on screen, first then
        // second, with no answer crossing over.
        assertEquals(java.util.Arrays.asList("first " + MatchOrOpenLive.CALLBACK_FAIL, "second " + MatchOrOpenLive.CALLBACK_FAIL), heard);
    }

    /** A live-room match cancelled by its tag answers the error callback, not the listener. */
    @Test
    public void aLiveRoomMatchCancelledByItsTagGivesNoRoom() throws Exception {
        AppRun.signIn(100001L);
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        GameRoomDaoImpl dao = new GameRoomDaoImpl(activity);
        java.util.List<Object> answers = new java.util.ArrayList<>();
        // One list collects both the success and the error answer, so the type of the first entry
        // tells which callback fired.
        dao.getGameRoomLive("match", LiveRoomGameMode.LudoGameMode.INSTANCE.type(), answers::add, answers::add);
        // Cancelled by the same tag right after the request is made.
        dao.cancelRequest("match");
        // The answer comes asynchronously, so it is awaited before its type is checked.
        AppRun.idleUntil("the match's answer", () -> !answers.isEmpty());
        assertTrue(String.valueOf(answers.get(0)), answers.get(0) instanceof java.io.IOException);
    }
}
