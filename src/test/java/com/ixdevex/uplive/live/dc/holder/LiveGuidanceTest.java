package com.ixdevex.uplive.live.dc.holder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.aig.ludoup.R;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.live.LiveRoomRun;
import com.ixdevex.uplive.live.ui.LiveShowActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The host's swipe guidance (LiveGuidanceHolder, built by LiveShowDc): a swipe that hides the room's panels
 * (LiveRoomBase.onShowOrHideChanged; nothing in the repo calls it, so the test swipes through it) shows the left-swipe
 * guide, the swipe that shows them again the right-swipe guide, each once: its close button hides it for good.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveGuidanceTest {

    private static String guideAfterSwipe(LiveShowActivity activity, boolean show) throws InterruptedException {
        View guide = activity.findViewById(R.id.rl_guidance_bg);
        LiveRoomRun.showManager(activity).getShowDC().onShowOrHideChanged(show, 0);
        AppRun.idleUntil("the swipe guide", () -> guide.getVisibility() == View.VISIBLE);
        String text = ((TextView) activity.findViewById(R.id.tv_show_pop_guidance_text)).getText().toString();
        activity.findViewById(R.id.bt_guidance_close).performClick();
        assertEquals(View.GONE, guide.getVisibility());
        return text;
    }

    @After
    public void closePages() {
        LiveRoomRun.closeShowPages();
    }

    @Test
    public void eachSwipeDirectionShowsItsGuideOnceUntilClosed() throws Exception {
        LiveShowActivity activity = LiveRoomRun.goLive(100002L);
        // hiding the panels is the left swipe, showing them again the right one
        assertEquals(activity.getString(R.string.live_show_guidance_left_text), guideAfterSwipe(activity, false));
        assertEquals(activity.getString(R.string.live_show_guidance_right_text), guideAfterSwipe(activity, true));
        // both seen: a further swipe shows neither
        LiveRoomRun.showManager(activity).getShowDC().onShowOrHideChanged(false, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.rl_guidance_bg).getVisibility());
    }
}
