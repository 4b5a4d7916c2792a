package com.ixdevex.uplive.main.pk;

import static com.ixdevex.uplive.AppRun.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.aig.ludoup.R;
import com.google.gson.JsonObject;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;
import com.ixdevex.uplive.live.ui.LiveWatchActivity;
import com.ixdevex.uplive.main.MainRun;
import com.ixdevex.uplive.main.home.MainAdapter;
import com.ixdevex.uplive.model.db.LiveListModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The PK tab (PKListFragment, PKListDC): the live-chat strip's page for tag 9, which its adapter
 * (MainAdapter) makes; this build's strip lists no tab 9, so the test shows the adapter's page as the
 * strip's pager shows a page (attached, then made the visible one).
 */
@RunWith(RobolectricTestRunner.class)
public class PKListFragmentTest {

    @Test
    public void theListLoadsEachTimeTheTabIsShownAndOpensARoom() throws InterruptedException {
        Activity main = MainRun.home(R.id.layoutLive);
        ViewPager strip = (ViewPager) AppRun.find(main.getWindow().getDecorView(), v -> v instanceof ViewPager && ((ViewPager) v).getAdapter() instanceof MainAdapter);
        Fragment pk = ((MainAdapter) strip.getAdapter()).getFragment(9);
        ((FragmentActivity) main).getSupportFragmentManager().beginTransaction().add(android.R.id.content, pk).commitNow();
        pk.setUserVisibleHint(true);
        View page = pk.getView();
        AppRun.idleUntil("the live rooms", () -> text(page, "Ravi's night show") != null && text(page, "PK with Omar") != null);

        // Mei goes live; the tab shown again loads the list again.
        JsonObject room = TestUPApplication.api.data.getAsJsonArray("rooms").get(1).getAsJsonObject().deepCopy();
        room.addProperty("roomId", "700009");
        room.addProperty("uid", "100005");
        room.addProperty("username", "Mei");
        room.addProperty("roomTitle", "Mei's PK night");
        TestUPApplication.api.data.getAsJsonArray("rooms").add(room);
        pk.setUserVisibleHint(false);
        pk.setUserVisibleHint(true);
        AppRun.idleUntil("Mei's room", () -> text(page, "Mei's PK night") != null);

        LiveListModel opened = MainRun.tapOpens(text(page, "PK with Omar"), LiveWatchActivity.class).getParcelableExtra("roominfo");
        assertEquals(700002L, opened.getRoomId());
    }
}
