/*
 * Tests GameSharkActivity by opening it on a game directory in the app's cache and sending it
 * requests through its WebViewClient, as app-scheme URLs carrying URL-encoded JSON, and then
 * reading the last JavaScript it evaluated. open waits for the bundled game to be unpacked,
 * overwrites its index.html, and builds the activity from LudoAppJumpUtils extras. H5Page sends
 * requests, and awaitCall waits for a call to a named callback; matching signs in and sends
 * roomMatch. Each test checks the callback's result and the server data in
 * TestUPApplication.api.data: rooms, waiting lists, follows, invites, OAuth codes and balances.
 */
package com.ixdevex.uplive.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.aig.ludoup.R;
import com.google.gson.JsonObject;
import com.ixdevex.game.base.GameBaseContext;
import com.ixdevex.garuda.im.proto.IMMessage;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.net.HttpClientHelper;
import com.ixdevex.uplive.TestUPApplication;
import com.ixdevex.uplive.chat.nc.NotificationCenterActivityTest;
import com.ixdevex.uplive.ppgame.GameSourceUpdaterTest;
import com.ixdevex.uplive.utils.LudoAppJumpUtils;

import java.io.File;
import java.time.Duration;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.SocketStandIn;
import unnamed.EventBusUtils;
import unnamed.MessageHolder;

/**
 * The full-screen Ludo game page: it loads the installed game package and answers the page's
 * requests (ludoup://protocol?json=..., as the H5 game sends them) through its protocol processors,
 * calling back the page's JS function the request names.
 */
@RunWith(RobolectricTestRunner.class)
public class GameSharkActivityTest {

    /** The page's polls still in flight are dropped, so no late reply reaches the next run of the app. */
    @After
    public void dropPendingRequests() {
        // As an @After method it runs whether the test passed or failed.
        HttpClientHelper.cancelAll2();
    }

