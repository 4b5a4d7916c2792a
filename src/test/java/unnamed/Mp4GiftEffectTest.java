package unnamed;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import com.aig.ludoup.R;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.ixdevex.epf.texture.EPlayerTextureView;
import com.ixdevex.garuda.chatroom.proto.Message;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;
import com.ixdevex.uplive.live.LiveRoomRun;
import com.ixdevex.uplive.live.base.LiveRoomBase;
import com.ixdevex.uplive.live.dc.holder.LiveAnimationHolder;
import com.ixdevex.uplive.live.ui.LiveWatchActivity;
import com.ixdevex.uplive.proto.MallGiftSend;
import com.ixdevex.uplive.proto.ResultResponse;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.SocketClient;

/**
 * MP4 effects (Mp4Util through Mp4Component): a gift whose animation is an MP4 (resource type 21) plays its downloaded
 * file in the room's MP4 layer, once, on the player (ExoPlayer stand-in: it decodes nothing, it reads the file the app
 * hands it and runs the player's states).
 */
@RunWith(RobolectricTestRunner.class)
public class Mp4GiftEffectTest {

    private static final long ROOM = 700001L;
    private static final long LINA = 100003L;

    @After
    public void closeTheRoom() {
        PageHost.closeRooms();
    }

    @Test
    public void anMp4GiftSentInTheRoomPlaysItsDownloadedFileOnceInTheMp4Layer() throws Exception {
        String url = LiveRoomRun.cdnGift("/gift/1098/big.mp4", "rocket clip", 1098, "Rocket", 80, 21);
        AppRun.signIn(100001L);
        LiveWatchActivity activity = PageHost.watch(ROOM);
        LiveRoomRun.awaitGiftList(activity);
        ViewGroup mp4Layer = (ViewGroup) field(LiveRoomRun.room(activity).getBannerHolder(), "mp4Container2");
        // what the player that Mp4Util puts in the room's MP4 layer goes through
        List<Integer> states = new CopyOnWriteArrayList<>();
        int[] repeatMode = {-1};
        mp4Layer.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                if (!(child instanceof EPlayerTextureView)) return;
                SimpleExoPlayer player = (SimpleExoPlayer) field(child, "player");
                repeatMode[0] = player.getRepeatMode();
                player.addListener(new Player.EventListener() {
                    @Override
                    public void onPlaybackStateChanged(int state) {
                        states.add(state);
                    }
                });
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        try (SocketClient<Message.GMessage> lina = LiveRoomRun.phone(ROOM, LINA)) {
            assertEquals(ResultResponse.Code.SC_SUCCESS, LiveRoomRun.callAs(LINA, "/mall/mall/gift/send",
                    MallGiftSend.Request.newBuilder().setGiftId(1098).setAmount(1).setRoomId((int) ROOM).setRid(100002L).build()).getCode());
            // the room fetches the clip from the CDN (its stand-in) and shows the gift's delayed-play icon; its play
            // button plays it
            AppRun.idleUntil("the rocket's clip from the CDN", () -> {
                LiveRoomBase.DelayGiftInfo delayed = (LiveRoomBase.DelayGiftInfo) field(LiveRoomRun.room(activity), "currentDelayGift");
                return delayed != null && delayed.getGiftModel().couldAnimShow();
            });
            AppRun.find(activity.getWindow().getDecorView(), v -> v.getId() == R.id.sdPlay).performClick();
            // Mp4Util hands the player the clip's file: the player finds it and gets ready (a missing file would go
            // idle at once), to play it once; this stand-in reads no length from it, so the effect ends there and
            // takes its view out of the layer
            AppRun.idleUntil("the rocket's clip played and its view gone", () -> states.contains(Player.STATE_IDLE) && mp4Layer.getChildCount() == 0);
            assertEquals(List.of(Player.STATE_READY, Player.STATE_IDLE), states);
            assertEquals(Player.REPEAT_MODE_OFF, repeatMode[0]);
        }
    }

    private static Object field(Object owner, String name) {
        Class<?> type = owner.getClass();
        while (type != null) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(owner);
            } catch (NoSuchFieldException e) {
                type = type.getSuperclass();
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name);
    }
}
