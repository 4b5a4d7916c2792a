package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;
import com.ixdevex.uplive.net.HttpClientHelper;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The activity-task reports (TaskReportManager): a viewer's watch-live task is reported to the server once
 * a minute while the watch screen (LiveRoomListManager) shows a room; a task the server says is done is
 * marked completed.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskReportManagerTest {

    @After
    public void dropPendingRequests() {
        PageHost.closeRooms();
        HttpClientHelper.cancelAll2();
    }

    /** The seed user's watch-live task on the stand-in. */
    private static JsonObject watchTask(long uid) {
        for (JsonElement e : TestUPApplication.api.data.getAsJsonArray("unnamedHUserTasks")) {
            JsonObject task = e.getAsJsonObject();
            if (task.get("uid").getAsLong() == uid && "WATCH_LIVE".equals(task.get("type").getAsString())) return task;
        }
        throw new AssertionError("no watch task of " + uid);
    }

    @Test
    public void aMinuteOfWatchingIsReportedForTheWatchTask() throws InterruptedException {
        // A new app process starts with no task completed (the flag is a static an earlier test may have set).
        TaskReportManager.watchLiveCompleted = false;
        AppRun.signIn(100001L);
        PageHost.watch(700001L);
        assertEquals(0, watchTask(100001L).get("progress").getAsInt());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        AppRun.idleUntil("the watch report", () -> watchTask(100001L).get("progress").getAsInt() == 1);
    }

    @Test
    public void aTaskTheServerHasDoneIsMarkedCompleted() throws InterruptedException {
        // A new app process starts with no task completed.
        TaskReportManager.watchLiveCompleted = false;
        AppRun.signIn(100004L);
        PageHost.watch(700001L);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        AppRun.idleUntil("the task marked completed", () -> TaskReportManager.watchLiveCompleted);
        assertEquals(30, watchTask(100004L).get("progress").getAsInt());
    }
}
