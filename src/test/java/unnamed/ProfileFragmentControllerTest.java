package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.aig.ludoup.R;
import com.ixdevex.uplive.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The paged withdraw-records page (ProfileFragmentController with ProfileDC; nothing in the app builds it,
 * so the test hosts it as a fragment would): the user's withdrawals from the server, newest first; none
 * shows the empty line.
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
}
