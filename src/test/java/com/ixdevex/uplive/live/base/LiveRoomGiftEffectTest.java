package com.ixdevex.uplive.live.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.aig.ludoup.R;

import com.ixdevex.garuda.chatroom.proto.Message;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;
import com.ixdevex.uplive.live.LiveRoomRun;
import com.ixdevex.uplive.live.ui.LiveWatchActivity;
import com.ixdevex.uplive.live.widget.LiveAnimationView;
import com.ixdevex.uplive.proto.MallGiftSend;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.utils.download.DownloadManager;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import standin.SocketClient;
import unnamed.WebpGiftAnimation;

/** Gift effects (LiveRoomBase.playWebpAnimation): an animated gift is fetched from the gift CDN (its stand-in) (the gift list preloads it), and a gift of it another viewer sends in the room plays that file; a gift whose file is not fetched yet waits in the delayed-gift queue (a round icon) until it is, and a tap plays it. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomGiftEffectTest {

    private static final long ROOM = 700001L;
    private static final long LINA = 100003L;

    @Test
    public void anAnimatedGiftSentInTheRoomPlaysItsAnimationFetchedFromTheCdn() throws Exception {
        String url = LiveRoomRun.cdnGift("/gift/1099/big.webp", "comet animation frames", 1099, "Comet", 50, 4);
        LiveWatchActivity activity = LiveRoomRun.watch(100001L, ROOM);
        LiveRoomRun.awaitGiftList(activity);
        LiveAnimationView effects = LiveRoomRun.effectView(activity);
        AppRun.idleUntil("the comet's animation from the CDN", () -> DownloadManager.INSTANCE.isCached(url));
        assertEquals("comet animation frames", new String(Files.readAllBytes(DownloadManager.INSTANCE.getFile(url).toPath()), StandardCharsets.UTF_8));
        ShadowChoreographer.setPaused(true);
        try (SocketClient<Message.GMessage> lina = LiveRoomRun.phone(ROOM, LINA)) {
            assertEquals(ResultResponse.Code.SC_SUCCESS, LiveRoomRun.callAs(LINA, "/mall/mall/gift/send",
                    MallGiftSend.Request.newBuilder().setGiftId(1099).setAmount(1).setRoomId((int) ROOM).setRid(100002L).build()).getCode());
            LiveRoomRun.untilWithFramesHeld("the Comet's effect playing its CDN file", () -> effects.getCurrentAnimation() instanceof WebpGiftAnimation
                    && effects.getCurrentAnimation().toString().contains("url=" + url + ","));
        } finally {
            ShadowChoreographer.setPaused(false);
        }
    }

    @Test
    public void aGiftWhoseAnimationIsNotFetchedYetWaitsAsAnIconThatPlaysItOnceFetched() throws Exception {
        String url = LiveRoomRun.cdnGift("/gift/1098/big.mp4", "meteor video frames", 1098, "Meteor", 50, 21);
        LiveWatchActivity activity = LiveRoomRun.watch(100001L, ROOM);
        LiveRoomRun.awaitGiftList(activity);
        LiveRoomBase room = LiveRoomRun.room(activity);
        LiveAnimationView effects = LiveRoomRun.effectView(activity);
        assertFalse(DownloadManager.INSTANCE.isCached(url));
        try (SocketClient<Message.GMessage> lina = LiveRoomRun.phone(ROOM, LINA)) {
            assertEquals(ResultResponse.Code.SC_SUCCESS, LiveRoomRun.callAs(LINA, "/mall/mall/gift/send",
                    MallGiftSend.Request.newBuilder().setGiftId(1098).setAmount(1).setRoomId((int) ROOM).setRid(100002L).build()).getCode());
            // the gift waits as the round icon while the room fetches its file from the CDN; the icon is told when it is in
            View play = waitFor(activity, R.id.sdPlay);
            AppRun.idleUntil("the Meteor's file in", () -> room.currentDelayGift != null && room.currentDelayGift.getGiftModel().couldAnimShow());
            assertEquals("meteor video frames", new String(Files.readAllBytes(DownloadManager.INSTANCE.getFile(url).toPath()), StandardCharsets.UTF_8));
            assertFalse(String.valueOf(effects.getCurrentAnimation()).contains(url));
            // a tap on the icon plays it
            ShadowChoreographer.setPaused(true);
            play.performClick();
            LiveRoomRun.untilWithFramesHeld("the Meteor's effect playing its CDN file", () -> String.valueOf(effects.getCurrentAnimation()).contains(url));
        } finally {
            ShadowChoreographer.setPaused(false);
        }
    }

    private static View waitFor(LiveWatchActivity activity, int id) throws InterruptedException {
        View[] found = new View[1];
        AppRun.idleUntil("view " + id, () -> (found[0] = LiveRoomRun.clickable(activity, id)) != null);
        return found[0];
    }

}
