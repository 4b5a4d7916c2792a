package unnamed;

import android.view.View;
import android.widget.EditText;

import com.aig.ludoup.R;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.live.LiveRoomRun;
import com.ixdevex.uplive.live.base.LiveRoomBase;
import com.ixdevex.uplive.live.ui.LiveWatchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The room's share-to-friends popup (FriendListPopup, which the live room builds among its holders;
 * nothing in the room's menus shows it): shown, it lists the viewer's friends, as the room loads them
 * (51007: the mutual follows), and its search narrows the list.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendListPopupTest {

    @Test
    public void thePopupListsTheViewersFriendsAndSearchesThem() throws Exception {
        AppRun.signIn();
        LiveWatchActivity activity = RoomGameModeTest.watchAsViewer(700001L);
        LiveRoomBase room = LiveRoomRun.room(activity);
        FriendListPopup popup = (FriendListPopup) room.holders.stream().filter(h -> h instanceof FriendListPopup).findFirst().get();
        popup.show();

        // Asha and Ravi follow each other.
        View shown = LiveRoomRun.popup();
        AppRun.idleUntil("Asha's friends", () -> LiveRoomRun.text(shown, "Ravi") != null);
        ((EditText) shown.findViewById(R.id.etSearch)).setText("lin");
        AppRun.idleUntil("the search", () -> LiveRoomRun.text(shown, "Ravi") == null);
        popup.dismiss();
    }
}
