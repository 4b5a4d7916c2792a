package unnamed;

import static com.ixdevex.uplive.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.aig.ludoup.R;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.chat.im.ChatManager;
import com.ixdevex.uplive.chat.nc.NotificationCenterActivity;
import com.ixdevex.uplive.chat.nc.NotificationCenterActivityTest;
import com.ixdevex.uplive.main.livelist.LiveLoginController;
import com.ixdevex.uplive.main.search.SearchActivity;
import com.ixdevex.uplive.net.HttpClientHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.SocketStandIn;

/**
 * The explore/hot live list (MainLiveListFragment, the page of LiveLoginController; nothing in the app
 * builds that manager, so the test hosts it as a fragment would): the hot rooms, the unread badge
 * (chat + feed count), and the IM and search buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class MainLiveListFragmentTest {

    @After
    public void dropPendingRequests() {
        HttpClientHelper.cancelAll2();
    }

    @Test
    public void theListShowsTheHotRoomsAndTheUnreadBadge() throws InterruptedException {
        NotificationCenterActivityTest.signInWithIm(100001L);
        // Ravi's texts are taken once the user's friends are loaded (a stranger's plain text is dropped).
        AppRun.idleUntil("the friends", () -> UserSession.isFriendOrVip(100002L));
        SocketStandIn.running().sendImText(100002L, 100001L, "Ludo tonight?");
        SocketStandIn.running().sendImText(100002L, 100001L, "At nine");
        AppRun.idleUntil("the unread messages", () -> ChatManager.getInstance(RuntimeEnvironment.getApplication()).getTotalBadge() == 2);

        LiveLoginController page = PageHost.open(LiveLoginController::new);
        View root = page.getDC().getView();
        AppRun.idleUntil("the room of Lina", () -> text(root, "Lina sings") != null);
        TextView badge = root.findViewById(R.id.txtBadge);
        AppRun.idleUntil("the badge", () -> "2".contentEquals(badge.getText()));
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.layoutGuest).getVisibility());

        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        root.findViewById(R.id.ivIM).performClick();
        assertEquals(NotificationCenterActivity.class.getName(), AppRun.awaitStart().getComponent().getClassName());
        root.findViewById(R.id.ivMainInformation).performClick();
        assertEquals(SearchActivity.class.getName(), AppRun.awaitStart().getComponent().getClassName());
    }
}
