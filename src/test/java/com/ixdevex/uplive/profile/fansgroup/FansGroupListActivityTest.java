/*
 * Exercises the fan-group list page against the server data. openGroups signs in, builds the
 * activity and waits for two rows; the tests then read the rows, open a group's sheet, order a
 * subscription, or select and leave a group. The controller and the RecyclerView are kept in
 * fields so the teardown can reach them, and openGroups sets both, so each test calls it first.
 * Server effects are checked on the "mallOrders" and "fansGroups" arrays in
 * TestUPApplication.api.data.
 */
package com.ixdevex.uplive.profile.fansgroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aig.ludoup.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.EventBusUtils;
import unnamed.FansGroupEditEvent;

/** The user's fan groups (FansGroupListActivity with FansGroupListDC over FansGroupController / FansGroupJoinFragment). */
@RunWith(RobolectricTestRunner.class)
public class FansGroupListActivityTest {

    /**
     * Kept as the controller rather than the activity so the teardown can drive pause, stop and
     * destroy; it stays null if a test never opened the page.
     */
    private ActivityController<FansGroupListActivity> page;
    private RecyclerView groups;

    @After
    public void settle() throws InterruptedException {
        // Pending work is let finish first, then any dialog still showing is dismissed and the
        // page destroyed, so nothing carries over into the next test.
        AppRun.settle();
        if (ShadowDialog.getLatestDialog() != null) ShadowDialog.getLatestDialog().dismiss();
        if (page != null) page.pause().stop().destroy();
    }

    /** Signs in and opens the list, waiting for the seed's two joined groups (Ravi's, Omar's). */
    private FansGroupListActivity openGroups() throws InterruptedException {
        AppRun.signIn();
        page = Robolectric.buildActivity(FansGroupListActivity.class).setup();
        groups = page.get().findViewById(R.id.recyclerCommon);
        // Rows appear only after the list request returns; exactly two are expected.
        AppRun.idleUntil("the fan groups", () -> groups.getChildCount() == 2);
        return page.get();
    }

    /** The host's name a row shows. */
    private static String host(View row) {
        // CheckBox is a TextView too, so it is skipped explicitly; the first other TextView found
        // in the row is read as the host's name.
        return ((TextView) AppRun.find(row, v -> v instanceof TextView && !(v instanceof CheckBox))).getText().toString();
    }

    /** Taps a row and waits for the group's join/renew sheet. */
    private Dialog openSheet(int row) throws InterruptedException {
        groups.getChildAt(row).performClick();
        // Requiring btnJoinFansGroup tells the group's sheet apart from any other dialog that may
        // be the latest one.
        AppRun.idleUntil("the group's sheet", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btnJoinFansGroup) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void listsTheJoinedGroupsByTheirHost() throws InterruptedException {
        openGroups();
        assertEquals("Ravi", host(groups.getChildAt(0)));
        assertEquals("Omar", host(groups.getChildAt(1)));
    }

    @Test
    public void aJoinedGroupsRowOpensItsRenewSheet() throws InterruptedException {
        FansGroupListActivity activity = openGroups();
        Dialog sheet = openSheet(0);
        // The sheet's title shows the host of the tapped group.
        assertEquals("Ravi", ((TextView) sheet.findViewById(R.id.title_template)).getText().toString());
        // The user is in the group: the sheet renews.
        assertEquals(activity.getString(R.string.renew), ((TextView) sheet.findViewById(R.id.btnJoinFansGroup)).getText().toString());
    }

    @Test
    public void theSheetsSubscriptionOrdersTheHostsGroupAndTheStoreAnswersUnpaid() throws InterruptedException {
        FansGroupListActivity activity = openGroups();
        // Tapping the join/renew button on the first row's sheet sends the subscription order.
        openSheet(0).findViewById(R.id.btnJoinFansGroup).performClick();
        JsonArray orders = TestUPApplication.api.data.getAsJsonArray("mallOrders");
        AppRun.idleUntil("the order", () -> orders.size() > 0);
        // The order's tuid is 100002, the host of the first row's group.
        assertEquals(100002L, orders.get(0).getAsJsonObject().get("tuid").getAsLong());
        // The billing stand-in answers unpaid: the page says the payment failed and the order stays unpaid.
        AppRun.idleUntil("the store's answer", () -> activity.getString(R.string.pay_error).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(orders.get(0).getAsJsonObject().get("paid").getAsBoolean());
    }

    @Test
    public void selectedGroupsAreLeftAndTheReloadedListLacksThem() throws InterruptedException {
        FansGroupListActivity activity = openGroups();
        // The page's edit action, as its host's toolbar posts it, starts selecting.
        EventBusUtils.post(new FansGroupEditEvent());
        View leave = activity.findViewById(R.id.btnLeaveFansGroup);
        // Leave stays disabled until a row is selected; in edit mode a row tap selects it and
        // enables leave.
        assertFalse(leave.isEnabled());
        groups.getChildAt(0).performClick();
        assertTrue(leave.isEnabled());
        leave.performClick();
        // Leaving asks for confirmation first; the positive button sends it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The list reloads from the server, so one row left shows the leave took effect.
        AppRun.idleUntil("the list without Ravi's group", () -> groups.getChildCount() == 1);
        assertEquals("Omar", host(groups.getChildAt(0)));
        // The first stored group, the one left, no longer lists the user "100001" among its
        // members.
        assertFalse(TestUPApplication.api.data.getAsJsonArray("fansGroups").get(0).getAsJsonObject()
                .getAsJsonArray("members").contains(new JsonPrimitive("100001")));
    }
}
