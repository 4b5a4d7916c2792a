/*
 * Hosts the message tab fragment in a bare BaseActivity as user 100001, then switches its pager to
 * page 3 and takes the history list from that page's view. It expects two rows with Lina before
 * Ravi. It then clicks the page's first child and expects the list to empty, the server's
 * watch-history entries for 100001 to be gone, and the second child to show the empty text.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aig.ludoup.R;
import com.ixdevex.base.BaseActivity;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;
import com.ixdevex.uplive.message.IMHomePageTest;
import com.ixdevex.uplive.net.HttpClientHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The watch history (WatchHistoryController, the view-record tab of the message home IMHomePage): the
 * rooms the user entered, latest first, from the server; delete clears them there.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchHistoryControllerTest {

    @After
    public void dropPendingRequests() {
        HttpClientHelper.cancelAll2();
    }

    @Test
    public void theTabListsTheWatchedRoomsAndDeleteClearsThem() throws InterruptedException {
        AppRun.signIn(100001L);
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        IMHomePageTest.MessageTab tab = new IMHomePageTest.MessageTab();
        // commitNow attaches the fragment at once, so its view exists before the pager is
        // searched.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        // Only a ViewPager that has an adapter matches, which skips any pager not yet set up.
        ViewPager pager = (ViewPager) AppRun.find(tab.getView(), v -> v instanceof ViewPager && ((ViewPager) v).getAdapter() != null);
        pager.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        // The page's root holds the delete line as child 0 and the empty-state text as child 1, as
        // used below.
        ViewGroup history = (ViewGroup) ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(3).getView();
        RecyclerView rooms = (RecyclerView) AppRun.find(history, v -> v instanceof RecyclerView);
        // Asha entered Ravi's room, then Lina's.
        AppRun.idleUntil("the watched rooms", () -> rooms.getChildCount() == 2);
        // Latest first: Lina's room, entered last, is row 0 and Ravi's is row 1.
        assertEquals("Lina", ((TextView) rooms.getChildAt(0).findViewById(R.id.item_history_name)).getText().toString());
        assertEquals("Ravi", ((TextView) rooms.getChildAt(1).findViewById(R.id.item_history_name)).getText().toString());

        // The delete line above the list, once the page has taken all its loads (a later one would list the rooms again).
        AppRun.settle();
        history.getChildAt(0).performClick();
        AppRun.idleUntil("the rows cleared", () -> rooms.getChildCount() == 0);
        // Counts the server entries left for this uid only. Entries of other users may remain.
        assertEquals(0, TestUPApplication.api.data.getAsJsonArray("unnamedHWatchHistory").asList().stream()
                .filter(e -> e.getAsJsonObject().get("uid").getAsLong() == 100001L).count());
        assertEquals(View.VISIBLE, history.getChildAt(1).getVisibility());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.empty), ((TextView) history.getChildAt(1)).getText().toString());
    }
}
