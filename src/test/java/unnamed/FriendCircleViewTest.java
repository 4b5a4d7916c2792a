/*
 * Signs in as uid 100002, opens the profile of uid 100001, taps either its follows row or its fans
 * row, and checks that the intent it starts targets FriendCircleActivity for the same uid. It then
 * opens that activity and polls the pages of its ViewPager for user names. The `text` helper reads
 * a page's fragment view and returns null until the view exists and holds the name, so
 * `AppRun.idleUntil` can keep polling it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.aig.ludoup.R;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.profile.ui.FriendCircleActivity;
import com.ixdevex.uplive.profile.ui.ProfileActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * A user's circle (FriendCircleView hosting FriendCircleDC in FriendCircleActivity), opened from the
 * follows and fans rows of another user's profile: Ravi (100002) looks at Asha (100001), who follows Ravi and whom
 * Ravi and Lina follow.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendCircleViewTest {

    /**
     * Runs after each test so one test's pending work settles before the next test starts.
     */
    @After
    public void settle() throws InterruptedException {
        AppRun.settle();
    }

    /**
     * `row` is the view id to tap (R.id.rlAttention or R.id.rlFans); the click waits until the
     * profile name has text, so it lands on a loaded profile.
     */
    private static Activity openAshasCircleFrom(int row) throws InterruptedException {
        AppRun.signIn(100002L);
        Activity profile = Robolectric.buildActivity(ProfileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class).putExtra("uid", 100001L)).setup().get();
        TextView name = profile.findViewById(R.id.txtProfileName);
        AppRun.idleUntil("the profile", () -> name.getText().length() > 0);
        profile.findViewById(row).performClick();
        Intent intent = AppRun.awaitStart();
        assertEquals(FriendCircleActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(100001L, intent.getLongExtra("uid", 0));
        return AppRun.open(intent);
    }

    /** The shown text view on the pager's page (0 follows, 1 fans), after the next frame has laid the lists out. */
    private static View text(Activity activity, int page, String text) {
        // Advances the main looper by 20 ms so queued frames and posted work run before the page
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        // The cast requires the pager's adapter to be a FragmentPagerAdapter; `getView()` is null
        // until the page fragment has made its view.
        View view = ((FragmentPagerAdapter) pager(activity).getAdapter()).getItem(page).getView();
        // `contentEquals` compares characters, so styled or spanned text matches too.
        return view == null ? null : AppRun.find(view, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    private static ViewPager pager(Activity activity) {
        // Takes the first ViewPager found under the decor view.
        return (ViewPager) AppRun.find(activity.getWindow().getDecorView(), v -> v instanceof ViewPager);
    }

    @Test
    public void theFollowsRowListsWhomTheUserFollows() throws InterruptedException {
        Activity circle = openAshasCircleFrom(R.id.rlAttention);
        // The follows row must open on page 0.
        assertEquals(0, pager(circle).getCurrentItem());
        AppRun.idleUntil("Asha's follows", () -> text(circle, 0, "Ravi") != null);
        // This absence check means something only because the wait above has already filled page 0
        // with the followed user.
        assertNull(text(circle, 0, "Lina"));
    }

    @Test
    public void theFansRowOpensOnTheFans() throws InterruptedException {
        Activity circle = openAshasCircleFrom(R.id.rlFans);
        // The fans row must open on page 1.
        assertEquals(1, pager(circle).getCurrentItem());
        // Ravi and Lina follow Asha.
        AppRun.idleUntil("Asha's fans", () -> text(circle, 1, "Ravi") != null && text(circle, 1, "Lina") != null);
    }
}
