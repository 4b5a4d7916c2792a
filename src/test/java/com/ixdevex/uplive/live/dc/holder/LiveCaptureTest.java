package com.ixdevex.uplive.live.dc.holder;

import static org.junit.Assert.assertEquals;

import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.live.LiveRoomRun;
import com.ixdevex.uplive.live.capture.ProjectionRequestActivity;
import com.ixdevex.uplive.live.ui.LiveWatchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Screen recording in the room (LiveCaptureHolder, the room's capture holder): its record click (onCaptureClick; its
 * entry sits in the more menu's tool group, which the room keeps disabled, so the test clicks through the room's holder)
 * asks for the screen-capture consent, where it ends (MediaProjection).
 */
@RunWith(RobolectricTestRunner.class)
public class LiveCaptureTest {

    @Test
    public void theRecordClickAsksForTheScreenCaptureConsent() throws Exception {
        LiveWatchActivity activity = LiveRoomRun.watch(100001L, 700001L);
        LiveRoomRun.room(activity).getCaptureHolder().onCaptureClick();
        assertEquals(ProjectionRequestActivity.class.getName(), AppRun.awaitStart().getComponent().getClassName());
    }
}
