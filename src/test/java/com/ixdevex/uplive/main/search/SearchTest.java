/*
 * Exercises the search page reached from the live tab. openSearch taps ivMainInformation on the
 * home screen, expects a SearchActivity start and opens it. search types a keyword into editSearch
 * and clicks the search button. Three outcomes are checked: a found host who is live opens
 * LiveWatchActivity with that room, a found user who is not live gets the room_not_open_hint
 * toast, and a keyword with no match gets the search_empty toast.
 */
package com.ixdevex.uplive.main.search;

import static com.ixdevex.uplive.AppRun.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.aig.ludoup.R;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.live.ui.LiveWatchActivity;
import com.ixdevex.uplive.main.MainRun;
import com.ixdevex.uplive.model.db.LiveListModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The search page (SearchActivity, SearchManager), opened from the live-chat tab's search icon. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    static Activity openSearch() throws InterruptedException {
        // tapOpens returns the Intent the tap started, and AppRun.open turns that Intent into a
        // running activity.
        return AppRun.open(MainRun.tapOpens(MainRun.home(R.id.layoutLive).findViewById(R.id.ivMainInformation), SearchActivity.class));
    }

    static void search(Activity page, String keyword) {
        ((EditText) page.findViewById(R.id.editSearch)).setText(keyword);
        page.findViewById(R.id.search).performClick();
    }

    @Test
    public void aFoundHostWhoIsLiveOpensTheRoom() throws InterruptedException {
        Activity page = openSearch();
        View root = page.getWindow().getDecorView();
        // A lowercase fragment of the name is expected to be enough to find the host.
        search(page, "rav");
        AppRun.idleUntil("Ravi", () -> text(root, "Ravi") != null);
        LiveListModel room = MainRun.tapOpens(text(root, "Ravi"), LiveWatchActivity.class).getParcelableExtra("roominfo");
        assertEquals(700001L, room.getRoomId());
    }

    @Test
    public void aUserWhoIsNotLiveSaysTheRoomIsNotOpen() throws InterruptedException {
        Activity page = openSearch();
        View root = page.getWindow().getDecorView();
        search(page, "mei");
        AppRun.idleUntil("Mei", () -> text(root, "Mei") != null);
        // The tap goes to the clickable view that AppRun.clickable returns for the name's text,
        // not to the text view itself.
        AppRun.clickable(text(root, "Mei")).performClick();
        assertEquals(page.getString(R.string.room_not_open_hint), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nobodyFoundSaysSo() throws InterruptedException {
        Activity page = openSearch();
        search(page, "zzz");
        // The empty result shows only as a toast, so the wait polls the text of the latest toast.
        AppRun.idleUntil("the empty result", () -> page.getString(R.string.search_empty).equals(ShadowToast.getTextOfLatestToast()));
    }
}
