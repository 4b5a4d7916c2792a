package com.ixdevex.uplive.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.aig.ludoup.R;
import com.ixdevex.base.BaseActivity;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.family.apply.FamilyApplyManager;
import com.ixdevex.uplive.family.event.CloseRedundantFamilyPageEvent;
import com.ixdevex.uplive.family.live.FamilyLiveActivity;
import com.ixdevex.uplive.family.model.FamilyDetailModel;
import com.ixdevex.uplive.chat.HostedPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.EventBusUtils;

/**
 * The family home card (FamilyApplyManager over FamilyApplyDC, which nothing in the app hosts): a
 * family's detail from the stand-in shows as card, contributors and strength; its live entry opens
 * the family's live rooms; a CloseRedundantFamilyPageEvent of the family closes the page.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyApplyManagerTest {

    @Test
    public void showsTheFamilyAndOpensItsLiveRooms() throws InterruptedException {
        AppRun.signIn(100003L);
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        FamilyDetailModel family = FamilyMineDetailFragmentTest.myFamily(activity);
        // The card's page, as a family page fragment would hold it.
        HostedPage page = HostedPage.show(activity, FamilyApplyManager::new);
        ((FamilyApplyManager) page.liveManager).setData(family);
        View view = page.getView();

        assertEquals("Ludo Kings", FamilyMineDetailFragmentTest.text(view, R.id.tvFamilyName));
        assertEquals("Lina", FamilyMineDetailFragmentTest.text(view, R.id.tvContributeName2));
        assertEquals("5200", FamilyMineDetailFragmentTest.text(view, R.id.tvStrengthPoint));
        assertEquals("120", FamilyMineDetailFragmentTest.text(view, R.id.tvStrengthToday));

        view.findViewById(R.id.llFamilyRoom).performClick();
        Intent rooms = shadowOf(activity).getNextStartedActivity();
        assertEquals(FamilyLiveActivity.class.getName(), rooms.getComponent().getClassName());
        assertEquals(5001L, rooms.getLongExtra("key", 0));

        EventBusUtils.post(new CloseRedundantFamilyPageEvent(5002L));
        assertTrue(!activity.isFinishing());
        EventBusUtils.post(new CloseRedundantFamilyPageEvent(5001L));
        AppRun.idleUntil("the page to close", activity::isFinishing);
    }
}
