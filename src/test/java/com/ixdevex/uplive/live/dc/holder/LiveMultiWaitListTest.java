package com.ixdevex.uplive.live.dc.holder;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.ViewGroup;

import com.aig.ludoup.R;
import com.google.gson.JsonArray;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;
import com.ixdevex.uplive.live.LiveRoomRun;
import com.ixdevex.uplive.live.ui.LiveWatchActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.BottomIconItem;

/** The seat wait list of a multi-guest room (LiveMultiWaitListHolder, the bar's queue icon): a viewer applies for a seat. */
@RunWith(RobolectricTestRunner.class)
public class LiveMultiWaitListTest {

    private static final long ROOM = 700003L;

    /**
     * A missing room key becomes an empty array here. That lets the wait below call size() safely
     * before anything has been stored.
     */
    private static JsonArray applications() {
        JsonArray list = TestUPApplication.api.data.getAsJsonObject("liveRestApplies").getAsJsonArray(String.valueOf(ROOM));
        return list == null ? new JsonArray() : list;
    }

    @Test
    public void aViewerAppliesForASeatFromTheWaitList() throws InterruptedException {
        LiveWatchActivity activity = LiveRoomRun.watch(100001L, ROOM);
        // The models and llBtns children are paired by index, so this depends on the bar having
        // one child per model, in the same order; every type 23 model gets its child clicked.
        List<?> items = LiveBottomHolder.getButtonModels(LiveRoomRun.room(activity).getLiveBottomHolder());
        for (int i = 0; i < items.size(); i++) {
            if (((BottomIconItem) items.get(i)).getType() == 23) ((ViewGroup) activity.findViewById(R.id.llBtns)).getChildAt(i).performClick();
        }
        // Requiring rvWaitList in the latest dialog keeps any other dialog shown earlier from
        // satisfying the wait.
        AppRun.idleUntil("the wait list", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rvWaitList) != null);
        Dialog waitList = ShadowDialog.getLatestDialog();

        waitList.findViewById(R.id.tvMultiBottom).performClick();
        AppRun.idleUntil("the application stored", () -> applications().size() == 1);
        assertEquals(100001L, applications().get(0).getAsJsonObject().get("uid").getAsLong());
        AppRun.idleUntil("the request hint", () -> org.robolectric.shadows.ShadowToast.showedToast(activity.getString(R.string.multi_request_hint)));
    }
}
