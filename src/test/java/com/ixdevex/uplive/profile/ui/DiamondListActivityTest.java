/*
 * Opens the wallet against the test server and buys one diamond package and one coin package. A
 * package is found by the count text it shows. buy climbs from that text to the nearest ancestor
 * with a click listener, taps it, and returns the first order the server keeps in mallOrders. Each
 * test checks the ordered product id and waits for the purchase toast, which reads Pay error. It
 * then confirms that the order stays unpaid, and the diamond test also checks that the balance is
 * unchanged.
 */
package com.ixdevex.uplive.profile.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.aig.ludoup.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The wallet (DiamondListActivity, as PushMessageHandler's push 550 and LudoAppJumpUtils open it): the coins,
 * diamonds and VIP tabs; a package bought orders it on the server and ends at the store, which answers unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class DiamondListActivityTest {

    @After
    public void settle() throws InterruptedException {
        AppRun.settle();
    }

    /** The shown package row whose count reads the text. */
    private static View row(Activity activity, String count) {
        // Returns the matching txtCount view itself, not its row. The match is on the exact text,
        // and the result is null until the packages load, so callers can poll with it.
        View text = AppRun.find(activity.getWindow().getDecorView(), v -> v.getId() == R.id.txtCount && count.contentEquals(((TextView) v).getText()));
        return text;
    }

    /** Taps the package row whose count reads the text, and hands back the order the server keeps for it. */
    private static JsonObject buy(Activity wallet, String count) throws InterruptedException {
        // The count text takes no taps itself, so the walk starts at its parent and moves up while
        // the parent is a View without a click listener.
        ViewParent clickable = row(wallet, count).getParent();
        while (clickable instanceof View && !((View) clickable).hasOnClickListeners()) clickable = clickable.getParent();
        ((View) clickable).performClick();
        JsonArray orders = TestUPApplication.api.data.getAsJsonArray("mallOrders");
        AppRun.idleUntil("the order", () -> orders.size() > 0);
        // Only the first order is read, so this helper fits a test's first purchase.
        return orders.get(0).getAsJsonObject();
    }

    @Test
    public void theDiamondTabListsTheServersPackagesAndABuyEndsUnpaid() throws InterruptedException {
        AppRun.signIn();
        Activity wallet = Robolectric.buildActivity(DiamondListActivity.class).setup().get();
        // All three diamond amounts must show before going on, so a partly filled list does not
        // pass.
        AppRun.idleUntil("the diamond packages", () -> row(wallet, "330") != null && row(wallet, "700") != null && row(wallet, "60") != null);
        // The diamond balance starts at 500, the same figure expected unchanged after the failed
        // purchase.
        assertEquals("500", ((TextView) AppRun.find(wallet.getWindow().getDecorView(), v -> v.getId() == R.id.txtAccountBalance
                && "500".contentEquals(((TextView) v).getText()))).getText().toString());

        JsonObject order = buy(wallet, "330");
        // The 330-diamond row is ordered as product 502 through the GP channel; the 6000-coin row
        // in the other test gives 602.
        assertEquals(502, order.get("productId").getAsInt());
        assertEquals("GP", order.get("channel").getAsString());
        // The wait is for any toast, then its text is checked, so a different toast fails the
        // assertion instead of the wait.
        AppRun.idleUntil("the store's answer", () -> ShadowToast.getTextOfLatestToast() != null);
        // The store stand-in answers the purchase unpaid (a failed purchase).
        assertEquals("Pay error", ShadowToast.getTextOfLatestToast());
        // An unpaid order must credit nothing, so paid stays false and the balance stays 500.
        assertFalse(order.get("paid").getAsBoolean());
        assertEquals("500", TestUPApplication.api.data.getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonObject("balance").get("diamond").getAsString());
    }

    @Test
    public void theCoinTabsPackageIsOrderedAsCoinsAndEndsUnpaid() throws InterruptedException {
        AppRun.signIn();
        Activity wallet = Robolectric.buildActivity(DiamondListActivity.class).setup().get();
        // No tab is switched; the coin rows are found anywhere in the window.
        AppRun.idleUntil("the coin packages", () -> row(wallet, "1000") != null && row(wallet, "6000") != null);
        JsonObject order = buy(wallet, "6000");
        // Product 602 for the 6000-coin row; the channel is not checked here.
        assertEquals(602, order.get("productId").getAsInt());
        AppRun.idleUntil("the store's answer", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Pay error", ShadowToast.getTextOfLatestToast());
        assertFalse(order.get("paid").getAsBoolean());
    }
}
