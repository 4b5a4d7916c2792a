package com.ixdevex.uplive.live.dc.holder;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.aig.ludoup.R;
import com.google.gson.JsonArray;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;
import com.ixdevex.uplive.live.LiveRoomRun;
import com.ixdevex.uplive.live.ui.LiveWatchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The multi-guest seats of a voice room (LiveMultiHolder): Lina's room 700003, its seat grid and a viewer asking for a seat. */
@RunWith(RobolectricTestRunner.class)
public class LiveMultiSeatsTest {

    private static final long ROOM = 700003L;

    /**
     * Returns null until an application for this room is stored, because the room's key is absent
     * before then; callers test for null before calling size().
     */
    private static JsonArray applications() {
        return TestUPApplication.api.data.getAsJsonObject("liveRestApplies").getAsJsonArray(String.valueOf(ROOM));
    }

    @Test
    public void theSeatGridShowsItsSeatsAndATapOnAnEmptySeatAsksForTheMic() throws InterruptedException {
        LiveWatchActivity activity = LiveRoomRun.watch(100001L, ROOM);
        View root = activity.getWindow().getDecorView();
        // eight empty guest seats after the anchor's
        AppRun.idleUntil("the seat grid", () -> LiveRoomRun.text(root, R.id.tvPositionCenter, "8") != null);

        // Label "1" is the first guest seat. Tapping it is what sends the seat request.
        LiveRoomRun.tap(LiveRoomRun.text(root, R.id.tvPositionCenter, "1"));
        // The check waits for a size of exactly 1, so a tap that stored two applications would
        // never satisfy it.
        AppRun.idleUntil("the application stored", () -> applications() != null && applications().size() == 1);
        assertEquals(100001L, applications().get(0).getAsJsonObject().get("uid").getAsLong());
        AppRun.idleUntil("the request hint", () -> org.robolectric.shadows.ShadowToast.showedToast(activity.getString(R.string.multi_request_hint)));
    }
}
