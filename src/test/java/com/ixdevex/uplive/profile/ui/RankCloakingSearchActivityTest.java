/*
 * Robolectric tests of the search for hosts to hide from in rank lists, checked against the JSON
 * data the test API holds. One test searches a name, toggles the found host on and off, and reads
 * the hidden rows after each click. The other fills the cloaking list past one page, scrolls to
 * load the second page, and checks that the search it starts is handed every loaded host id. The
 * hidden helper reads those rows directly, so the tests see what the server side stored, not only
 * what the screen shows.
 */
package com.ixdevex.uplive.profile.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aig.ludoup.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;
import com.ixdevex.uplive.profile.manager.RankCloakingHandler;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.PageHost;

/**
 * Searching hosts to hide from in rank lists (RankCloakingSearchActivity with RankCloakingSearchHandler, as the cloaking
 * list starts it with the hosts it hides from): Asha may cloak and hides from Ravi.
 */
@RunWith(RobolectricTestRunner.class)
public class RankCloakingSearchActivityTest {

    /**
     * Set by each test; the after method tears the activity down only if one was built.
     */
    private ActivityController<RankCloakingSearchActivity> page;

    @After
    public void settle() throws InterruptedException {
        AppRun.settle();
        // Destroying the activity after the settle keeps one test's page from living on into the
        // next test.
        if (page != null) page.pause().stop().destroy();
    }

    /** Whether the stand-in hides Asha from the host. */
    private static boolean hidden(long hostUid) {
        // Scans every row of the rankCloaking hidden array. A row matches only when its uid is
        // 100001 and its hostUid is the given host. getAsLong also reads ids stored as strings,
        // which is how the second test adds its rows.
        for (JsonElement row : TestUPApplication.api.data.getAsJsonObject("rankCloaking").getAsJsonArray("hidden")) {
            if (row.getAsJsonObject().get("uid").getAsLong() == 100001L && row.getAsJsonObject().get("hostUid").getAsLong() == hostUid) return true;
        }
        return false;
    }

    @Test
    public void aFoundHostIsHiddenFromAndShownAgain() throws InterruptedException {
        AppRun.signIn();
        // The intent carries the hosts already hidden from as a serializable set; here that is
        // only 100002.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RankCloakingSearchActivity.class)
                .putExtra("hostIds", new HashSet<>(List.of(100002L)));
        page = Robolectric.buildActivity(RankCloakingSearchActivity.class, intent).setup();
        EditText search = page.get().findViewById(R.id.editCloakingSearch);
        search.setText("Omar");
        // Sending the search action on the field runs the search, as pressing search on the
        // keyboard would.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = page.get().findViewById(R.id.rvCloakingSearch);
        // Exactly one row must come back for the name searched.
        AppRun.idleUntil("the found user", () -> results.getChildCount() == 1);
        TextView toggle = results.getChildAt(0).findViewById(R.id.txtCloakingToggle);
        // The found host is not hidden yet, so its toggle offers to set the cloaking.
        assertEquals(page.get().getString(R.string.rank_cloaking_set), toggle.getText().toString());

        toggle.performClick();
        // Each click changes the data on the server side, so the test waits on that data for host
        // 100004, not only on the label.
        AppRun.idleUntil("hidden from Omar", () -> hidden(100004L));
        assertEquals(page.get().getString(R.string.rank_cloaking_cancel), toggle.getText().toString());
        toggle.performClick();
        AppRun.idleUntil("shown to Omar again", () -> !hidden(100004L));
        // Toggling 100004 off leaves the row for 100002, the host handed in with the intent, in
        // place.
        assertTrue(hidden(100002L));
    }

    @Test
    public void theSearchIsHandedTheHostsOfEveryLoadedPage() throws InterruptedException {
        AppRun.signIn();
        // Asha hides from Ravi (the seed) and 20 more hosts: the list's first page holds 20 of them, the second the last.
        Set<Long> hostIds = new HashSet<>(List.of(100002L));
        // Adds hosts 200001 to 200020, each as a user and as a hidden row for user 100001, with
        // ids stored as strings. Together with the seed, hostIds ends up holding the 21 ids the
        // search is expected to receive.
        for (long uid = 200001L; uid <= 200020L; uid++) {
            JsonObject host = new JsonObject();
            host.addProperty("uid", String.valueOf(uid));
            host.addProperty("username", "Host " + uid);
            host.addProperty("avatar", "");
            TestUPApplication.api.data.getAsJsonArray("users").add(host);
            JsonObject row = new JsonObject();
            row.addProperty("uid", "100001");
            row.addProperty("hostUid", String.valueOf(uid));
            TestUPApplication.api.data.getAsJsonObject("rankCloaking").getAsJsonArray("hidden").add(row);
            hostIds.add(uid);
        }
        // PageHost.open builds the cloaking list handler in a host page, and the list is then
        // looked up in its view.
        RankCloakingHandler list = PageHost.open(RankCloakingHandler::new);
        RecyclerView hosts = list.getDC().getView().findViewById(R.id.rvCloaking);
        // At least 20 rows means the first page has arrived.
        AppRun.idleUntil("the first page", () -> hosts.getAdapter().getItemCount() >= 20);
        // Scrolling to the last row makes the list ask for the next page, after which the count
        // must reach exactly 21.
        hosts.scrollToPosition(hosts.getAdapter().getItemCount() - 1);
        AppRun.idleUntil("the second page", () -> hosts.getAdapter().getItemCount() == 21);

        list.getDC().getView().findViewById(R.id.txtCloakingSearch).performClick();
        Intent search = AppRun.awaitStart();
        assertEquals(RankCloakingSearchActivity.class.getName(), search.getComponent().getClassName());
        // The set must hold the hosts of both pages, so a search handed only the first page's 20
        // ids would miss one and fail here.
        assertEquals(hostIds, search.getSerializableExtra("hostIds"));
    }
}
