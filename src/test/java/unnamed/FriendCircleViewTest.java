package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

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
 * follows and fans rows of another user's profile: Ravi (100002) looks at Asha (100001), who follows Ravi.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendCircleViewTest {

    @After
    public void settle() throws InterruptedException {
        AppRun.settle();
    }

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

    /** The shown text view, after the next frame has laid the lists out. */
    private static View text(Activity activity, String text) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return AppRun.find(activity.getWindow().getDecorView(), v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    private static ViewPager pager(Activity activity) {
        return (ViewPager) AppRun.find(activity.getWindow().getDecorView(), v -> v instanceof ViewPager);
    }

    @Test
    public void theFollowsRowListsWhomTheUserFollows() throws InterruptedException {
        Activity circle = openAshasCircleFrom(R.id.rlAttention);
        assertEquals(0, pager(circle).getCurrentItem());
        AppRun.idleUntil("Asha's follows", () -> text(circle, "Ravi") != null);
        assertNull(text(circle, "Lina"));
    }

    @Test
    public void theFansRowOpensOnTheFans() throws InterruptedException {
        Activity circle = openAshasCircleFrom(R.id.rlFans);
        assertEquals(1, pager(circle).getCurrentItem());
    }
}
