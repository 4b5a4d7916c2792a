/*
 * Checks the membership purchase page against the test server. Without extras it lists two MVP
 * plans, and with type 3 it lists one GVP plan. The purchase test picks the second plan and waits
 * for its price on the buy label. It then picks the first plan again, taps the buy area, and
 * checks that the server keeps an order for product 701 that stays unpaid.
 */
package com.ixdevex.uplive.profile.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aig.ludoup.R;
import com.google.gson.JsonArray;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Buying a membership (MemberActivity, as Navigator's member entries open it; extra type 3 the GVP tab). */
@RunWith(RobolectricTestRunner.class)
public class MemberActivityTest {

    @After
    public void settle() throws InterruptedException {
        AppRun.settle();
    }

    @Test
    public void thePickedPlanIsOrderedAndTheStoreAnswersUnpaid() throws InterruptedException {
        AppRun.signIn();
        Activity activity = Robolectric.buildActivity(MemberActivity.class).setup().get();
        RecyclerView plans = activity.findViewById(R.id.recyclerMemberPrice);
        // The wait needs exactly two plan rows.
        AppRun.idleUntil("the MVP plans", () -> plans.getChildCount() == 2);
        assertEquals("$4.99", ((TextView) plans.getChildAt(0).findViewById(R.id.txtPrice)).getText().toString());
        // The second plan (auto-renew) shows its price on the buy button once picked; the first is bought.
        plans.getChildAt(1).performClick();
        // Only a txtMemberBuy that has text is taken, so an empty view with the same id is passed
        // over.
        TextView buy = (TextView) AppRun.find(activity.getWindow().getDecorView(), v -> v.getId() == R.id.txtMemberBuy && ((TextView) v).getText().length() > 0);
        // The buy label is the sign that a pick took effect: 4.49 comes with the second plan, 4.99
        // with the first.
        AppRun.idleUntil("the picked plan", () -> buy.getText().toString().contains("4.49"));
        // Picking the first plan again before buying checks that the order follows the latest
        // pick, not the first one made.
        plans.getChildAt(0).performClick();
        AppRun.idleUntil("the first plan", () -> buy.getText().toString().contains("4.99"));
        // The tap goes to the layoutMemberBuy that has a click listener, not to the text inside
        // it.
        AppRun.find(activity.getWindow().getDecorView(), v -> v.getId() == R.id.layoutMemberBuy && v.hasOnClickListeners()).performClick();
        JsonArray orders = TestUPApplication.api.data.getAsJsonArray("mallOrders");
        AppRun.idleUntil("the order", () -> orders.size() > 0);
        // 701 is the product of the first plan, the one picked last, at $4.99.
        assertEquals(701, orders.get(0).getAsJsonObject().get("productId").getAsInt());
        // Pending work finishes before paid is read, so the store's answer has come in first.
        AppRun.settle();
        assertFalse(orders.get(0).getAsJsonObject().get("paid").getAsBoolean());
    }

    @Test
    public void typeThreeOpensTheGvpPlans() throws InterruptedException {
        AppRun.signIn();
        Activity activity = Robolectric.buildActivity(MemberActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MemberActivity.class).putExtra("type", 3)).setup().get();
        RecyclerView plans = activity.findViewById(R.id.recyclerMemberPrice);
        AppRun.idleUntil("the GVP plans", () -> plans.getChildCount() == 1);
        // The single GVP plan costs $9.99.
        assertEquals("$9.99", ((TextView) plans.getChildAt(0).findViewById(R.id.txtPrice)).getText().toString());
    }
}
