/*
 * Robolectric tests that drive PPGameSliverImpl on a game page opened through
 * GameSharkActivityTest, with user 100004 signed in. Each exchange is given two callbacks through
 * setContext that raise and lower the loading counter, and the tests check that it ends at 0.
 * Opening the exchange fetches the offers and shows a SilverExchangeDialog. Tapping an offer
 * either updates the balances in the test API data, the session, a toast and the dialog's own
 * label, or, when the balance is too low, opens an InfoDialog and records nothing. A broken offers
 * URL checks the error toast instead.
 */
package com.ixdevex.uplive.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.aig.ludoup.R;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.main.sliver.SilverExchangeDialog;
import com.ixdevex.uplive.model.event.RechargeResponseEvent;
import com.ixdevex.uplive.net.HttpClientHelper;
import com.ixdevex.uplive.widget.InfoDialog;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.UserSession;

/**
 * Diamonds to silver from the game (PPGameSliverImpl, as the game calls it on its page): the
 * offers from the stand-in are shown in the exchange dialog; an offer tapped is exchanged and the
 * game told, a balance too low offers to go and get more instead.
 */
@RunWith(RobolectricTestRunner.class)
public class PPGameSliverImplTest {

    /**
     * Events the exchange hands to its callback, in arrival order; JUnit makes a new instance per
     * test, so each test starts with an empty list.
     */
    private final List<RechargeResponseEvent> told = new ArrayList<>();
    /**
     * Raised by the first setContext callback and lowered by the second; 0 means every raise was
     * matched by a lowering.
     */
    private int loading;

    @After
    public void dropPendingRequests() {
        // Runs after every test and cancels HTTP requests still pending through HttpClientHelper.
        HttpClientHelper.cancelAll2();
    }

    /** The exchange, on the game's page for the signed-in user 100004, counting its loading. */
    private PPGameSliverImpl exchangeOnTheGamePage() throws Exception {
        AppRun.signIn(100004L);
        GameSharkActivityTest.GamePage page = GameSharkActivityTest.open("jump_type_match");
        PPGameSliverImpl exchange = new PPGameSliverImpl();
        // Both callbacks are Kotlin functions, so each lambda must return Unit.INSTANCE.
        exchange.setContext(page.activity, () -> {
            loading++;
            return Unit.INSTANCE;
        }, () -> {
            loading--;
            return Unit.INSTANCE;
        });
        return exchange;
    }

    /** The exchange dialog the game opens on its page for the signed-in user 100004 (900 diamonds). */
    private SilverExchangeDialog openExchange() throws Exception {
        PPGameSliverImpl exchange = exchangeOnTheGamePage();
        exchange.setCallback(event -> {
            told.add(event);
            return Unit.INSTANCE;
        });
        // Fetching the offer list is what opens the dialog, so the test idles until that dialog is
        // the latest one and is showing.
        exchange.getSliverExchangeConfig();
        AppRun.idleUntil("the exchange dialog", () -> ShadowDialog.getLatestDialog() instanceof SilverExchangeDialog
                && ShadowDialog.getLatestDialog().isShowing());
        // By the time the dialog shows, the loading that the fetch raised has been lowered again.
        assertEquals(0, loading);
        return (SilverExchangeDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Matches the first TextView whose text equals the given string; contentEquals also compares
     * styled CharSequence text.
     */
    private static TextView offer(Dialog dialog, String text) {
        return (TextView) AppRun.find(dialog.getWindow().getDecorView(),
                v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static JsonObject balanceOf(long uid) {
        return GameSharkActivityTest.user(uid).getAsJsonObject("balance");
    }

    @Test
    public void aTappedOfferIsExchangedAndTheGameTold() throws Exception {
        SilverExchangeDialog dialog = openExchange();
        offer(dialog, "10 \u2192 10000");
        offer(dialog, "1000 \u2192 1000000");

        // 900 diamonds cover this offer, so the exchange goes through; the test idles until the
        // callback has been called.
        offer(dialog, "100 \u2192 100000").performClick();
        AppRun.idleUntil("the game told", () -> !told.isEmpty());

        assertEquals(1, told.size());
        assertTrue(told.get(0).isSuccess());
        assertEquals(4, told.get(0).getType());
        // 900 - 100 = 800 diamonds; 100100 coins means 100 before plus the 100000 from the offer.
        assertEquals("800", balanceOf(100004).get("diamond").getAsString());
        assertEquals("100100", balanceOf(100004).get("sharkGameCoin").getAsString());
        assertEquals(800, UserSession.getDiamond());
        assertEquals(string(R.string.uplive_exchange_success_805), ShadowToast.getTextOfLatestToast());
        // The open dialog refreshes its label to diamonds then coins, "800 / 100100".
        View balance = AppRun.find(dialog.getWindow().getDecorView(),
                v -> v instanceof TextView && "800 / 100100".contentEquals(((TextView) v).getText()));
        assertTrue(balance.isShown());
        assertEquals(0, loading);
    }

    @Test
    public void aFailedOfferListTakesTheLoadingDown() throws Exception {
        PPGameSliverImpl exchange = exchangeOnTheGamePage();
        // the offers are asked on a path the stand-in does not answer, so the reply is an error
        java.lang.reflect.Field mall = APIConfigs.class.getDeclaredField("mallUrl");
        mall.setAccessible(true);
        mall.set(null, mall.get(null) + "/none");
        exchange.getSliverExchangeConfig();
        AppRun.idleUntil("the error toast",
                () -> string(R.string.net_error_refresh).contentEquals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The loading is lowered on the error path as well.
        assertEquals(0, loading);
    }

    @Test
    public void tooFewDiamondsOfferToGetMoreAndExchangeNothing() throws Exception {
        SilverExchangeDialog dialog = openExchange();

        // This offer costs 1000 diamonds, but only 900 are held.
        offer(dialog, "1000 \u2192 1000000").performClick();
        AppRun.idleUntil("the offer to get more", () -> ShadowDialog.getLatestDialog() instanceof InfoDialog);

        Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(info.isShowing());
        offer(info, string(R.string.gift_buy_error_no_recharge));
        offer(info, string(R.string.live_go_buy));
        // No event reached the game, the 900 diamonds are untouched and no exchange record exists;
        // the record list may be absent or empty.
        assertTrue(told.isEmpty());
        assertEquals("900", balanceOf(100004).get("diamond").getAsString());
        assertTrue(TestUPApplication.api.data.getAsJsonArray("chatSilverExchanges") == null
                || TestUPApplication.api.data.getAsJsonArray("chatSilverExchanges").size() == 0);
        // The InfoDialog's cancel button closes it without any exchange.
        offer(info, "Cancel").performClick();
        assertTrue(!info.isShowing());
    }
}
