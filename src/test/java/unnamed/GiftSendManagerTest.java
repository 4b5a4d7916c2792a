package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aig.ludoup.R;
import com.google.android.material.tabs.TabLayout;
import com.ixdevex.uplive.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The membership tabs page (GiftSendManager hosting MemberTabController), which nothing in the app
 * builds: the GVP and MVP membership pages as two tabs, GVP first.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftSendManagerTest {

    @After
    public void settle() throws InterruptedException {
        AppRun.settle();
    }

    /** The first plan's price on the pager's shown page, or null before its plans are in. */
    private static String firstPrice(ViewPager pager) {
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        RecyclerView plans = page == null ? null : page.findViewById(R.id.recyclerMemberPrice);
        return plans == null || plans.getChildCount() == 0 ? null : ((TextView) plans.getChildAt(0).findViewById(R.id.txtPrice)).getText().toString();
    }

    @Test
    public void theGvpTabShowsTheGvpPlanAndATapOnMvpTheMvpPlans() throws InterruptedException {
        AppRun.signIn();
        GiftSendManager page = PageHost.open(GiftSendManager::new);
        ViewPager pager = page.getDC().getView().findViewById(R.id.viewPager);
        AppRun.idleUntil("the GVP plan", () -> "$9.99".equals(firstPrice(pager)));
        ((TabLayout) page.getDC().getView().findViewById(R.id.tabTitle)).getTabAt(1).view.performClick();
        AppRun.idleUntil("the MVP plans", () -> "$4.99".equals(firstPrice(pager)));
    }
}
