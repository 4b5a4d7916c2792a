package unnamed;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.aig.ludoup.R;
import com.ixdevex.garuda.chatroom.proto.Message;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;
import com.ixdevex.uplive.live.LiveRoomRun;
import com.ixdevex.uplive.live.base.LiveRoomBase;
import com.ixdevex.uplive.live.ui.LiveWatchActivity;
import com.ixdevex.uplive.live.widget.LiveAnimationView;
import com.ixdevex.uplive.proto.MallGiftSend;
import com.ixdevex.uplive.proto.ResultResponse;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import standin.SocketClient;

/**
 * The sender banner of a video (mp4) gift (GiftSendAnimation, which Mp4GiftAnimation runs beside the gift's
 * video): the video goes to the player stand-in, which plays nothing; the banner names the sender and the gift.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftSendAnimationTest {

    private static final long ROOM = 700001L;
    private static final long LINA = 100003L;

    @Test
    public void aVideoGiftsBannerNamesItsSenderAndTheGift() throws Exception {
        // A gift of its own (the download cache outlives a test in a shared JVM: the room's other gift tests fetch theirs).
        String url = LiveRoomRun.cdnGift("/gift/1097/meteor.mp4", "meteor video frames", 1097, "Meteor", 50, 21);
        LiveWatchActivity activity = LiveRoomRun.watch(100001L, ROOM);
        LiveRoomBase room = LiveRoomRun.room(activity);
        LiveRoomRun.awaitGiftList(activity);
        LiveAnimationView effects = LiveRoomRun.effectView(activity);
        try (SocketClient<Message.GMessage> lina = LiveRoomRun.phone(ROOM, LINA)) {
            assertEquals(ResultResponse.Code.SC_SUCCESS, LiveRoomRun.callAs(LINA, "/mall/mall/gift/send",
                    MallGiftSend.Request.newBuilder().setGiftId(1097).setAmount(1).setRoomId((int) ROOM).setRid(100002L).build()).getCode());
            // The video gift waits as the round icon until its file is in; a tap plays it.
            View[] play = new View[1];
            AppRun.idleUntil("the gift's icon", () -> (play[0] = LiveRoomRun.clickable(activity, R.id.sdPlay)) != null);
            AppRun.idleUntil("the Meteor's file in", () -> room.currentDelayGift != null && room.currentDelayGift.getGiftModel().couldAnimShow());
            ShadowChoreographer.setPaused(true);
            play[0].performClick();
            LiveRoomRun.untilWithFramesHeld("the Meteor's video", () -> effects.getCurrentAnimation() instanceof Mp4GiftAnimation);
            Field sub = PopupTaskBase.class.getDeclaredField("subTasks");
            sub.setAccessible(true);
            List<?> beside = (List<?>) sub.get(effects.getCurrentAnimation());
            GiftSendAnimation banner = (GiftSendAnimation) beside.stream().filter(t -> t instanceof GiftSendAnimation).findFirst()
                    .orElseThrow(() -> new AssertionError("no sender banner beside " + effects.getCurrentAnimation()));
            assertEquals("Lina", banner.getUserModel().userName);
            assertEquals(true, banner.toString().contains("giftName=Meteor"));
        } finally {
            ShadowChoreographer.setPaused(false);
            activity.finish();
        }
    }
}
