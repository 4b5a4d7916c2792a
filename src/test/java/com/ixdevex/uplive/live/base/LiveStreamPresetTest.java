package com.ixdevex.uplive.live.base;

import static org.junit.Assert.assertEquals;

import com.ixdevex.pplive.stream.StreamParamsModel;
import com.ixdevex.pplive.stream.zego.ZegoStreamObject;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.live.LiveRoomRun;

import com.zego.zegoliveroom.constants.ZegoAvConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Stream encoding presets (LiveStreamConstant): the go-live page's Start builds the host's stream settings from the
 * preset of his room's kind (StreamParamsCreateUtils.createShow), and the room's stream engine hands them to the
 * stream SDK when it publishes; the job ends there, at the Zego stand-in, whose encoder settings the test reads.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveStreamPresetTest {

    @After
    public void closeRooms() {
        LiveRoomRun.closeShowPages();
    }

    @Test
    public void aHostGoingLiveInHisOwnRoomPublishesAtTheCoHostPreset() throws Exception {
        Object earlier = ZegoStreamObject.liveRoom;
        LiveRoomRun.goLive(100002L);
        ZegoAvConfig config = published(earlier);
        // a one-anchor room publishes at the co-host preset (configWhenGuest: 200 kbps, 180x320)
        assertEquals(200 * 1024, config.getVideoBitrate());
        assertEquals(StreamParamsModel.VIDEO_WIDTHS[0], config.getVideoEncodeResolutionWidth());
        assertEquals(StreamParamsModel.VIDEO_HEIGHTS[0], config.getVideoEncodeResolutionHeight());
    }

    /** The encoder settings the room's engine (its SDK room, not an earlier one) handed the SDK stand-in when it began to publish. */
    private static ZegoAvConfig published(Object earlier) throws InterruptedException {
        AppRun.idleUntil("the engine publishing", () -> ZegoStreamObject.liveRoom != null && ZegoStreamObject.liveRoom != earlier
                && sdk("publishingStreamID") != null && sdk("avConfig") != null);
        return (ZegoAvConfig) sdk("avConfig");
    }

    private static Object sdk(String field) {
        try {
            java.lang.reflect.Field f = ZegoStreamObject.liveRoom.getClass().getDeclaredField(field);
            f.setAccessible(true);
            return f.get(ZegoStreamObject.liveRoom);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
