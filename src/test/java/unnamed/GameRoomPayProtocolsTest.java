package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.TextView;

import com.aig.ludoup.R;
import com.google.gson.JsonArray;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;
import com.ixdevex.uplive.game.GameSharkActivity;
import com.ixdevex.uplive.game.GameSharkManager;
import com.ixdevex.uplive.init.login.ui.LoginActivity;
import com.ixdevex.uplive.net.HttpClientHelper;
import com.ixdevex.uplive.profile.ui.DiamondListActivity;

import java.io.File;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The full-screen Ludo page's room, pay, recharge, login and switch protocols (AllScreenHandleProtocol's
 * RoomProtocolProcessor, PayOrderProcessor, RechargeResponseProcessor, ReturnToLoginProcessor; the page's
 * SwitchProcessor): the page
 * opens "ludoup://name?json=..." links and gets its answer as a call of the jsCallback it named.
 */
@RunWith(RobolectricTestRunner.class)
public class GameRoomPayProtocolsTest {

    /**
     * The controller is kept so the pay test can drive pause and resume on the game activity.
     */
    private ActivityController<GameSharkActivity> game;
    private GameSharkActivity activity;
    private WebView web;

    /** The page's polls still in flight are dropped, so no late reply reaches the next run of the app. */
    @After
    public void dropPendingRequests() {
        // Cancels the requests still in flight, so their replies cannot arrive in a later test.
        HttpClientHelper.cancelAll2();
    }

