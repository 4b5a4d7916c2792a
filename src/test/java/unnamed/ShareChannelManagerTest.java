package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aig.ludoup.R;
import com.google.gson.JsonArray;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;
import com.ixdevex.uplive.live.LiveRoomRun;
import com.ixdevex.uplive.live.ui.LiveWatchActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The room's share sheet (ShareDialog over ShareChannelManager's default channels, shown by the room's ShareHolder on
 * the share link the room asks for on a ShareEvent, as a host's empty seat posts it): the channels the device has, and
 * the copy-link entry, which hands the room's link on.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareChannelManagerTest {

    @After
    public void closeTheRoom() {
        PageHost.closeRooms();
    }

    @Test
    public void theRoomsShareSheetOffersTheDevicesChannelsAndHandsTheLinkOn() throws Exception {
        AppRun.signIn(100001L);
        LiveWatchActivity activity = PageHost.watch(700001L);
        EventBusUtils.post(new ShareEvent());
        JsonArray shares = TestUPApplication.api.data.getAsJsonArray("unnamedHRoomShares");
        AppRun.idleUntil("the share sheet", () -> shares.size() == 1 && LiveRoomRun.popup() != null
                && LiveRoomRun.popup().findViewById(R.id.rvShare) != null);
        assertEquals("700001", shares.get(0).getAsJsonObject().get("roomId").getAsString());
        assertEquals("100001", shares.get(0).getAsJsonObject().get("uid").getAsString());
        // The device has none of the share apps: the copy link alone.
        RecyclerView channels = LiveRoomRun.popup().findViewById(R.id.rvShare);
        assertEquals(1, channels.getAdapter().getItemCount());
        TextView copy = (TextView) AppRun.find(channels, v -> v instanceof TextView && activity.getString(R.string.live_share_copy).contentEquals(((TextView) v).getText()));
        copy.performClick();
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT).endsWith("/700001"));
        activity.finish();
    }
}
