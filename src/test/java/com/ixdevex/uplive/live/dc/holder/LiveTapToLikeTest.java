/*
 * Two like tests run in room 700001 as user 100001. The first sends a down and up touch pair to
 * the room's LiveFrameLayout while a second socket client for 100003 listens. It expects a type
 * 10, mType 9 message from 100001 whose body marks the like as first, plus a chat line in the
 * viewer's own view. The second pauses and resumes the animation holder, adds one click, and reads
 * LiveHeartView's private heart list.
 */
package com.ixdevex.uplive.live.dc.holder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ixdevex.garuda.chatroom.proto.ConnectorUser;
import com.ixdevex.garuda.chatroom.proto.Message;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.live.LiveRoomRun;
import com.ixdevex.uplive.live.ui.LiveWatchActivity;
import com.ixdevex.uplive.live.widget.LiveFrameLayout;
import com.ixdevex.uplive.live.widget.LiveHeartView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.SocketClient;

/** Tap-to-like (LiveAnimationHolder.onSingleTap through the room's LiveFrameLayout): a tap on the video likes the room. */
@RunWith(RobolectricTestRunner.class)
public class LiveTapToLikeTest {

    private static final long ROOM = 700001L;

    @Test
    public void aTapOnTheVideoSendsALikeToTheRoom() throws Exception {
        LiveWatchActivity activity = LiveRoomRun.watch(100001L, ROOM);
        View root = activity.getWindow().getDecorView();
        // Try-with-resources closes the extra room client when the test ends.
        try (SocketClient<Message.GMessage> lina = LiveRoomRun.phone(ROOM, 100003L)) {
            View video = LiveRoomRun.find(root, v -> v instanceof LiveFrameLayout);
            long now = SystemClock.uptimeMillis();
            // Both events share the same down time; the up event follows 50 ms later at the same
            // point (100, 200), so the detector sees a short press without movement.
            video.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 200, 0));
            video.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, 200, 0));
            // a single tap is confirmed once the double-tap time has passed
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));

            // the others in the room get Asha's first like...
            Message.GMessage like = lina.await("Asha's like", m -> m.getType() == 10 && m.getMType() == 9 && m.getSId() == 100001L);
            // The like payload is carried in extenseBody. Entry 0 of its like requests is the one
            // the tap produced.
            ConnectorUser.UserLikeResponse body = ConnectorUser.UserLikeResponse.parseFrom(like.getExtenseBody());
            assertEquals(true, body.getULikeReq(0).getIsFirst());
            // ...and her own room writes it into its messages at once
            AppRun.idleUntil("Asha's like in her room", () -> LiveRoomRun.find(root,
                    v -> v instanceof TextView && ((TextView) v).getText().toString().startsWith("Asha: ")) != null);
        }
    }

    @Test
    public void aLikeDrawsItsHeartAfterTheRoomPausedAndResumed() throws Exception {
        LiveWatchActivity activity = LiveRoomRun.watch(100001L, ROOM);
        LiveAnimationHolder holder = LiveRoomRun.room(activity).getBannerHolder();
        LiveHeartView hearts = (LiveHeartView) LiveRoomRun.find(activity.getWindow().getDecorView(), v -> v instanceof LiveHeartView);
        // Pausing and then resuming first makes the check cover the heart loop after a restart,
        // not just its first start.
        holder.onPause();
        holder.onResume();

        holder.increaseClickCount();
        // the heart loop ticks every 47 ms
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        // Reflection is needed because the list is private. One increaseClickCount followed by 100
        // ms of looper time should leave exactly one heart in it.
        Field drawn = LiveHeartView.class.getDeclaredField("hearts");
        drawn.setAccessible(true);
        assertEquals(1, ((List<?>) drawn.get(hearts)).size());
    }
}
