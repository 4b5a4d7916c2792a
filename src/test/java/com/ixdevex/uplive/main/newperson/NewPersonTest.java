package com.ixdevex.uplive.main.newperson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.live.ui.LiveWatchActivity;
import com.ixdevex.uplive.model.db.LiveListModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The new and potential hosts lists (NewPersonActivity with rank_list_key 1002 / 10001). Nothing in the app opens it: it starts by intent. */
@RunWith(RobolectricTestRunner.class)
public class NewPersonTest {

    static TextView text(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = text(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static Activity open(int type) {
        return AppRun.open(new Intent(RuntimeEnvironment.getApplication(), NewPersonActivity.class).putExtra("rank_list_key", type));
    }

    @Test
    public void theNewHostsListOpensARoom() throws InterruptedException {
        Activity page = open(1002);
        View root = page.getWindow().getDecorView();
        AppRun.idleUntil("Lina's room", () -> text(root, "Lina") != null);
        assertNull(text(root, "Omar"));
        View row = text(root, "Lina");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        row.performClick();
        Intent watch = AppRun.awaitStart();
        assertEquals(LiveWatchActivity.class.getName(), watch.getComponent().getClassName());
        assertEquals(700003L, ((LiveListModel) watch.getParcelableExtra("roominfo")).getRoomId());
    }

    @Test
    public void thePotentialHostsListShowsItsHosts() throws InterruptedException {
        Activity page = open(10001);
        View root = page.getWindow().getDecorView();
        AppRun.idleUntil("Omar's room", () -> text(root, "Omar") != null);
        assertNull(text(root, "Lina"));
    }
}
