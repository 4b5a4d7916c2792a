package com.ixdevex.uplive.live.httpgift;

import static org.junit.Assert.assertEquals;

import com.ixdevex.garuda.chatroom.proto.ConnectorUser;
import com.ixdevex.garuda.chatroom.proto.Message.GMessage;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.livegd.LiveGiftAntiLostModelDao;
import com.ixdevex.uplive.live.manager.LiveWatchManager;
import com.ixdevex.uplive.live.manager.LiveWatchManagerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import unnamed.DaoManager;

/**
 * Gift message de-dup of a room session (LiveGiftAntiLostManager; nothing in the app calls it yet): a gift
 * that came one way (the HTTP list or the room socket) is dropped when it comes the other way, and the
 * session's seen ids are stored, so a re-entered session still drops them.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveGiftAntiLostManagerTest {

    private static GMessage gift(String msgId) {
        return GMessage.newBuilder().setType(10).setMType(2).setMsgId(msgId)
                .setExtenseBody(ConnectorUser.UserGift.newBuilder().setGiftId(1001).setGiftAmount(1).build().toByteString()).build();
    }

    @Test
    public void aGiftSeenOnceIsDroppedAgainAndAfterReentering() throws InterruptedException {
        LiveWatchManager room = LiveWatchManagerTest.watch(100001L);
        LiveGiftAntiLostManager dedup = LiveGiftAntiLostManager.INSTANCE;
        LiveGiftAntiLostModelDao stored = DaoManager.getSession().getLiveGiftAntiLostModelDao();
        dedup.onLiveIntoSuccess(700001L, 77L);
        dedup.checkRepeat(Arrays.asList(gift("g-1"), gift("g-2"), gift("g-1")), room.watchDc);
        AppRun.idleUntil("two gifts handled and stored", () -> stored.count() == 2);
        // the session again (the room re-entered): its seen gifts come back from the store and are dropped
        dedup.onDestroy();
        dedup.onLiveIntoSuccess(700001L, 77L);
        dedup.checkRepeat(Arrays.asList(gift("g-2"), gift("g-3")), room.watchDc);
        AppRun.idleUntil("only the new gift stored", () -> stored.count() == 3);
        assertEquals(1, stored.queryBuilder().where(LiveGiftAntiLostModelDao.Properties.GiftMsgId.eq("g-2")).count());
    }
}
