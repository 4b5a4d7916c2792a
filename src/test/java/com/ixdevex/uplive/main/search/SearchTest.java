package com.ixdevex.uplive.main.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.aig.ludoup.R;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.init.splash.SplashActivity;
import com.ixdevex.uplive.live.ui.LiveWatchActivity;
import com.ixdevex.uplive.model.db.LiveListModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The search page (SearchActivity, SearchManager), opened from the live-chat tab's search icon. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    static TextView text(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && !(view instanceof EditText) && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = text(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static Activity openSearch() throws InterruptedException {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Activity main = AppRun.open(AppRun.awaitStart());
        main.findViewById(R.id.layoutLive).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        main.findViewById(R.id.ivMainInformation).performClick();
        Intent search = AppRun.awaitStart();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        return AppRun.open(search);
    }

    static void search(Activity page, String keyword) {
        ((EditText) page.findViewById(R.id.editSearch)).setText(keyword);
        page.findViewById(R.id.search).performClick();
    }

    static View clickable(View view) {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        return view;
    }

    @Test
    public void aFoundHostWhoIsLiveOpensTheRoom() throws InterruptedException {
        Activity page = openSearch();
        View root = page.getWindow().getDecorView();
        search(page, "rav");
        AppRun.idleUntil("Ravi", () -> text(root, "Ravi") != null);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        clickable(text(root, "Ravi")).performClick();
        Intent watch = AppRun.awaitStart();
        assertEquals(LiveWatchActivity.class.getName(), watch.getComponent().getClassName());
        assertEquals(700001L, ((LiveListModel) watch.getParcelableExtra("roominfo")).getRoomId());
    }

    @Test
    public void aUserWhoIsNotLiveSaysTheRoomIsNotOpen() throws InterruptedException {
        Activity page = openSearch();
        View root = page.getWindow().getDecorView();
        search(page, "mei");
        AppRun.idleUntil("Mei", () -> text(root, "Mei") != null);
        clickable(text(root, "Mei")).performClick();
        assertEquals(page.getString(R.string.room_not_open_hint), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nobodyFoundSaysSo() throws InterruptedException {
        Activity page = openSearch();
        search(page, "zzz");
        AppRun.idleUntil("the empty result", () -> page.getString(R.string.search_empty).equals(ShadowToast.getTextOfLatestToast()));
    }
}
