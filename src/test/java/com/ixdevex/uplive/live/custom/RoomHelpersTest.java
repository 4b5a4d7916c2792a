package com.ixdevex.uplive.live.custom;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ixdevex.uplive.live.manager.LiveWatchManager;
import com.ixdevex.uplive.live.manager.LiveWatchManagerTest;
import com.ixdevex.uplive.live.manager.info.AntiHackLianMaiManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AccountUtils;

/** The co-host anti-hack check and the room's More popup contract. */
@RunWith(RobolectricTestRunner.class)
public class RoomHelpersTest {

    @Test
    public void onlyInvitedUsersOrARestartedRoomMayTakeTheMic() {
        AntiHackLianMaiManager check = AntiHackLianMaiManager.INSTANCE;
        check.onRoomStart(700001L);
        assertFalse(check.isCouldLianMai(700001L, 100003L));
        check.onInviteUser(700001L, 100003L);
        assertTrue(check.isCouldLianMai(700001L, 100003L));
        // an invite counts in its own room only
        assertFalse(check.isCouldLianMai(700002L, 100003L));
        // a room that restarted lets its seats back for a while (and tells so within 3 s)
        check.onRoomContinue(700001L);
        assertTrue(check.isReStartInThreeSeconds(700001L));
        assertTrue(check.isCouldLianMai(700001L, 100004L));
        check.onRoomEnd();
        assertFalse(check.isReStartInThreeSeconds(700001L));
        assertFalse(check.isCouldLianMai(700001L, 100003L));
    }

    @Test
    public void morePopupIsBuiltForTheRoom() throws InterruptedException {
        LiveWatchManager room = LiveWatchManagerTest.watch(100001L);
        // the app's implementation of the contract (its service loader entry is not generated in this build)
        LudoMorePopInterface more = new com.ixdevex.uplive.custom.LudoMorePopImpl();
        int[] clicked = new int[1];
        more.setBaseUpManager(room).setLiveBottomHolder(room.watchDc.getLiveBottomHolder()).setAuthor(false).setMultiLiveRoom(true)
                .setLiveMoreTypeOnClick(type -> {
                    clicked[0]++;
                    return kotlin.Unit.INSTANCE;
                });
        assertNotNull(more.getShowMorePop());
        assertNotNull(more.getShowMorePop().getContentView());
    }
}
