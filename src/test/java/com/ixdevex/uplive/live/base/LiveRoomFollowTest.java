/*
 * Follows the anchor of room 700002 from the watch screen and checks both the stored follow and
 * the screen. The viewer starts unfollowed, with the follow button visible. A click must add the
 * viewer-to-anchor pair to the test API's follow list and then hide the button, while the room
 * stays open.
 */
package com.ixdevex.uplive.live.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.aig.ludoup.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;
import com.ixdevex.uplive.live.LiveRoomRun;
import com.ixdevex.uplive.live.ui.LiveWatchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Following the room's anchor from the room (LiveRoomBase.onFollowResponse through manager message 1018). */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomFollowTest {

    /**
     * Scans the test API's follows array for an entry with exactly this uid and followUid; entry
     * order and duplicates do not change the result.
     */
    private static boolean follows(long uid, long followUid) {
        for (JsonElement element : TestUPApplication.api.data.getAsJsonArray("follows")) {
            JsonObject follow = element.getAsJsonObject();
            if (follow.get("uid").getAsLong() == uid && follow.get("followUid").getAsLong() == followUid) return true;
        }
        return false;
    }

    @Test
    public void theFollowButtonFollowsTheAnchorAndGoes() throws InterruptedException {
        // Asha does not follow Omar yet: his room shows the follow button next to his name.
        LiveWatchActivity activity = LiveRoomRun.watch(100001L, 700002L);
        View follow = activity.findViewById(R.id.anchorAttentionBtn);
        assertEquals(View.VISIBLE, follow.getVisibility());
        assertFalse(follows(100001L, 100004L));

        follow.performClick();
        // The stored follow and the hidden button are polled separately, since both follow the
        // asynchronous request.
        AppRun.idleUntil("the follow stored", () -> follows(100001L, 100004L));
        AppRun.idleUntil("the follow button gone", () -> follow.getVisibility() == View.GONE);
        // Following must not close the room.
        assertFalse(activity.isFinishing());
    }
}
