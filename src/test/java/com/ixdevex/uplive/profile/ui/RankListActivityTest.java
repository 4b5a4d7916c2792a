/*
 * A Robolectric test that opens the rank list without a rank type, then checks the order of the
 * shown names and the top row's value. names walks the whole view tree through collect, gathering
 * the text of each TextView with id txtName in tree order, which for the list means top row first.
 */
package com.ixdevex.uplive.profile.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.aig.ludoup.R;
import com.ixdevex.uplive.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The rank list (RankListActivity with RankListManager; opened without a rank type: the server's default ranking). */
@RunWith(RobolectricTestRunner.class)
public class RankListActivityTest {

    @After
    public void settle() throws InterruptedException {
        AppRun.settle();
    }

    /** The names of the shown rows, top first. */
    private static List<String> names(View root) {
        List<String> names = new ArrayList<>();
        collect(root, names);
        return names;
    }

    private static void collect(View view, List<String> names) {
        // Both checks are needed, because the id alone could match a view that is not a TextView.
        if (view.getId() == R.id.txtName && view instanceof TextView) names.add(((TextView) view).getText().toString());
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            // The walk is depth-first with children in index order, so a row's name is added
            // before any later row's.
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), names);
        }
    }

    @Test
    public void ranksTheUsersByTheirScore() throws InterruptedException {
        AppRun.signIn();
        Activity activity = Robolectric.buildActivity(RankListActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        // Waits for exactly four names, since a partly loaded list would give fewer.
        AppRun.idleUntil("the ranking", () -> names(root).size() == 4);
        assertEquals(List.of("Omar", "Ravi", "Asha", "Lina"), names(root));
        // find returns the first view with id txtDes, which is the top row's value: 8800 for the
        // first name.
        TextView first = (TextView) AppRun.find(root, v -> v.getId() == R.id.txtDes);
        assertEquals("8800", first.getText().toString());
    }
}
