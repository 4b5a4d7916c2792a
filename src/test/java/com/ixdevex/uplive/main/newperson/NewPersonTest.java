/*
 * Opens NewPersonActivity with rank_list_key 1002 or 10001 and checks that each key shows its own
 * hosts. open starts the activity through AppRun.open and returns its decor view for text lookups.
 * For key 1002 the test also taps a listed host and reads the LiveListModel passed to
 * LiveWatchActivity under roominfo.
 */
package com.ixdevex.uplive.main.newperson;

import static com.ixdevex.uplive.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.live.ui.LiveWatchActivity;
import com.ixdevex.uplive.main.MainRun;
import com.ixdevex.uplive.model.db.LiveListModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The new and potential hosts lists (NewPersonActivity with rank_list_key 1002 / 10001). Nothing in the app opens it: it starts by intent. */
@RunWith(RobolectricTestRunner.class)
public class NewPersonTest {

    static View open(int type) {
        Activity page = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), NewPersonActivity.class).putExtra("rank_list_key", type));
        return page.getWindow().getDecorView();
    }

    @Test
    public void theNewHostsListOpensARoom() throws InterruptedException {
        // Key 1002 must list this host and not the host that belongs to the 10001 list.
        View root = open(1002);
        AppRun.idleUntil("Lina's room", () -> text(root, "Lina") != null);
        assertNull(text(root, "Omar"));
        LiveListModel room = MainRun.tapOpens(text(root, "Lina"), LiveWatchActivity.class).getParcelableExtra("roominfo");
        // The room id read from the roominfo extra ties the tap to that host's room, 700003.
        assertEquals(700003L, room.getRoomId());
    }

    @Test
    public void thePotentialHostsListShowsItsHosts() throws InterruptedException {
        View root = open(10001);
        AppRun.idleUntil("Omar's room", () -> text(root, "Omar") != null);
        // This is the reverse check: the 10001 list leaves out the host shown for 1002.
        assertNull(text(root, "Lina"));
    }
}
