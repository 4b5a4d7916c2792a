package com.ixdevex.uplive.live.manager;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;
import com.ixdevex.uplive.live.LiveRoomRun;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The watch screen's room list container (LiveRoomListManager): a minute of watching reports the watch-live tasks. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomListManagerTest {

    @Test
    public void aMinuteOfWatchingReportsTheWatchTasks() throws InterruptedException {
        AppRun.signIn(100001L);
        LiveRoomRun.watch(700002L);
        AppRun.settle();
        assertFalse(TestUPApplication.api.calls().contains("/activity/activity/client/report"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        AppRun.idleUntil("the watch-live task report", () -> TestUPApplication.api.calls().contains("/activity/activity/client/report"));
        assertTrue(TestUPApplication.api.calls().contains("/family/family/task/report"));
    }
}
