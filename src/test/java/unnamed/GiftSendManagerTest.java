package unnamed;

import static org.junit.Assert.assertEquals;

import com.aig.ludoup.R;
import com.google.android.material.tabs.TabLayout;
import com.ixdevex.uplive.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The membership tabs page (GiftSendManager hosting MemberTabController), which nothing in the app
 * builds: the GVP and MVP membership pages as two tabs, GVP first.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftSendManagerTest {

    @Test
    public void showsTheGvpAndMvpTabsWithGvpSelected() throws InterruptedException {
        AppRun.signIn();
        GiftSendManager page = PageHost.open(GiftSendManager::new);
        TabLayout tabs = page.getDC().getView().findViewById(R.id.tabTitle);

        assertEquals(2, tabs.getTabCount());
        assertEquals("GVP", String.valueOf(tabs.getTabAt(0).getText()));
        assertEquals("MVP", String.valueOf(tabs.getTabAt(1).getText()));
        assertEquals(0, tabs.getSelectedTabPosition());
    }
}
