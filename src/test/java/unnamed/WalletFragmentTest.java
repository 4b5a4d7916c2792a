/*
 * Opens the wallet activity for a signed-in user with extra "tab" set to 2. It checks the three
 * tab titles in order (coins, diamond, VIP grade) and that tab 2 is selected. The member header
 * image must be visible while that tab is shown and gone after tab 0 is selected.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.aig.ludoup.R;
import com.google.android.material.tabs.TabLayout;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.profile.ui.DiamondListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The wallet (DiamondListActivity: its page WalletPage shows unnamed.WalletFragment): coins, diamonds and
 * VIP-grade tabs; the intent's "tab" picks the first one shown, and the VIP tab shows the member header.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletFragmentTest {

    @After
    public void settle() throws InterruptedException {
        AppRun.settle();
    }

    @Test
    public void theTabExtraOpensTheVipGradeTabWithTheMemberHeader() throws InterruptedException {
        AppRun.signIn();
        // The extra is a zero-based tab index, so 2 is the third tab, VIP grade.
        Activity wallet = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), DiamondListActivity.class).putExtra("tab", 2));
        TabLayout tabs = wallet.findViewById(R.id.tabTitle);
        assertEquals(3, tabs.getTabCount());
        assertEquals(wallet.getString(R.string.wallet_coins), String.valueOf(tabs.getTabAt(0).getText()));
        assertEquals(wallet.getString(R.string.profile_u_diamond), String.valueOf(tabs.getTabAt(1).getText()));
        assertEquals(wallet.getString(R.string.profile_vip_grade), String.valueOf(tabs.getTabAt(2).getText()));
        assertEquals(2, tabs.getSelectedTabPosition());
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.ivMemberTopBg).getVisibility());

        tabs.getTabAt(0).select();
        // Idles the main looper so that work queued by the tab change runs before the header is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, wallet.findViewById(R.id.ivMemberTopBg).getVisibility());
    }
}
