package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.live.LiveRoomRun;
import com.ixdevex.uplive.live.player.LivePlayerDelegate;
import com.ixdevex.uplive.live.ui.LiveWatchActivity;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The player's stall watchdog (LivePlayerDaemon, started by LivePlayerDelegate as a room's stream plays):
 * it watches the IJK player, a stand-in here that decodes nothing, so after its 6 s without sound or
 * picture it reports the play as failed (PlayerEventHolder ERROR), as it would for a dead stream.
 */
@RunWith(RobolectricTestRunner.class)
public class LivePlayerDaemonTest {

    public static class Player {
        final List<LivePlayerDelegate.PlayerEvent> events = new CopyOnWriteArrayList<>();

        @Subscribe
        public void on(PlayerEventHolder event) {
            events.add(event.getEvent());
        }
    }

    private final Player player = new Player();
    private LiveWatchActivity activity;

    @After
    public void leave() {
        EventBusUtils.unregister(player);
        if (activity != null) activity.finish();
    }

    @Test
    public void aStreamThatGivesNeitherSoundNorPictureIsReportedFailed() throws Exception {
        EventBusUtils.register(player);
        AppRun.signIn();
        // As on a busy machine, the watchdog's thread gets to its queue late: only once the room plays.
        CountDownLatch late = new CountDownLatch(1);
        LivePlayerDaemon.INSTANCE.requireScheduleHandler().post(() -> {
            try {
                late.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        try {
            activity = LiveRoomRun.watch(700001L);
        } finally {
            late.countDown();
        }
        // The room's stream (its liveMsg) plays on the IJK player stand-in, which the watchdog watches.
        assertEquals("rtmp://127.0.0.1/live/700001", LivePlayerDelegate.INSTANCE.getDataSource());
        // The watchdog checks every 50 ms (the looper's clock) until 6 s (the wall clock) have passed: the room runs on.
        AppRun.idleUntil("the watchdog's report", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return player.events.contains(LivePlayerDelegate.PlayerEvent.ERROR);
        });
    }
}
