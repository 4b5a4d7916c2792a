package com.ixdevex.uplive.live.dc.holder;

import static com.ixdevex.uplive.live.LiveRoomRun.popup;
import static com.ixdevex.uplive.live.LiveRoomRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;

import com.aig.ludoup.R;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.live.LiveRoomRun;
import com.ixdevex.uplive.live.base.LiveRoomConfig;
import com.ixdevex.uplive.live.ui.LiveWatchActivity;
import com.ixdevex.uplive.profile.ferrari.FerrariActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The room's more menu (LiveBottomHolder.showMorePop, LiveMorePop): the viewer's tool groups and their buttons. */
@RunWith(RobolectricTestRunner.class)
public class LiveMoreMenuTest {

    private static LiveWatchActivity openMenu() throws InterruptedException {
        LiveWatchActivity activity = LiveRoomRun.watch(100001L, 700001L);
        LiveRoomRun.clickable(activity, R.id.btnShowMore).performClick();
        AppRun.idleUntil("the more menu", () -> text(popup(), "Live more car") != null);
        return activity;
    }

    @Test
    public void theMoreButtonShowsTheViewersToolsAndTheMountEntryOpensTheMountMall() throws InterruptedException {
        openMenu();
        // The live room's viewer scene: private messages, tasks, mounts; the manor and lucky-gift games.
        assertNotNull(text(popup(), "Privatemessage"));
        assertNotNull(text(popup(), "Task center"));
        assertNotNull(text(popup(), "Manor"));
        LiveRoomRun.tap(text(popup(), "Live more car"));
        assertEquals(FerrariActivity.class.getName(), AppRun.awaitStart().getComponent().getClassName());
    }

    @Test
    public void theToolGroupStaysShutWhileTheRoomsToolsAreOff() throws InterruptedException {
        // showToolsMorePop enables the tool group only with the bar's toolsEnabled, which the viewer's room leaves off:
        // its lock entry is shown but a tap neither locks room swiping nor closes the menu.
        openMenu();
        LiveRoomConfig.canScrollRoom = true;
        LiveRoomRun.tap(text(popup(), RuntimeEnvironment.getApplication().getString(R.string.live_scroll_unlock)));
        assertTrue(LiveRoomConfig.canScrollRoom);
        assertNotNull(text(popup(), "Live more car"));
    }
}
