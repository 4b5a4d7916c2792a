package com.ixdevex.uplive.profile.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.aig.ludoup.R;
import com.google.android.material.tabs.TabLayout;
import com.ixdevex.uplive.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** My backpack (MyPackActivity with MyPackDC): the props and gifts tabs of the signed-in user's pack, and using a prop. */
@RunWith(RobolectricTestRunner.class)
public class MyPackActivityTest {

    private ActivityController<MyPackActivity> page;

    @After
    public void settle() throws InterruptedException {
        AppRun.settle();
        if (page != null) page.pause().stop().destroy();
    }

    /**
     * Opens the pack (as the live room's pack button does) and waits for its tabs; the seed's pack holds 2 props of one
     * kind. The page fills its prop list only once its pager made the list (a reply before the first frame counts the
     * tabs only), so the user pulls to refresh, and the reload fills it.
     */
    private Activity openPack() throws InterruptedException {
        if (page != null) page.pause().stop().destroy();
        page = Robolectric.buildActivity(MyPackActivity.class).setup();
        Activity activity = page.get();
        TabLayout tabs = activity.findViewById(R.id.tlPack);
        String gifts = activity.getString(R.string.gift_type_store);
        AppRun.idleUntil("the pack", () -> tabs.getTabCount() == 2 && String.valueOf(tabs.getTabAt(1).getText()).startsWith(gifts + "("));
        View refresh = activity.findViewById(R.id.swipeRefreshLayout);
        long now = SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 2000}, {MotionEvent.ACTION_UP, 2000}}) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, e[0], 10, e[1], 0));
        }
        AppRun.idleUntil("the pack's first prop", () -> propCount(activity) != null);
        return activity;
    }

    /** The count shown on the props page's first row, or null while it has none. */
    private static String propCount(Activity activity) {
        View row = AppRun.find(activity.findViewById(R.id.vpPack), v -> v.getId() == R.id.tvName);
        return row == null ? null : String.valueOf(((TextView) ((View) row.getParent()).findViewById(R.id.countValue)).getText());
    }

    /**
     * Taps the first prop and waits for the page to take the server's answer: its loading goes and it tells the user
     * (the prop's hint dialog, or a toast when refused; MyPackFragment 19004 -> MyPackDC.handleProUse).
     */
    private static void useProp(Activity activity) throws InterruptedException {
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        int toasts = ShadowToast.shownToastCount();
        ((View) AppRun.find(activity.findViewById(R.id.vpPack), v -> v.getId() == R.id.tvName).getParent().getParent()).performClick();
        AppRun.idleUntil("the prop's use answered", () -> ShadowToast.shownToastCount() > toasts || ShadowAlertDialog.getLatestAlertDialog() != before
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog) && ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void theTabsCountThePacksContents() throws InterruptedException {
        AppRun.signIn();
        Activity activity = openPack();
        TabLayout tabs = activity.findViewById(R.id.tlPack);
        String gifts = activity.getString(R.string.gift_type_store);
        // One gift grid (three Hearts): the gift tab counts its grids.
        assertEquals(gifts + "(1)", String.valueOf(tabs.getTabAt(1).getText()));
        assertEquals(activity.getString(R.string.pack_pro) + "(1)", String.valueOf(tabs.getTabAt(0).getText()));
        assertEquals("x2", propCount(activity));
    }

    @Test
    public void usingAPropTakesOneOffTheGridAndAReopenedPackShowsWhatIsLeft() throws InterruptedException {
        AppRun.signIn();
        Activity activity = openPack();
        useProp(activity);
        AlertDialog used = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.pack_pop_hint), String.valueOf(((TextView) used.findViewById(android.R.id.message)).getText()));
        used.dismiss();
        assertEquals("x1", propCount(activity));
        assertEquals("x1", propCount(openPack()));
    }

    @Test
    public void thePropAgainWhileItIsInEffectIsRefused() throws InterruptedException {
        AppRun.signIn();
        Activity activity = openPack();
        useProp(activity);
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        useProp(activity);
        assertEquals(activity.getString(R.string.pack_prop_same_exist), ShadowToast.getTextOfLatestToast());
        assertEquals("x1", propCount(activity));
    }
}