    /** The game page of the installed package, opened with the extras LudoAppJumpUtils gives. */
    public static GamePage open(String gameType) throws IOException, InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // A missing file has length 0, so this waits for the file to exist and to have content
        // before this method writes its own file into the same directory.
        AppRun.idleUntil("the start's game preload (PreloadManager unpacks the bundled game)", () -> new File(app.getCacheDir(), "game/ludo_webgame/index.html").length() > 0);
        File game = new File(app.getCacheDir(), "game/ludo_webgame");
        // mkdirs does nothing when the directory already exists.
        game.mkdirs();
        // Replaces the page with a minimal known document; Files.write truncates any existing
        // file.
        Files.write(new File(game, "index.html").toPath(), "<html><body>ludo</body></html>".getBytes(StandardCharsets.UTF_8));
        Intent intent = new Intent(app, GameSharkActivity.class)
                .putExtras(LudoAppJumpUtils.INSTANCE.jumpSharkGame(gameType, "/game/ludo_webgame", false, null, null, 0L));
        // setup() takes the activity through create, start and resume before the page is wrapped.
        return new GamePage(Robolectric.buildActivity(GameSharkActivity.class, intent).setup().get());
    }

    /** A game page's web view, its requests sent as the H5 game sends them. */
    public static class H5Page {
        public final WebView webView;
        final WebViewClient client;

        public H5Page(WebView webView) {
            this.webView = webView;
            // The client is the one the activity installed, read back from the web view's shadow;
            // requests are handed to it directly rather than by loading URLs.
            client = shadowOf(webView).getWebViewClient();
            // Tells the client that the page has finished loading before any request is sent.
            client.onPageFinished(webView, webView.getUrl());
        }

        /** The page sends a request, as the H5 game navigates to the app's scheme. */
        public void send(String protocol, String json) throws IOException {
            // The JSON is URL-encoded as UTF-8 so its quotes and braces survive in the query; the
            // boolean that shouldOverrideUrlLoading returns is ignored.
            client.shouldOverrideUrlLoading(webView, "ludoup://" + protocol + "?json=" + URLEncoder.encode(json, "UTF-8"));
        }

        /** Runs the app until it calls the page's function, and hands the call on. */
        public String awaitCall(String function) throws InterruptedException {
            // A one-element array lets the lambda store the matched call, since a captured local
            // variable must be effectively final.
            String[] call = new String[1];
            AppRun.idleUntil("the page's " + function, () -> {
                String js = shadowOf(webView).getLastEvaluatedJavascript();
                // Only the latest evaluated script is checked, so a call replaced by a later one
                // between polls is missed. The assignment stores the script and is non-null at
                // that point, so it never changes the result. Example: for onClose,
                // "onClose({...})" matches, while "onCloseX(...)" does not start with "onClose(".
                return js != null && js.startsWith(function + "(") && (call[0] = js) != null;
            });
            return call[0];
        }
    }

    public static final class GamePage extends H5Page {
        public final GameSharkActivity activity;

        GamePage(GameSharkActivity activity) {
            // The web view is found by its id in the activity's layout.
            super(activity.findViewById(R.id.webView));
            this.activity = activity;
        }
    }

    /** The user asks the game page for a match (roomMatch) of that many players at that fee. */
    private static GamePage matching(long uid, int peoples, int amount) throws Exception {
        AppRun.signIn(uid);
        GamePage page = open("jump_type_match");
        // Every value is sent as a string: peoples 2 and amount 100 give "peoples":"2" and
        // "amount":"100"; onMatch is the callback that awaitCall waits for.
        page.send("roomMatch", "{\"peoples\":\"" + peoples + "\",\"modelType\":\"1\",\"amount\":\"" + amount + "\",\"isprop\":\"0\",\"jsCallback\":\"onMatch\"}");
        return page;
    }

    /** The matched player Omar's profile card, opened by the page (profile), a moment later (it takes no tap in its first half second). */
    private static PopupWindow omarsCard(GamePage page) throws Exception {
        // onMatch is called back before the match reply's players reach the page (dealMatching runs after it).
        GameBaseContext game = ((GameSharkManager) page.activity.fragment.manager).getPpGameManager();
        // Waits until the game context lists the player with openId open100004 before asking for
        // that player's card.
        AppRun.idleUntil("Omar among the players", () -> game.getPlayers() != null && game.getPlayers().stream().anyMatch(p -> "open100004".equals(p.getOpenId())));
        page.send("profile", "{\"openId\":\"open100004\",\"jsCallback\":\"onProfile\"}");
        assertEquals("onProfile({\"result\":true})", page.awaitCall("onProfile"));
        // The card is the application's newest popup.
        PopupWindow card = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Advances the main looper by one second, past the card's first half second, so that later
        // taps on it take effect.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return card;
    }

    @Test
    public void loadsTheInstalledGameInMatchMode() throws Exception {
        GamePage page = open("jump_type_match");
        String url = shadowOf(page.webView).getLastLoadedUrl();
        // The URL must be the file URL of the cached index.html with gameMode=1 as the first query
        // parameter; the message shows the actual URL on failure.
        assertTrue(url, url.startsWith("file://" + RuntimeEnvironment.getApplication().getCacheDir() + "/game/ludo_webgame/index.html?gameMode=1"));
    }

    @Test
    public void closeActivityClosesThePage() throws Exception {
        GamePage page = open("jump_type_match");
        page.send("closeActivity", "{\"jsCallback\":\"onClose\"}");
        assertEquals("onClose({\"result\":true})", page.awaitCall("onClose"));
        // isFinishing is true once finish() has been called, so the page is closing after its
        // reply.
        assertTrue(page.activity.isFinishing());
    }

    @Test
    public void oauthCodeHandsThePageTheUsersCode() throws Exception {
        AppRun.signIn(100001L);
        GamePage page = open("jump_type_match");
        page.send("oauthCode", "{\"jsCallback\":\"onCode\"}");
        String call = page.awaitCall("onCode");
        // The first issued code is read back; its uid and its value must match what the page
        // received.
        JsonObject issued = TestUPApplication.api.data.getAsJsonArray("chatOauthCodes").get(0).getAsJsonObject();
        assertEquals("100001", issued.get("uid").getAsString());
        assertEquals("onCode({\"code\":\"" + issued.get("code").getAsString() + "\"})", call);
    }

    @Test
    public void roomMatchPairsTheUserWithAWaitingPlayer() throws Exception {
        GamePage page = matching(100001L, 2, 100);
        assertEquals("onMatch({\"result\":true})", page.awaitCall("onMatch"));
        // Omar waited with the same settings: a two-player room, each paying 100 coins.
        JsonObject room = TestUPApplication.api.data.getAsJsonArray("chatSharkRooms").get(1).getAsJsonObject();
        assertEquals("[100001,100004]", room.getAsJsonArray("players").toString());
        // Read as a string: 1900 is the balance left after the 100 fee is taken.
        assertEquals("1900", user(100001L).getAsJsonObject("balance").get("sharkGameCoin").getAsString());
        // Both waiters have left the queue, so it is empty.
        assertEquals(0, TestUPApplication.api.data.getAsJsonArray("chatSharkWaiting").size());
        // The game page now knows both players.
        GameBaseContext game = ((GameSharkManager) page.activity.fragment.manager).getPpGameManager();
        AppRun.idleUntil("the players", () -> game.getPlayers() != null && game.getPlayers().size() == 2);
    }

    @Test
    public void aMatchTheUserCannotPayIsRefused() throws Exception {
        GamePage page = matching(100005L, 2, 100);
        assertEquals("onMatch({\"result\":false})", page.awaitCall("onMatch"));
        // The user who cannot pay is not queued; the one waiter already present remains.
        assertEquals(1, TestUPApplication.api.data.getAsJsonArray("chatSharkWaiting").size());
    }

    @Test
    public void cancelMatchStopsWaiting() throws Exception {
        GamePage page = matching(100003L, 4, 10);
        assertEquals("onMatch({\"result\":true})", page.awaitCall("onMatch"));
        // Starting from one waiter, a four-player request with fee 10 adds the user instead of
        // forming a room, giving two rows.
        assertEquals(2, TestUPApplication.api.data.getAsJsonArray("chatSharkWaiting").size());
        page.send("cancelMatch", "{\"jsCallback\":\"onCancel\"}");
        assertEquals("onCancel({\"result\":true})", page.awaitCall("onCancel"));
        assertEquals(1, TestUPApplication.api.data.getAsJsonArray("chatSharkWaiting").size());
    }

    @Test
    public void profileShowsTheMatchedPlayerWhoCanBeFollowed() throws Exception {
        GamePage page = matching(100001L, 2, 100);
        page.awaitCall("onMatch");
        PopupWindow card = omarsCard(page);
        assertTrue(card.isShowing());
        assertEquals("Omar", ((TextView) card.getContentView().findViewById(R.id.tvName)).getText().toString());
        card.getContentView().findViewById(R.id.followBtn).performClick();
        // The follow is stored on the server, so the test waits for the follows row from 100001 to
        // 100004.
        AppRun.idleUntil("the follow", () -> follows(100001L, 100004L));
    }

    @Test
    public void profileOfAUserOutsideTheRoomIsFoundByHisOpenId() throws Exception {
        AppRun.signIn(100001L);
        GamePage page = open("jump_type_match");
        page.send("profile", "{\"openId\":\"open100003\",\"jsCallback\":\"onProfile\"}");
        assertEquals("onProfile({\"result\":true})", page.awaitCall("onProfile"));
        PopupWindow card = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // This openId belongs to nobody in a match, so the name on the card comes from a lookup by
        // openId.
        assertEquals("Lina", ((TextView) card.getContentView().findViewById(R.id.tvName)).getText().toString());
    }

    @Test
    public void aFriendIsInvitedIntoTheVipRoom() throws Exception {
        // Signs in with IM, because the invite is delivered to the friend over IM.
        NotificationCenterActivityTest.signInWithIm(100001L);
        GamePage page = open("jump_type_vip_room");
        // The game names its JS functions first (onGameConfig), then asks for the friends to invite.
        page.send("onGameConfig", "{\"onGameInvite\":\"inviteFriend\"}");
        page.send("invite", "{\"roomId\":\"vip-77\",\"roomType\":2,\"roomPrice\":500,\"jsCallback\":\"onFriends\"}");
        assertEquals("onFriends({\"result\":true})", page.awaitCall("onFriends"));
        AlertDialog friends = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = (ListView) AppRun.find(friends.getWindow().getDecorView(), v -> v instanceof ListView);
        // Exactly one friend is offered for the invite.
        assertEquals(1, list.getAdapter().getCount());
        // Runs the list's item click for row 0, with a fresh row view from the adapter.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // The chosen friend reaches inviteFriend as inviteUid 100002.
        assertTrue(page.awaitCall("inviteFriend").contains("\"inviteUid\":100002"));

        // roomType and roomPrice are sent here as strings, unlike in the invite request, and are
        // still accepted.
        page.send("gameInvite", "{\"roomId\":\"vip-77\",\"roomType\":\"2\",\"roomPrice\":\"500\",\"jsCallback\":\"onInvited\"}");
        assertEquals("onInvited({\"result\":true})", page.awaitCall("onInvited"));
        JsonObject invite = TestUPApplication.api.data.getAsJsonArray("chatSharkInvites").get(0).getAsJsonObject();
        assertEquals("100002", invite.get("vuid").getAsString());
        // Ravi gets the VIP room's invite bubble over IM.
        AppRun.idleUntil("the invite bubble", () -> SocketStandIn.running().imMailbox(100002L).stream().anyMatch(m -> m.getMType() == 340));
    }

    @Test
    public void aRoomInvitationReachesThePage() throws Exception {
        AppRun.signIn(100001L);
        GamePage page = open("jump_type_vip_room");
        // Names onInvitation as the game's invite function, so the invitation posted below is
        // reported to it.
        page.send("onGameConfig", "{\"onGameInvite\":\"onInvitation\"}");
        // The invitation Ravi's game sent, as the in-app invite popup hands it on when joined (MessageHolder).
        EventBusUtils.post(new MessageHolder(IMMessage.GMessage.newBuilder().setMType(340).setSId(100002L)
                .setExt("{\"vipRoomId\":\"vip-9\",\"roomType\":2,\"uidOpenId\":\"open100002\"}").build()));
        // The call carries the room id taken from vipRoomId and the inviter's openId taken from
        // uidOpenId in the message's ext.
        String call = page.awaitCall("onInvitation");
        assertTrue(call, call.contains("\"roomId\":\"vip-9\"") && call.contains("\"inviteOpenId\":\"open100002\""));
    }

    @Test
    public void hotRoomLoadsTheLiveRoomsAndAnUnknownKeyIsRefused() throws Exception {
        AppRun.signIn(100001L);
        GamePage page = open("jump_type_match");
        page.send("hotRoom", "{\"key\":\"goHotLiveRoom\",\"jsCallback\":\"onHot\"}");
        assertEquals("onHot({\"result\":true})", page.awaitCall("onHot"));
        // The known key makes the page request the hot live list from the server.
        assertTrue(TestUPApplication.api.calls().contains("/service/feed/hot/list"));
        page.send("hotRoom", "{\"key\":\"goNowhere\",\"jsCallback\":\"onNowhere\"}");
        // An unrecognised key is answered with false.
        assertEquals("onNowhere({\"result\":false})", page.awaitCall("onNowhere"));
    }

    @Test
    public void roomEnterLeavesTheGameForTheRoom() throws Exception {
        AppRun.signIn(100001L);
        GamePage page = open("jump_type_match");
        page.send("roomEnter", "{\"roomId\":700002}");
        // Runs the queued main-thread work, so any reaction to the first roomEnter has happened
        // before the check.
        shadowOf(Looper.getMainLooper()).idle();
        // Without the room's player (openId) nothing happens.
        assertFalse(page.activity.isFinishing());
        page.send("roomEnter", "{\"roomId\":700002,\"openId\":\"open100004\",\"jsCallback\":\"onEnter\"}");
        assertEquals("onEnter({\"result\":true})", page.awaitCall("onEnter"));
        // With the openId present, the page answers true and then finishes.
        assertTrue(page.activity.isFinishing());
        // The player's check still runs; its reply hides the page's loading. It lands in this run, not in the next test's.
        AppRun.idleUntil("the player's check", () -> !((GameSharkManager) page.activity.fragment.manager).isLoadingShowing());
    }

    @Test
    public void openIdTellsTheMatchedPlayersFromUnknownOnes() throws Exception {
        GamePage page = matching(100001L, 2, 100);
        page.awaitCall("onMatch");
        page.send("openId", "{\"openId\":\"open100004\",\"jsCallback\":\"onKnown\"}");
        // An openId among the matched players answers true.
        assertEquals("onKnown({\"result\":true})", page.awaitCall("onKnown"));
        page.send("openId", "{\"openId\":\"open999999\",\"jsCallback\":\"onUnknown\"}");
        // An openId outside the match answers false.
        assertEquals("onUnknown({\"result\":false})", page.awaitCall("onUnknown"));
    }

    @Test
    public void clickUpdateIsTakenByThePage() throws Exception {
        GamePage page = open("jump_type_match");
        page.send("clickUpdate", "{\"jsCallback\":\"onUpdate\"}");
        // Only the reply to clickUpdate is checked.
        assertEquals("onUpdate({\"result\":true})", page.awaitCall("onUpdate"));
    }

    @Test
    public void theCardsGiftButtonOpensTheGiftPanelForThePlayer() throws Exception {
        GamePage page = matching(100001L, 2, 100);
        page.awaitCall("onMatch");
        PopupWindow card = omarsCard(page);
        card.getContentView().findViewById(R.id.btnSendGift).performClick();
        // Runs the work the gift button posted before the popups are inspected.
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow gifts = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(gifts != card && gifts.isShowing());
        // The gift button closes the card and opens a separate popup.
        assertFalse(card.isShowing());
        // The panel is aimed at the player and lists the stand-in's gifts.
        assertEquals("Omar", ((TextView) gifts.getContentView().findViewById(R.id.tvUserName)).getText().toString());
        // Gifts load asynchronously, so the test waits until the panel's list has children.
        AppRun.idleUntil("the gifts", () -> ((RecyclerView) gifts.getContentView().findViewById(R.id.rvGifts)).getChildCount() > 0);
    }

    /**
     * Scans the follows rows for one where uid follows other; returns false when none matches.
     */
    static boolean follows(long uid, long other) {
        for (com.google.gson.JsonElement follow : TestUPApplication.api.data.getAsJsonArray("follows")) {
            JsonObject row = follow.getAsJsonObject();
            if (row.get("uid").getAsLong() == uid && row.get("followUid").getAsLong() == other) return true;
        }
        return false;
    }

    @Test
    public void gameJumpOpensTheModeFromTheInstalledBuildAndClosesThePage() throws Exception {
        GameSourceUpdaterTest.openMain(AppRun.signIn(100001L));
        GamePage page = open("jump_type_match");
        page.send("gameJump", "{\"gameMode\":2,\"closeType\":1,\"jsCallback\":\"onJump\"}");
        assertEquals("onJump({\"result\":true})", page.awaitCall("onJump"));

        Intent next;
        // Skips started activities until the next GameSharkActivity, which is the page opened for
        // gameMode 2.
        do {
            next = AppRun.awaitStart();
        } while (!GameSharkActivity.class.getName().equals(next.getComponent().getClassName()));
        // gameMode 2 opens the shop game type.
        assertEquals("jump_type_shop", next.getStringExtra("gameType"));
        assertEquals("/game/ludo_game_22000284", next.getStringExtra("localPath"));
        File cache = RuntimeEnvironment.getApplication().getCacheDir();
        // The jump unpacks the installed build's index.html into the cache before the page opens.
        assertTrue(new File(cache, "game/ludo_game_22000284/index.html").exists());
        // The request sent closeType 1, and the first page is finishing.
        assertTrue(page.activity.isFinishing());
    }

    @Test
    public void gameJumpWithoutAModeIsRefused() throws Exception {
        GamePage page = open("jump_type_match");
        page.send("gameJump", "{\"jsCallback\":\"onJump\"}");
        // Without a gameMode the reply is false and the page stays open.
        assertEquals("onJump({\"result\":false})", page.awaitCall("onJump"));
        assertFalse(page.activity.isFinishing());
    }

    /**
     * Returns the users row for the uid, or null when there is none, in which case a caller's
     * chained getAsJsonObject throws.
     */
    static JsonObject user(long uid) {
        for (com.google.gson.JsonElement user : TestUPApplication.api.data.getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("uid").getAsLong() == uid) return user.getAsJsonObject();
        }
        return null;
    }
}
