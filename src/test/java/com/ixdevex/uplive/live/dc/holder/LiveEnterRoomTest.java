package com.ixdevex.uplive.live.dc.holder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.aig.ludoup.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixdevex.garuda.chatroom.proto.Constant;
import com.ixdevex.garuda.chatroom.proto.Message;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;
import com.ixdevex.uplive.live.LiveRoomRun;
import com.ixdevex.uplive.live.ui.LiveWatchActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import standin.SocketClient;
import unnamed.CollectionUtils2;
import unnamed.DbHelper;
import unnamed.EnterRoomModel;

/**
 * Room entry effects (EnterRoomAnimHolder through LiveRoomBase.onUserLogin): a user who comes into the room
 * (chat-room type 15) gets the entrance banner of his grade, by the room config's enter texts.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveEnterRoomTest {

    private static final long ROOM = 700001L;
    private static final long LINA = 100003L;
    private static final long OMAR = 100004L;

    /** Opens the room with the room config's enter texts by grade (ConfiginfoGet.highLevelTexts): from grade 10 the ship (animation 12). */
    private static View watch() throws InterruptedException {
        JsonObject text = new JsonObject();
        text.addProperty("value", "arrives by ship");
        text.addProperty("extend", "{\"level\":10,\"animation\":12}");
        JsonArray texts = new JsonArray();
        texts.add(text);
        synchronized (TestUPApplication.api) {
            TestUPApplication.api.data.getAsJsonObject("liveRestRoomConfig").add("highLevelTexts", texts);
        }
        LiveWatchActivity activity = LiveRoomRun.watch(100001L, ROOM);
        AppRun.idleUntil("the room config's enter texts stored",
                () -> DbHelper.openSession(RuntimeEnvironment.getApplication()).getRoomEnterTextByLevelDao().count() > 0);
        return activity.getWindow().getDecorView();
    }

    /** LevelCache keeps the texts it read for the process: other test classes sharing this JVM start without them. */
    @After
    public void forgetEnterTexts() throws ReflectiveOperationException {
        java.lang.reflect.Field texts = unnamed.LevelCache.class.getDeclaredField("texts");
        texts.setAccessible(true);
        texts.set(unnamed.LevelCache.getInstance(), java.util.Collections.emptyList());
    }

    /** The name the entrance banner (the normal one, made at the first entrance) last played; its slide ends at once under the test's clock. */
    private static String bannerName(View root) {
        View banner = root.findViewWithTag("enter_room_normal");
        return banner == null ? null : ((TextView) banner.findViewById(R.id.tvEnterItemNormal)).getText().toString();
    }

    private static int linesFrom(View root, String name) {
        return LiveRoomRun.count(root, v -> v instanceof TextView && ((TextView) v).getText().toString().startsWith(name + ": "));
    }

    @Test
    public void aUserOfHighGradeComingInPlaysHisEntranceBanner() throws Exception {
        View root = watch();
        try (SocketClient<Message.GMessage> lina = LiveRoomRun.phone(ROOM, LINA, Constant.UserInfo.newBuilder().setUserGrade(12), true)) {
            AppRun.idleUntil("Lina's entrance banner", () -> "Lina".equals(bannerName(root)));
            // her entry is also written into the room's messages
            assertEquals(1, linesFrom(root, "Lina"));
        }
    }

    @Test
    public void aUserBelowTheLowestGradeComesInWithoutBannerOrLine() throws Exception {
        View root = watch();
        try (SocketClient<Message.GMessage> omar = LiveRoomRun.phone(ROOM, OMAR, Constant.UserInfo.newBuilder().setUserGrade(3), true);
             SocketClient<Message.GMessage> lina = LiveRoomRun.phone(ROOM, LINA, Constant.UserInfo.newBuilder().setUserGrade(12), true)) {
            // Omar came in first: once Lina's entry is shown, his was taken too
            AppRun.idleUntil("Lina's entrance line", () -> linesFrom(root, "Lina") == 1);
            assertEquals(0, linesFrom(root, "Omar"));
            assertEquals("Lina", bannerName(root));
        }
    }

    @Test
    public void aQueuedEntranceWaitsWhileTheRoomIsPausedAndPlaysOnResume() throws Exception {
        LiveWatchActivity activity = LiveRoomRun.watch(100001L, ROOM);
        View root = activity.getWindow().getDecorView();
        EnterRoomAnimHolder holder = LiveRoomRun.room(activity).enterRoomHolder;
        float start = CollectionUtils2.getScreenWidth(activity) + 50;
        ShadowChoreographer.setPaused(true);
        try {
            holder.showEnter(new EnterRoomModel(12, "Lina", "", 12));
            holder.showEnter(new EnterRoomModel(12, "Omar", "", 12));
            LiveRoomRun.untilWithFramesHeld("Lina's entrance banner sliding in", () -> "Lina".equals(bannerName(root))
                    && root.findViewWithTag("enter_room_normal").getX() < start);

            holder.onPause();
            // frames run too: a layout pass waiting for its frame would hold back what the pause posted
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertEquals("Lina", bannerName(root));

            holder.onResume();
            LiveRoomRun.untilWithFramesHeld("Omar's entrance banner", () -> "Omar".equals(bannerName(root)));
        } finally {
            ShadowChoreographer.setPaused(false);
        }
    }
}
