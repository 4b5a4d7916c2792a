package unnamed;

import static org.junit.Assert.assertEquals;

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
 * The VIP info page (ProfileMainController with ProfileDC; nothing in the app builds it, so the test hosts
 * it as a fragment would): it loads the user's VIP info from the server and shows grade and recharge
 * progress.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileMainControllerTest {

    @After
    public void settle() throws InterruptedException {
        AppRun.settle();
    }

    @Test
    public void thePageShowsTheUsersVipGradeAndProgress() throws InterruptedException {
        AppRun.signIn(100002L);
        ProfileMainController page = PageHost.open(ProfileMainController::new);
        ViewGroup root = (ViewGroup) page.getDC().getView();
        ViewGroup rows = (ViewGroup) ((ScrollView) root.getChildAt(1)).getChildAt(0);
        AppRun.idleUntil("the VIP info", () -> rows.getVisibility() == View.VISIBLE && rows.getChildCount() > 1);
        String grade = RuntimeEnvironment.getApplication().getString(R.string.profile_vip_grade);
        assertEquals(grade + ": 2 / 7", ((TextView) rows.getChildAt(0)).getText().toString());
        assertEquals("300 / 700", ((TextView) rows.getChildAt(1)).getText().toString());
    }
}
