package com.ixdevex.uplive.live.dc.holder;

import static com.ixdevex.uplive.live.LiveRoomRun.diamonds;
import static com.ixdevex.uplive.live.LiveRoomRun.popup;
import static com.ixdevex.uplive.live.LiveRoomRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.aig.ludoup.R;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;
import com.ixdevex.uplive.live.LiveRoomRun;
import com.ixdevex.uplive.live.ui.LiveWatchActivity;
import com.ixdevex.uplive.model.db.LiveNumberModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The room's gift panel (LiveGiftPublicHolder through the bottom bar's gift icon): its gifts and a gift bought. */
@RunWith(RobolectricTestRunner.class)
public class LiveGiftPanelTest {

    /** Opens room 700001 (Ravi's) as the signed-in user and the gift panel from the bar's gift icon. */
    private static LiveWatchActivity openPanel(long uid) throws InterruptedException {
        LiveWatchActivity activity = LiveRoomRun.watch(uid, 700001L);
        ((View) activity.findViewById(R.id.cpGift).getParent()).performClick();
        AppRun.idleUntil("the seed's Heart in the gift panel", () -> text(popup(), R.id.tvName, "Live add jingyan 10") != null);
        return activity;
    }

    private static void send(View panel, String giftLine) {
        ((View) text(panel, R.id.tvName, giftLine).getParent()).performClick();
        panel.findViewById(R.id.btnSend).performClick();
    }

    @Test
    public void aGiftBoughtLowersTheSendersDiamondsAndRaisesTheAnchorsIncome() throws InterruptedException {
        LiveWatchActivity activity = openPanel(100001L);
        View panel = popup();
        // The seed's gifts stand in the panel with their prices and experience (Rose 1, Heart 10, Crown 100).
        assertNotNull(text(panel, R.id.tvName, "Live add jingyan 1"));
        assertNotNull(text(panel, R.id.tvName, "Live add jingyan 100"));
        TextView heartPrice = (TextView) ((View) text(panel, R.id.tvName, "Live add jingyan 10").getParent()).findViewById(R.id.tvPrice);
        assertEquals("10", heartPrice.getText().toString());

        send(panel, "Live add jingyan 10");
        AppRun.idleUntil("the Heart paid on the stand-in", () -> diamonds(100001L) == 490L);
        TextView money = panel.findViewById(R.id.tvMoney);
        AppRun.idleUntil("the panel's balance", () -> "490".equals(money.getText().toString()));
        // The anchor's income in the top bar is the stand-in's total for him.
        assertEquals("10", ((TextView) activity.findViewById(R.id.tvTopIncome)).getText().toString());
    }

    @Test
    public void theCountPickersTenSendsTenOfTheGift() throws InterruptedException {
        openPanel(100001L);
        View panel = popup();
        ((View) text(panel, R.id.tvName, "Live add jingyan 10").getParent()).performClick();
        panel.findViewById(R.id.llGiftNums).performClick();
        // the count choices of the stand-in's gift list (liveroom.json amountConfigs): Asha picks ten Hearts
        ListView numbers = popup().findViewById(R.id.rvNumbers);
        int ten = 0;
        while (((LiveNumberModel) numbers.getItemAtPosition(ten)).getAmount() != 10) ten++;
        numbers.performItemClick(null, ten, ten);
        assertEquals("10", ((TextView) panel.findViewById(R.id.tvNumbers)).getText().toString());
        panel.findViewById(R.id.btnSend).performClick();
        AppRun.idleUntil("the Hearts paid on the stand-in", () -> diamonds(100001L) < 500L);
        assertEquals(400L, diamonds(100001L));
    }

    @Test
    public void aGiftBeyondTheBalanceIsRefusedWithTheRechargeHint() throws InterruptedException {
        // Mei (100005) has no diamonds: the stand-in refuses, nothing is paid, and the room says so.
        openPanel(100005L);
        send(popup(), "Live add jingyan 10");
        String noMoney = RuntimeEnvironment.getApplication().getString(R.string.live_no_money);
        AppRun.idleUntil("the refusal", () -> noMoney.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0L, diamonds(100005L));
    }

    @Test
    public void anExpensiveGiftAsksToSendNowOrLaterBeforeItIsBought() throws InterruptedException {
        // a gift of 10000 diamonds (PanelGift.CONFIRM_PRICE) in the catalogue and the panel's Hot label, and Asha with 20000
        synchronized (TestUPApplication.api) {
            TestUPApplication.api.data.getAsJsonArray("gifts").add(com.google.gson.JsonParser.parseString(
                    "{\"giftId\": \"1009\", \"name\": \"Castle\", \"price\": \"10000\", \"type\": 1, \"experience\": 9999, \"showType\": 2}"));
            TestUPApplication.api.data.getAsJsonObject("liveroomGiftPanel").getAsJsonArray("labels").get(0).getAsJsonObject().getAsJsonArray("giftIds").add("1009");
            for (com.google.gson.JsonElement user : TestUPApplication.api.data.getAsJsonArray("users")) {
                if (user.getAsJsonObject().get("uid").getAsLong() == 100001L) user.getAsJsonObject().getAsJsonObject("balance").addProperty("diamond", "20000");
            }
        }
        openPanel(100001L);
        AppRun.idleUntil("the Castle in the panel", () -> text(popup(), R.id.tvName, "Live add jingyan 9999") != null);
        send(popup(), "Live add jingyan 9999");
        // the send-now-or-later choice (LiveGiftDelayPackSendHolder) with the gift's price; nothing is paid yet
        AppRun.idleUntil("the choice", () -> text(popup(), R.id.tvDiamond, "10000") != null);
        assertEquals(20000L, diamonds(100001L));
        popup().findViewById(R.id.btnSend).performClick();
        AppRun.idleUntil("the Castle paid", () -> diamonds(100001L) == 10000L);
    }
}
