package com.ixdevex.uplive.profile.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdevex.uplive.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Who visited the signed-in user's profile (UserVisitorActivity, opened by IM jump 17 and push 551 with no extras). */
@RunWith(RobolectricTestRunner.class)
public class UserVisitorActivityTest {

    /** The app's follow-up requests end with the test (a late one would reach the next test's stand-in). */
    @After
    public void settle() throws InterruptedException {
        AppRun.settle();
    }

    private static String rowText(RecyclerView list, int i) {
        return ((TextView) ((ViewGroup) list.getChildAt(i)).getChildAt(1)).getText().toString();
    }

    @Test
    public void listsTheVisitorsLatestFirst() throws InterruptedException {
        AppRun.signIn();
        Activity activity = Robolectric.buildActivity(UserVisitorActivity.class).setup().get();
        RecyclerView list = (RecyclerView) AppRun.find(activity.getWindow().getDecorView(), v -> v instanceof RecyclerView);
        AppRun.idleUntil("the visitors", () -> list.getChildCount() > 0);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(rowText(list, 0).startsWith("Omar\n"));
        assertTrue(rowText(list, 1).startsWith("Lina\n"));
        TextView count = (TextView) ((ViewGroup) list.getParent()).getChildAt(0);
        assertEquals("2 / 50", count.getText().toString());
    }
}
