package com.ixdevex.uplive.live.manager.conference;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.live.LiveRoomRun;
import com.ixdevex.uplive.live.dc.LiveConferenceDC;
import com.ixdevex.uplive.live.ui.LiveWatchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The co-host windows of the viewer's room (ConferenceLiveManager, made by LiveConferenceDC): the stream engine's
 * conference callbacks (the stream SDK is a stand-in, so the test hands the room a co-host's video as it would).
 */
@RunWith(RobolectricTestRunner.class)
public class ConferenceLiveManagerTest {

    @Test
    public void aCoHostsVideoHasItsWindowUntilHeLeaves() throws InterruptedException {
        AppRun.signIn();
        LiveWatchActivity activity = LiveRoomRun.watch(700001L);
        LiveConferenceDC room = LiveRoomRun.room(activity);
        room.onUserJoin(100003, new View(activity));
        AppRun.idleUntil("Lina's window", () -> room.getLiveVideoManager().getConferenceMap().get(100003L) != null);
        assertEquals(100003, room.getLiveVideoManager().getConferenceMap().get(100003L).getUid());
        AppRun.settle();

        room.onUserLeave(100003);
        AppRun.idleUntil("Lina's window gone", () -> room.getLiveVideoManager().getConferenceMap().get(100003L) == null);
        activity.finish();
    }
}
