/*
 * Has seed user 100004 ask for a seat in room 700003 over HTTP as that user, marks the seed room
 * as type 1, then opens the room as the live list does, opens the wait-list dialog from the bottom
 * bar and waits until a row names the applicant. The seat request must go in before the room
 * opens, and the room type must be set before watch, because LiveRoomRun.row reads it from the
 * seed.
 */
package com.ixdevex.uplive.live.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.view.ViewGroup;

import com.aig.ludoup.R;
import com.google.gson.JsonElement;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;
import com.ixdevex.uplive.live.LiveRoomRun;
import com.ixdevex.uplive.live.dc.holder.LiveBottomHolder;
import com.ixdevex.uplive.live.ui.LiveWatchActivity;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.RoomNormalApplyMultilive;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.BottomIconItem;

/** The rows of a room's co-host wait list (LiveMultiWaitAdapter in the wait list of LiveMultiWaitListHolder). */
@RunWith(RobolectricTestRunner.class)
public class LiveMultiWaitAdapterTest {

    /**
     * Clicks the bottom-bar button of type 23 by position, relying on the button models and the
     * children of llBtns being in the same order; if no model has that type nothing is clicked and
     * the wait below times out.
     */
    private static Dialog openWaitList(LiveWatchActivity activity) throws InterruptedException {
        List<?> items = LiveBottomHolder.getButtonModels(LiveRoomRun.room(activity).getLiveBottomHolder());
        for (int i = 0; i < items.size(); i++) {
            if (((BottomIconItem) items.get(i)).getType() == 23) ((ViewGroup) activity.findViewById(R.id.llBtns)).getChildAt(i).performClick();
        }
        // The dialog may appear only after its content is built, so the wait needs both a dialog
        // and its rvWaitList.
        AppRun.idleUntil("the wait list", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rvWaitList) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void theWaitListNamesWhoWaitsForASeat() throws Exception {
        AppRun.signIn(100001L);
        // Omar asks for a seat in Lina's room on his phone
        assertEquals(ResultResponse.Code.SC_SUCCESS, LiveRoomRun.callAs(100004L, "/room/room/normal/apply/multilive",
                RoomNormalApplyMultilive.Request.newBuilder().setRoomId(700003L).build()).getCode());
        // a multi-guest room (room mode 1, LiveRoomBase.isMultiLiveRoom2) lists its wait list in this adapter
        for (JsonElement room : TestUPApplication.api.data.getAsJsonArray("rooms")) {
            // Changed in the shared seed data, so the row built in watch carries room type 1.
            if (room.getAsJsonObject().get("roomId").getAsLong() == 700003L) room.getAsJsonObject().addProperty("roomType", 1);
        }
        LiveWatchActivity activity = LiveRoomRun.watch(700003L);
        Dialog waitList = openWaitList(activity);
        // The list fills after the dialog opens, so the row is awaited rather than looked up once.
        AppRun.idleUntil("Omar's row", () -> LiveRoomRun.text(waitList.findViewById(R.id.rvWaitList), R.id.tvUserName, "Omar") != null);
        assertNotNull(LiveRoomRun.text(waitList.findViewById(R.id.rvWaitList), R.id.tvUserName, "Omar"));
    }
}
