/*
 * Covers the host's share red packet. Host 100002 goes live and picks the packet entry from the
 * more menu. With diamonds, the packet form opens; it refuses an amount above his balance and
 * accepts a valid one, which deducts the amount and records the packet for his room in the fake
 * API's data. With a zero balance, a toast refuses him and no form opens.
 */
package com.ixdevex.uplive.live.base;

import static com.ixdevex.uplive.live.LiveRoomRun.diamonds;
import static com.ixdevex.uplive.live.LiveRoomRun.popup;
import static com.ixdevex.uplive.live.LiveRoomRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.aig.ludoup.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;
import com.ixdevex.uplive.live.LiveRoomRun;
import com.ixdevex.uplive.live.ui.LiveShowActivity;
import com.ixdevex.uplive.live.ui.SharePacketActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.UserPreferences;

/**
 * The host's share red packet (BaseLiveManager 1055 -> LiveEngine.verifyGiftBuy, 1056 -> SharePacketActivity; its
 * RedPacketEvent -> BaseLiveManager.sendRedPacket, gift 1014 with its MallShareRedPacket).
 */
@RunWith(RobolectricTestRunner.class)
public class LiveSharePacketTest {

    /** Ravi live in his room taps the more menu's share packet entry. */
    private static LiveShowActivity askForAPacket() throws Exception {
        LiveShowActivity activity = LiveRoomRun.goLive(100002L);
        LiveRoomRun.clickable(activity, R.id.btnShowMore).performClick();
        String entry = activity.getString(R.string.share_packet_title);
        AppRun.idleUntil("the more menu", () -> text(popup(), entry) != null);
        LiveRoomRun.tap(text(popup(), entry));
        return activity;
    }

    /**
     * Closes the live pages after each test so a later test does not start with this one's rooms
     * still open.
     */
    @After
    public void closePages() {
        LiveRoomRun.closeShowPages();
    }

    @Test
    public void theHostsRedPacketIsPaidFromHisDiamondsAndKeptForHisRoom() throws Exception {
        // Only the entry is tapped here; what follows depends on the balance the API reports.
        askForAPacket();
        // the stand-in let him go on (he has diamonds): the packet's form opens with his 300 diamonds
        Intent intent = AppRun.awaitStart();
        assertEquals(SharePacketActivity.class.getName(), intent.getComponent().getClassName());
        // The form is built by hand from the captured intent because Robolectric records a started
        // activity without creating it.
        SharePacketActivity form = Robolectric.buildActivity(SharePacketActivity.class, intent).setup().get();
        // 300 is host 100002's seeded diamond balance.
        assertEquals("300", ((TextView) form.findViewById(R.id.tvCurrentCoin)).getText().toString());
        // more than he has is refused on the form
        ((EditText) form.findViewById(R.id.etTotal)).setText("400");
        ((EditText) form.findViewById(R.id.etCount)).setText("5");
        // 400 is more than the 300 he holds, so the form shows the not-enough hint and stays open.
        form.findViewById(R.id.btnOk).performClick();
        assertEquals(form.getString(R.string.live_diamond_not_enough), ((TextView) form.findViewById(R.id.tvHint)).getText().toString());
        assertFalse(form.isFinishing());

        // 100 diamonds in 5 parts: bought as gift 1014, paid and kept for room 700001
        ((EditText) form.findViewById(R.id.etTotal)).setText("100");
        // The count field still holds 5 from the refused attempt, so this asks for 100 diamonds
        // split into 5 parts.
        form.findViewById(R.id.btnOk).performClick();
        assertTrue(form.isFinishing());
        // the room's diamonds follow the reply (so the stand-in is done with the packet)
        AppRun.idleUntil("the room's diamonds", () -> UserPreferences.getDiamond() == 200L);
        // The server-side balance must agree with the local one.
        assertEquals(200L, diamonds(100002L));
        // Packets are stored under the room id as a string key; the test reads the first one kept
        // for room 700001.
        JsonObject packet = TestUPApplication.api.data.getAsJsonObject("liveRestSharePackets").getAsJsonArray("700001").get(0).getAsJsonObject();
        assertEquals(100L, packet.get("totalAmount").getAsLong());
        assertEquals(5, packet.get("splitNum").getAsInt());
        assertEquals(100002L, packet.get("uid").getAsLong());
        // The form was built outside the room's lifecycle, so it is finished explicitly.
        form.finish();
    }

    @Test
    public void aHostWithoutDiamondsIsToldSoAndGetsNoForm() throws Exception {
        // The edit to the shared seed data is made under the same lock that other tests hold when
        // they change it.
        synchronized (TestUPApplication.api) {
            for (JsonElement user : TestUPApplication.api.data.getAsJsonArray("users")) {
                // Only host 100002's balance is zeroed. It is written as a string, as the seeded
                // balances are.
                if (user.getAsJsonObject().get("uid").getAsLong() == 100002L) user.getAsJsonObject().getAsJsonObject("balance").addProperty("diamond", "0");
            }
        }
        LiveShowActivity activity = askForAPacket();
        String noMoney = activity.getString(R.string.gift_buy_error_no_recharge);
        AppRun.idleUntil("the refusal", () -> ShadowToast.showedToast(noMoney));
        // No start means the packet form was never opened.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