    /** Signs in and opens the game page on the Ludo package as the game download unpacks it. */
    private void openGame() throws Exception {
        // Signs in before opening the page, so the protocols act for a logged-in user.
        AppRun.signIn();
        AppRun.idleUntil("the start's game preload (PreloadManager unpacks the bundled game)", () -> new File(RuntimeEnvironment.getApplication().getCacheDir(), "game/ludo_webgame/index.html").length() > 0);
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "game/ludo_webgame");
        // (The app may have unpacked its built-in copy already.)
        File index = new File(dir, "index.html");
        if (!index.exists()) {
            assertTrue(dir.isDirectory() || dir.mkdirs());
            Files.write(index.toPath(), "<html></html>".getBytes(StandardCharsets.UTF_8));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameSharkActivity.class).putExtra("gameType", "jump_type_match");
        game = Robolectric.buildActivity(GameSharkActivity.class, intent).setup();
        activity = game.get();
        web = activity.findViewById(R.id.webView);
        // The Robolectric WebView loads nothing, so the page-finished callback is fired by hand.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        // Drops the intents recorded as started so far, so `awaitStart` returns only what a
        // protocol call starts.
        shadowOf(activity.getApplication()).clearNextStartedActivities();
    }

    /** The page calls a protocol; returns the script the app ran in the page in reply (or null). */
    private String call(String protocol, String json) throws Exception {
        // Form-encodes the JSON into the json parameter, then idles the main looper so the
        // processor's reply has run before it is read.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "ludoup://" + protocol + "?json=" + URLEncoder.encode(json, "UTF-8"));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(web).getLastEvaluatedJavascript();
    }

    private MessageType model() {
        // The model belongs to the fragment's manager and is shared by the processors.
        return ((GameSharkManager) activity.fragment.manager).getSharedDataModel();
    }

    @Test
    public void theGamesRoomMarksThePageInThatRoom() throws Exception {
        openGame();
        // The string roomId "770001" is stored as the long 770001, and the game state becomes 1.
        assertEquals("onRoom({\"result\":true})", call("roomProtocol", "{\"roomId\":\"770001\",\"jsCallback\":\"onRoom\"}"));
        assertTrue(model().inRoom);
        assertEquals(770001L, model().getRoomId());
        assertEquals(1, model().getGameState());
    }

    @Test
    public void aRoomCallWithoutRoomIdLeavesThePageOutOfRooms() throws Exception {
        openGame();
        assertEquals("onRoom({\"result\":false})", call("roomProtocol", "{\"jsCallback\":\"onRoom\"}"));
        assertFalse(model().inRoom);
    }

    @Test
    public void aDiamondRechargeOpensTheDiamondsTab() throws Exception {
        openGame();
        // Opens the wallet on tab 1 and keeps the callback name in `model().jsMethod` for a later
        // reply; no reply is checked here.
        call("rechargeResponse", "{\"type\":1,\"jsCallback\":\"onRecharge\"}");
        Intent wallet = AppRun.awaitStart();
        assertEquals(DiamondListActivity.class.getName(), wallet.getComponent().getClassName());
        assertEquals(1, wallet.getIntExtra("tab", -1));
        assertEquals("onRecharge", model().jsMethod);
    }

    @Test
    public void aPayOrderWithoutItsIdsAnswersFalse() throws Exception {
        openGame();
        // Has no gameOrderId, so it answers false and no order becomes pending.
        assertEquals("onPay({\"result\":false})", call("pay", "{\"configId\":3,\"jsCallback\":\"onPay\"}"));
        assertFalse(model().isPayPending());
    }

    @Test
    public void aPayOrderIsPaidOnTheRechargePageAndEndsUnpaidAtTheStore() throws Exception {
        openGame();
        // Order G-77 becomes pending, and the recharge page opens with jumpSourceType "Game".
        call("pay", "{\"configId\":502,\"gameOrderId\":\"G-77\",\"resultUrl\":\"http://game.example/paid\",\"jsCallback\":\"onPay\"}");
        assertTrue(model().isPayPending());
        assertEquals("G-77", model().waitOrderId());
        Intent recharge = AppRun.awaitStart();
        assertEquals(DiamondListActivity.class.getName(), recharge.getComponent().getClassName());
        assertEquals("Game", recharge.getStringExtra("jumpSourceType"));
        Activity wallet = AppRun.open(recharge);
        View decor = wallet.getWindow().getDecorView();
        // Finds the package whose count text reads "330".
        java.util.function.Predicate<View> package330 = v -> v.getId() == R.id.txtCount && "330".contentEquals(((TextView) v).getText());
        AppRun.idleUntil("the diamond packages", () -> AppRun.find(decor, package330) != null);
        // The count text has no click listener, so the parents are walked up to the first view
        // that has one, the package row, and that row is clicked.
        ViewParent row = AppRun.find(decor, package330).getParent();
        while (!((View) row).hasOnClickListeners()) row = row.getParent();
        ((View) row).performClick();
        // Holds the live array, so the poll below sees orders added after this line.
        JsonArray orders = TestUPApplication.api.data.getAsJsonArray("mallOrders");
        // Waits until the order is stored and a toast has shown.
        AppRun.idleUntil("the store's answer", () -> orders.size() > 0 && ShadowToast.getTextOfLatestToast() != null);
        // The order carries the pay call's configId, 502, and stays unpaid.
        assertEquals(502, orders.get(0).getAsJsonObject().get("productId").getAsInt());
        assertFalse(orders.get(0).getAsJsonObject().get("paid").getAsBoolean());
        wallet.finish();
        // Back on the game page the pending order is let go (no result reached the game).
        game.pause().resume();
        assertFalse(model().isPayPending());
    }

    @Test
    public void theGvpRoomCallRunsTheMatch() throws Exception {
        openGame();
        call("gvp_room", "{\"peoples\":\"2\",\"modelType\":\"1\",\"amount\":\"100\",\"isprop\":\"0\",\"jsCallback\":\"onMatch\"}");
        // The match reply comes asynchronously, so it is polled for.
        AppRun.idleUntil("the match answer", () -> "onMatch({\"result\":true})".equals(shadowOf(web).getLastEvaluatedJavascript()));
        // Omar waited with the same settings: both are in a two-player room.
        assertEquals("[100001,100004]", TestUPApplication.api.data.getAsJsonArray("chatSharkRooms").get(1).getAsJsonObject().getAsJsonArray("players").toString());
        assertEquals(0, TestUPApplication.api.data.getAsJsonArray("chatSharkWaiting").size());
    }

    /** Collects the switch events the page's switch protocol posts on the app's bus. */
    public static class Switches {
        final java.util.List<SwitchEvent> events = new java.util.ArrayList<>();

        @org.greenrobot.eventbus.Subscribe
        public void on(SwitchEvent event) {
            events.add(event);
        }
    }

    @Test
    public void theSwitchFlagIsPostedAndAnswered() throws Exception {
        openGame();
        Switches switches = new Switches();
        // Registered inside the try, and unregistered in finally so a failed assertion cannot
        // leave it on the shared bus.
        org.greenrobot.eventbus.EventBus.getDefault().register(switches);
        try {
            // Switch 1 is posted as one SwitchEvent with value 1 and answered true.
            assertEquals("onSwitch({\"result\":true})", call("SwitchProcessor", "{\"switch\":1,\"jsCallback\":\"onSwitch\"}"));
            assertEquals(1, switches.events.size());
            assertEquals(1, switches.events.get(0).getValue());
            // Without its flag the call is refused.
            assertEquals("onSwitch({\"result\":false})", call("SwitchProcessor", "{\"jsCallback\":\"onSwitch\"}"));
            // Still one event: a refused call posts nothing.
            assertEquals(1, switches.events.size());
        } finally {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(switches);
        }
    }

    @Test
    public void returnToLoginLogsOutAndOpensTheLogin() throws Exception {
        openGame();
        // Answers true, ends the session, and starts LoginActivity.
        assertEquals("onLogin({\"result\":true})", call("returnToLogin", "{\"jsCallback\":\"onLogin\"}"));
        assertFalse(UserSession.isLoggedIn());
        assertEquals(LoginActivity.class.getName(), AppRun.awaitStart().getComponent().getClassName());
    }
}
