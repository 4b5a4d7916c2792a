package com.ixdevex.uplive.floatingwindow;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;

import com.aig.ludoup.R;
import com.google.gson.JsonParser;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;
import com.ixdevex.uplive.live.LiveRoomRun;
import com.ixdevex.uplive.live.dc.holder.LiveBottomHolder;
import com.ixdevex.uplive.live.model.LiveMultiModel;
import com.ixdevex.uplive.live.ui.LiveWatchActivity;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.BottomIconItem;

/**
 * The floating room window (FloatingWindowManager, UpRoomFloatView): Minimize (the room's message 4121,
 * which the more menu's tool entry sends) keeps the room in the app's floating window for a viewer on a
 * seat, who stays in the room; anyone else just leaves.
 */
@RunWith(RobolectricTestRunner.class)
public class UpRoomFloatViewTest {

    private LiveWatchActivity room;

    @After
    public void closeTheWindow() {
        FloatingWindowManager.getInstance().close();
        if (room != null) room.finish();
    }

    /** Opens Lina's voice room (700003), where Omar (100004) holds guest seat 2, once the seats are in. */
    private void watchLinasRoom() throws InterruptedException {
        TestUPApplication.api.data.getAsJsonObject("liveRestSeats").add("700003", JsonParser.parseString(
                "[{\"index\": 2, \"uid\": \"100004\", \"videoFlag\": false, \"voiceFlag\": true}]"));
        room = LiveRoomRun.watch(700003L);
        List<LiveMultiModel> seats = LiveRoomRun.room(room).multiHolder.getMultiModels();
        AppRun.idleUntil("Omar on his seat", () -> seats.get(2).getUid() == 100004L);
    }

    private void minimize() {
        LiveRoomRun.room(room).getLiveBottomHolder().getManager().sendEmptyMessage(4121);
    }

    @Test
    public void aSeatedViewerWhoMinimizesKeepsTheRoomInTheWindow() throws InterruptedException {
        AppRun.signIn(100004L);
        watchLinasRoom();
        // Omar took the seat through the room's wait list; his seat counts once the stream SDK reports his
        // stream joined (its stand-in reports nothing: the test gives the report the room's conference listener gets).
        List<?> items = LiveBottomHolder.getButtonModels(LiveRoomRun.room(room).getLiveBottomHolder());
        for (int i = 0; i < items.size(); i++) {
            if (((BottomIconItem) items.get(i)).getType() == 23) ((ViewGroup) room.findViewById(R.id.llBtns)).getChildAt(i).performClick();
        }
        AppRun.idleUntil("the wait list", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rvWaitList) != null);
        ShadowDialog.getLatestDialog().dismiss();
        LiveRoomRun.room(room).onUserJoin(100004, null);
        AppRun.idleUntil("his seat in use", () -> LiveRoomRun.room(room).multiHolder.isSelfInMultiList());

        minimize();
        AppRun.idleUntil("the window", () -> FloatingWindowManager.getInstance().isShowing());
        // The window of a voice room: its speaking animation.
        View window = AppRun.find(room.getWindow().getDecorView(), v -> v instanceof UpRoomFloatView);
        assertNotNull(AppRun.find(window, v -> v.getId() == R.id.sdVoiceSpeakingAni));
        assertFalse(room.isFinishing());
    }

    @Test
    public void aViewerWithoutASeatJustLeaves() throws InterruptedException {
        AppRun.signIn(100001L);
        watchLinasRoom();
        minimize();
        AppRun.idleUntil("the room to close", room::isFinishing);
        assertFalse(FloatingWindowManager.getInstance().isShowing());
    }
}
