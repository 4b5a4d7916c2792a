package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.aig.ludoup.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixdevex.uplive.game.GameSharkActivity;
import com.ixdevex.uplive.game.GameSharkManager;
import com.ixdevex.uplive.model.event.BattlePassBadgeEvent;

import java.io.File;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The full-screen Ludo game page (GameSharkActivity, opened with the installed game package) and the
 * protocols its page calls (AllScreenHandleProtocol's processors): the page opens
 * "ludoup://name?json=..." links and gets its answer as a call of the jsCallback it named.
 */
@RunWith(RobolectricTestRunner.class)
public class GameProtocolProcessorsTest {

    /** Collects what the processors post on the app's bus. */
    public static class Bus {
        /**
         * Holds events in the order they were posted; tests index into it by that order.
         */
        public final List<Object> events = new ArrayList<>();

        /**
         * Subscribing to Object receives every event posted on the bus, because EventBus also
         * delivers events to handlers of their supertypes.
         */
        @Subscribe
        public void on(Object event) {
            // Only these four types are kept, so other app events cannot upset the size and index
            // assertions.
            if (event instanceof BalanceRefreshEvent || event instanceof BannerInfo || event instanceof BattlePassBadgeEvent
                    || event instanceof GameTypeUtils) events.add(event);
        }
    }

    /**
     * JUnit makes a new test instance for each test method, so each test starts with an empty
     * list.
     */
    private final Bus bus = new Bus();
    private GameSharkActivity activity;
    private WebView web;

    @Before
    public void openGame() throws Exception {
        // The Ludo package as the game download unpacks it in the cache.
        com.ixdevex.uplive.AppRun.idleUntil("the start's game preload (PreloadManager unpacks the bundled game)", () -> new File(RuntimeEnvironment.getApplication().getCacheDir(), "game/ludo_webgame/index.html").length() > 0);
        // The wait above has already made the package's index.html non-empty; this file object is
        // for the overwrite that follows.
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "game/ludo_webgame");
        // (an earlier test in this JVM may have unpacked it already)
        dir.mkdirs();
        // `mkdirs` returns false when the directory already exists, so this checks the directory
        // instead of that return value.
        assertTrue(dir.isDirectory());
        // Replaces the unpacked page with an empty HTML document, so nothing the real game page
        // would do takes part.
        Files.write(new File(dir, "index.html").toPath(), "<html></html>".getBytes(StandardCharsets.UTF_8));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameSharkActivity.class).putExtra("gameType", "jump_type_match");
        activity = Robolectric.buildActivity(GameSharkActivity.class, intent).setup().get();
        web = activity.findViewById(R.id.webView);
        // Checks that the activity loaded the cached package page, with the query parameters it
        // appends.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/game/ludo_webgame/index.html?gameMode=1&appv=1.7.1&os=1&env=2"));
        // The Robolectric WebView only records the URL, so the client's page-finished callback is
        // fired by hand.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        // Registered after the activity's setup, so events from opening the page are not in
        // `bus.events`.
        EventBus.getDefault().register(bus);
    }

    @After
    public void closeBus() {
        // `EventBus.getDefault()` is shared by the whole process, so each test's Bus must be
        // removed or it keeps collecting in later tests.
        EventBus.getDefault().unregister(bus);
    }

    /** The page calls a protocol; returns the script the app ran in the page in reply (or null). */
    private String call(String protocol, String json) throws Exception {
        // URLEncoder uses form encoding (a space becomes "+"). The main looper is idled so the
        // processor's posted work and reply run before the reply is read.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "ludoup://" + protocol + "?json=" + URLEncoder.encode(json, "UTF-8"));
        shadowOf(Looper.getMainLooper()).idle();
        // Stays null when nothing has been evaluated in this WebView yet; after several calls it
        // is the reply to the latest call that answered.
        return shadowOf(web).getLastEvaluatedJavascript();
    }

    private GameSharkManager manager() {
        // The fragment's manager is cast to GameSharkManager to reach its shared model and
        // handler.
        return (GameSharkManager) activity.fragment.manager;
    }

    @Test
    public void balanceStoresDiamondsAndCoinsAndRefreshes() throws Exception {
        // Type 0 sets diamonds (750) and type 1 sets game coins (42); no assertion covers the type
        // 7 entry.
        String reply = call("balance", "{\"balance\":[{\"type\":0,\"value\":750},{\"type\":1,\"value\":42},{\"type\":7,\"value\":1}],\"jsCallback\":\"onBalance\"}");

        assertEquals("onBalance({\"result\":true})", reply);
        assertEquals(750L, UserSession.getDiamond());
        assertEquals(42L, UserSession.getGameCoins());
        assertEquals(1, bus.events.size());
        assertEquals("REFRESH_BALANCE", ((BalanceRefreshEvent) bus.events.get(0)).getType());
    }

    @Test
    public void balanceWithoutBalanceAnswersFalse() throws Exception {
        // Diamonds are preset to 5, so an unchanged 5 afterwards shows that a call without a
        // balance array writes nothing.
        UserSession.setDiamond(5L);
        assertEquals("onBalance({\"result\":false})", call("balance", "{\"jsCallback\":\"onBalance\"}"));
        assertEquals(5L, UserSession.getDiamond());
        assertTrue(bus.events.isEmpty());
    }

    @Test
    public void bannerReportsTheLevelBanner() throws Exception {
        // Matches BannerInfo's constructor order: banner, begintime, endtime, lv, exp_cur,
        // exp_max, getn, then getexp's exp and pos; the check relies on BannerInfo's equals.
        String reply = call("banner", "{\"banner\":\"season3\",\"begintime\":100,\"endtime\":900,\"lv\":4,\"exp_cur\":35,"
                + "\"exp_max\":80,\"getn\":2,\"getexp\":{\"exp\":15,\"pos\":\"top\"},\"jsCallback\":\"onBanner\"}");

        assertEquals("onBanner({\"result\":true})", reply);
        assertEquals(new BannerInfo("season3", 100L, 900L, 4, 35, 80, 2, 15, "top"), bus.events.get(0));
    }

    @Test
    public void bannerMissingAFieldAnswersFalse() throws Exception {
        // Omits exp_max, getn and getexp, so the call answers false and posts no event.
        String reply = call("banner", "{\"banner\":\"season3\",\"begintime\":100,\"endtime\":900,\"lv\":4,\"exp_cur\":35,\"jsCallback\":\"onBanner\"}");

        assertEquals("onBanner({\"result\":false})", reply);
        assertTrue(bus.events.isEmpty());
    }

    @Test
    public void musicSwitchesReachTheGameConfigReply() throws Exception {
        assertEquals("onMusic({\"result\":true})", call("bgMusic", "{\"bgMusicSwitch\":false,\"dynamicMusicSwitch\":true,\"jsCallback\":\"onMusic\"}"));
        // Set after the bgMusic call, so the config reply must show 321, read when the config is
        // requested.
        UserSession.setDiamond(321L);

        // The game's config names its callbacks and gets the player's profile back.
        String reply = call("onGameConfig", "{\"onGameChat\":\"gameChat\",\"onBalanceChange\":\"balanceChanged\",\"jsCallback\":\"onConfig\"}");

        assertTrue(reply, reply.startsWith("onConfig("));
        // Strips "onConfig(" and the trailing ")" to parse the JSON argument of the callback.
        JsonObject profile = JsonParser.parseString(reply.substring("onConfig(".length(), reply.length() - 1)).getAsJsonObject();
        assertFalse(profile.get("bgMusicSwitch").getAsBoolean());
        assertTrue(profile.get("dynamicMusicSwitch").getAsBoolean());
        assertEquals(321L, profile.get("diamond").getAsLong());
        assertEquals("gameChat", ConfigManager.getGameChatKey());
        assertEquals("balanceChanged", ConfigManager.balanceKey());
    }

    @Test
    public void gameEventsRemindOfTheEarliestReward() throws Exception {
        // Of gettime values 5000 and 3000, the badge time is the earliest, 3000; the entry without
        // gettime plays no part in it.
        String reply = call("gameEvent", "{\"events\":[{\"gettime\":5000},{\"gettime\":3000},{\"name\":\"x\"}],\"jsCallback\":\"onEvents\"}");

        assertEquals("onEvents({\"result\":true})", reply);
        // No reward count: the badge goes off, then on for the earliest reward time.
        assertEquals(2, bus.events.size());
        assertFalse(((BattlePassBadgeEvent) bus.events.get(0)).isShow());
        assertTrue(((BattlePassBadgeEvent) bus.events.get(1)).isShow());
        assertEquals(3000L, ((BattlePassBadgeEvent) bus.events.get(1)).getTime());
    }

    @Test
    public void gameEventsWithNeitherCountNorEventsAnswerFalse() throws Exception {
        // With neither a reward count nor an events array, the call answers false and posts
        // nothing.
        assertEquals("onEvents({\"result\":false})", call("gameEvent", "{\"jsCallback\":\"onEvents\"}"));
        assertTrue(bus.events.isEmpty());
    }

    @Test
    public void dismissLoadingHidesTheGameLoading() throws Exception {
        // The latest dialog at this point is the loading dialog shown while the page opened.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());

        assertEquals("ready({\"result\":true})", call("dismissLoading", "{\"jsCallback\":\"ready\"}"));
        assertFalse(loading.isShowing());
    }

    @Test
    public void gameQuitClosesThePage() throws Exception {
        // Sent without a jsCallback, so the test checks only that the activity finishes.
        call("gameQuit", "{}");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void gameConfigWithRoomIdMarksTheRoomJoined() throws Exception {
        // The same model object is read before and after the call.
        MessageType model = manager().getSharedDataModel();
        assertFalse(model.inRoom);

        // The roomId arrives as a string; after the call the model is in a room with roomType 1.
        assertEquals("onRoom({\"result\":true})", call("gameConfig", "{\"roomId\":\"88012\",\"jsCallback\":\"onRoom\"}"));
        assertTrue(model.inRoom);
        assertEquals(1, model.roomType);
    }

    @Test
    public void gameConfigWithoutRoomIdAnswersFalse() throws Exception {
        assertEquals("onRoom({\"result\":false})", call("gameConfig", "{\"jsCallback\":\"onRoom\"}"));
        assertFalse(manager().getSharedDataModel().inRoom);
    }

    @Test
    public void gameStatusStartsAndEndsTheGame() throws Exception {
        MessageType model = manager().getSharedDataModel();
        assertEquals("onStatus({\"result\":true})", call("gameStatus", "{\"status\":\"start\",\"jsCallback\":\"onStatus\"}"));
        assertTrue(model.isH5GamePlaying);
        assertEquals(1, model.gameStatus);

        // A player is added first, so an empty list afterwards shows that "end" clears it.
        model.playerList.add("player");
        call("gameStatus", "{\"status\":\"end\"}");
        assertFalse(model.isH5GamePlaying);
        assertTrue(model.playerList.isEmpty());
    }

    @Test
    public void playerStateIsPosted() throws Exception {
        // The posted GameTypeUtils event carries the numeric state, 4.
        assertEquals("onState({\"result\":true})", call("gameState", "{\"state\":4,\"jsCallback\":\"onState\"}"));
        assertEquals(4, ((GameTypeUtils) bus.events.get(0)).getState());
    }

    @Test
    public void playerStateThatIsNoNumberGetsNoAnswer() throws Exception {
        // A state that is not a number produces no reply at all: the WebView of this test has
        // evaluated nothing, so the result is null.
        assertNull(call("gameState", "{\"state\":\"busy\",\"jsCallback\":\"onState\"}"));
        assertTrue(bus.events.isEmpty());
    }

    @Test
    public void aJumpToAGameAboveTheUsersLevelAnswersFalse() throws Exception {
        // The match entry level is set to 10, so a jump with gameMode 1 is refused for this user.
        UserSession.setEnterGameLevel(com.ixdevex.game.utils.EnterGameLevelType.MATCH, 10);
        assertEquals("onJump({\"result\":false})", call("gameJump", "{\"gameMode\":1,\"jsCallback\":\"onJump\"}"));
    }

    @Test
    public void roomStateGoesToTheHost() throws Exception {
        // The URL is passed without idling the looper, so the queued message can be seen before it
        // runs.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "ludoup://onGameState?json=" + URLEncoder.encode("{\"state\":2,\"jsCallback\":\"onRoomState\"}", "UTF-8"));
        // Checks the manager's queue for a message with what 10003 and obj 2, the state that was
        // sent.
        assertTrue(manager().hasMessages(10003, 2));
        shadowOf(Looper.getMainLooper()).idle();
        // The reply is only evaluated once the looper has run the queued message.
        assertEquals("onRoomState({\"result\":true})", shadowOf(web).getLastEvaluatedJavascript());
    }
}
