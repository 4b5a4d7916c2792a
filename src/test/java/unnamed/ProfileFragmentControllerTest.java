package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.aig.ludoup.R;
import com.google.gson.JsonParser;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;

import java.lang.reflect.Method;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The paged withdraw-records page (ProfileFragmentController with ProfileDC; nothing in the app builds it,
 * so the test hosts it as a fragment would): the user's withdrawals from the server, newest first; none
 * shows the empty line; scrolled to the end, the next page is added below.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentControllerTest {

    @After
    public void settle() throws InterruptedException {
        AppRun.settle();
    }

    private static ViewGroup rows(ProfileFragmentController page) {
        return (ViewGroup) ((ScrollView) ((ViewGroup) page.getDC().getView()).getChildAt(1)).getChildAt(0);
    }

    @Test
    public void theUsersWithdrawalsAreListedNewestFirst() throws InterruptedException {
        AppRun.signIn(100002L);
        ProfileFragmentController page = PageHost.open(ProfileFragmentController::new);
        ViewGroup rows = rows(page);
        AppRun.idleUntil("the withdrawals", () -> rows.getChildCount() == 2);
        assertTrue(((TextView) rows.getChildAt(0)).getText().toString().startsWith("$30  300  "));
        assertTrue(((TextView) rows.getChildAt(1)).getText().toString().startsWith("$10  100  "));
    }

    @Test
    public void withNoWithdrawalsTheEmptyLineShows() throws InterruptedException {
        AppRun.signIn(100005L);
        ProfileFragmentController page = PageHost.open(ProfileFragmentController::new);
        TextView empty = (TextView) ((ViewGroup) page.getDC().getView()).getChildAt(0);
        AppRun.idleUntil("the empty line", () -> empty.getVisibility() == View.VISIBLE);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.empty), empty.getText().toString());
        assertEquals(0, rows(page).getChildCount());
    }

    @Test
    public void scrolledToTheEndTheNextPageIsAddedBelow() throws Exception {
        // Ravi has 12 withdrawals: the server's pages hold 10
        for (int i = 1; i <= 10; i++) {
            TestUPApplication.api.data.getAsJsonArray("unnamedHWithdrawRecords").add(JsonParser.parseString("{\"uid\": \"100002\", \"bill\": "
                    + (10 * i) + ", \"money\": " + i + ", \"currency\": \"USD\", \"currencySymbol\": \"$\", \"tradeStatus\": 1, \"createTime\": \"" + (1795000000000L + i) + "\"}"));
        }
        AppRun.signIn(100002L);
        ProfileFragmentController page = PageHost.open(ProfileFragmentController::new);
        ViewGroup rows = rows(page);
        AppRun.idleUntil("the first page", () -> rows.getChildCount() == 10);
        // the user scrolls the list to its end: the scroll listener the page registered asks for page 2
        ScrollView scroll = (ScrollView) rows.getParent();
        Method scrolled = View.class.getDeclaredMethod("onScrollChanged", int.class, int.class, int.class, int.class);
        scrolled.setAccessible(true);
        scrolled.invoke(scroll, 0, scroll.getScrollY() + 1, 0, scroll.getScrollY());
        AppRun.idleUntil("the second page", () -> rows.getChildCount() == 12);
        assertTrue(((TextView) rows.getChildAt(0)).getText().toString().startsWith("$30  300  "));
        assertTrue(((TextView) rows.getChildAt(11)).getText().toString().startsWith("$1  10  "));
    }
}
