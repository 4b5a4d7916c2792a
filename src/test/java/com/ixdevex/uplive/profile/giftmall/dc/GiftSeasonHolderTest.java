/*
 * Builds a GiftSeasonHolder on the manager of the main screen's first fragment and adds its view
 * to a frame laid over the main activity. It fills the grid with one gift and then sends a season
 * change for that gift's id. The checks cover the order of effects: the count stays as it was
 * right after the change, and the lighting view is present once the main looper has run.
 */
package com.ixdevex.uplive.profile.giftmall.dc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.aig.ludoup.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.profile.giftmall.model.GiftCurrentInfoModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** The current-season gift grid of the gift records page (GiftSeasonHolder), on the main screen's page. */
@RunWith(RobolectricTestRunner.class)
public class GiftSeasonHolderTest {

    @Test
    public void aSeasonChangeLightsTheGiftUpRatherThanCountingItAtOnce() throws InterruptedException {
        Activity main = AppRun.open(AppRun.signIn(100001L));
        BaseFragment home = (BaseFragment) ((FragmentActivity) main).getSupportFragmentManager().getFragments().get(0);
        // A frame added to the main activity's content gives the holder's view a parent inside a
        // shown window.
        FrameLayout parent = new FrameLayout(main);
        main.addContentView(parent, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        GiftSeasonHolder holder = new GiftSeasonHolder(home.manager);
        parent.addView(holder.initContentView(parent));
        GiftCurrentInfoModel rose = new GiftCurrentInfoModel();
        rose.setGifId(1001);
        rose.setGiftName("Rose");
        rose.setCount(2);
        // One gift, id 1001 with count 2, set for user 100002.
        holder.setGiftSeason(100002L, Collections.singletonList(rose));
        // Runs the work the fill posted before the change is sent.
        shadowOf(Looper.getMainLooper()).idle();
        // The change names id 1001, so it targets the single gift shown.
        holder.setGiftSeasonChange(1001);
        // The count goes up when the lighting ends, not before.
        assertEquals(2, rose.getCount());
        // Running the looper plays the queued lighting, after which giftIconGift can be found in
        // the frame.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("the lighting shown on the gift", AppRun.find(parent, v -> v.getId() == R.id.giftIconGift));
    }
}
