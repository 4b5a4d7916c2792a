package com.ixdevex.uplive.live.engine;

import static org.junit.Assert.assertEquals;

import com.aig.ludoup.R;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;
import com.ixdevex.uplive.live.manager.LiveWatchManager;
import com.ixdevex.uplive.live.manager.LiveWatchManagerTest;
import com.ixdevex.uplive.proto.MallGiftSend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.DbHelper;
import unnamed.GiftInfo;
import unnamed.PanelGift;

/** The room's gift engine (LiveEngine): the catalogue it keeps, and sending a gift (manager message 1013, as the gift panel asks). */
@RunWith(RobolectricTestRunner.class)
public class LiveEngineTest {

    private static GiftInfo hearts(int amount) {
        PanelGift heart = new PanelGift();
        heart.setGiftId(1002);
        heart.setPrice(10);
        GiftInfo info = new GiftInfo();
        info.setGiftModel(heart);
        info.amount = amount;
        info.buyRequest = MallGiftSend.Request.newBuilder().setRoomId(700001).setGiftId(1002).setAmount(amount).build();
        return info;
    }

    /** Read under the stand-in's lock, which its handlers hold while they answer: a balance read is one the handler has finished with. */
    private static long diamonds(int userIndex) {
        synchronized (TestUPApplication.api) {
            return TestUPApplication.api.data.getAsJsonArray("users").get(userIndex).getAsJsonObject().getAsJsonObject("balance").get("diamond").getAsLong();
        }
    }

    @Test
    public void theRoomKeepsTheCatalogueAndSendsAGift() throws InterruptedException {
        LiveWatchManager room = LiveWatchManagerTest.watch(100001L);
        // the catalogue from the stand-in is kept in the local gift table
        AppRun.idleUntil("the gift catalogue", () -> DbHelper.getSession().getGiftDbInfoDao().count() == 3);
        room.sendMessage(room.obtainMessage(1013, hearts(2)));
        // 2 Hearts of 10 diamonds leave Asha's 500
        AppRun.idleUntil("the gift paid", () -> diamonds(0) == 480L);
        assertEquals(20L, TestUPApplication.api.data.getAsJsonObject("liveRestLive").getAsJsonObject("700001").get("income").getAsLong());
    }

    @Test
    public void aShortBalanceIsToldSo() throws InterruptedException {
        LiveWatchManager room = LiveWatchManagerTest.watch(100005L);
        room.sendMessage(room.obtainMessage(1013, hearts(1)));
        AppRun.idleUntil("the refusal", () -> ShadowToast.showedToast(room.getString(R.string.gift_buy_error_no_recharge)));
        assertEquals(0L, diamonds(4));
    }
}
