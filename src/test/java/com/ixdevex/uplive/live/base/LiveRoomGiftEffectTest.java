package com.ixdevex.uplive.live.base;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixdevex.garuda.chatroom.proto.Message;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;
import com.ixdevex.uplive.live.LiveRoomRun;
import com.ixdevex.uplive.live.dc.holder.LiveAnimationHolder;
import com.ixdevex.uplive.live.ui.LiveWatchActivity;
import com.ixdevex.uplive.live.widget.LiveAnimationView;
import com.ixdevex.uplive.proto.MallGiftSend;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.utils.download.DownloadManager;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import standin.SocketClient;
import unnamed.WebpGiftAnimation;

/** Gift effects (LiveRoomBase.playWebpAnimation): an animated gift is fetched from the gift CDN (its stand-in) (the gift list preloads it), and a gift of it another viewer sends in the room plays that file. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomGiftEffectTest {

    private static final long ROOM = 700001L;
    private static final long LINA = 100003L;

    @Test
    public void anAnimatedGiftSentInTheRoomPlaysItsAnimationFetchedFromTheCdn() throws Exception {
        String path = "/gift/1099/big.webp";
        String url = TestUPApplication.cdn.url(path);
        synchronized (TestUPApplication.api) {
            JsonObject files = new JsonObject();
            files.addProperty(path, "comet animation frames");
            TestUPApplication.api.data.add("cdnFiles", files);
            TestUPApplication.api.data.getAsJsonArray("gifts").add(JsonParser.parseString("{\"giftId\": \"1099\", \"name\": \"Comet\", \"price\": \"50\", \"type\": 1,"
                    + " \"showType\": 3, \"experience\": 50, \"resources\": [{\"type\": 4, \"url\": \"" + url + "\"}]}"));
            // the room plays other senders' gift effects for an official account (LiveRoomBase.isUserAllowed): Asha is one
            for (JsonElement user : TestUPApplication.api.data.getAsJsonArray("users")) {
                if (user.getAsJsonObject().get("uid").getAsLong() == 100001L) user.getAsJsonObject().addProperty("officialAuth", 2);
            }
        }
        LiveWatchActivity activity = LiveRoomRun.watch(100001L, ROOM);
        LiveRoomRun.awaitGiftList(activity);
        LiveAnimationView effects = effectView(LiveRoomRun.room(activity).getBannerHolder());
        AppRun.idleUntil("the comet's animation from the CDN", () -> DownloadManager.INSTANCE.isCached(url));
        assertEquals("comet animation frames", new String(Files.readAllBytes(DownloadManager.INSTANCE.getFile(url).toPath()), StandardCharsets.UTF_8));
        ShadowChoreographer.setPaused(true);
        try (SocketClient<Message.GMessage> lina = LiveRoomRun.phone(ROOM, LINA)) {
            assertEquals(ResultResponse.Code.SC_SUCCESS, LiveRoomRun.callAs(LINA, "/mall/mall/gift/send",
                    MallGiftSend.Request.newBuilder().setGiftId(1099).setAmount(1).setRoomId((int) ROOM).setRid(100002L).build()).getCode());
            AppRun.idleUntil("the Comet's effect playing its CDN file", () -> effects.getCurrentAnimation() instanceof WebpGiftAnimation
                    && effects.getCurrentAnimation().toString().contains("url=" + url + ","));
        } finally {
            ShadowChoreographer.setPaused(false);
        }
    }

    /** The room's gift effect layer (the animation holder's view). */
    private static LiveAnimationView effectView(LiveAnimationHolder holder) throws ReflectiveOperationException {
        Field field = LiveAnimationHolder.class.getDeclaredField("giftAnimView");
        field.setAccessible(true);
        return (LiveAnimationView) field.get(holder);
    }
}
