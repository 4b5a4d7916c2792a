package com.ixdevex.uplive.main.oneclickfollow;

import static com.ixdevex.uplive.AppRun.text;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.aig.ludoup.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.UserPreferences;

/** One-click follow (OneClickFollowActivity): offered on a new user's first visit to the live tab, it follows the picked hosts at once. */
@RunWith(RobolectricTestRunner.class)
public class OneClickFollowTest {

    static boolean follows(long uid, long followUid) {
        for (JsonElement row : TestUPApplication.api.data.getAsJsonArray("follows")) {
            JsonObject f = row.getAsJsonObject();
            if (f.get("uid").getAsLong() == uid && f.get("followUid").getAsLong() == followUid) return true;
        }
        return false;
    }

    /** Mei (100005), who follows nobody, signs in as a new user (her registration marks the first visit) and opens the live tab. */
    static Activity openOneClickFollow() throws InterruptedException {
        Intent home = AppRun.signIn(100005L);
        UserPreferences.setFirstClickFollow(true);
        AppRun.open(home).findViewById(R.id.layoutLive).performClick();
        Intent next = AppRun.awaitStart();
        while (!OneClickFollowActivity.class.getName().equals(next.getComponent().getClassName())) next = AppRun.awaitStart();
        return AppRun.open(next);
    }

    @Test
    public void thePickedHostsAreFollowedAtOnce() throws InterruptedException {
        Activity page = openOneClickFollow();
        View root = page.getWindow().getDecorView();
        AppRun.idleUntil("the recommended hosts", () -> text(root, "Ravi") != null && text(root, "Omar") != null && text(root, "Lina") != null);
        // Every one starts selected; Omar is unselected.
        AppRun.clickable(text(root, "Omar")).performClick();
        text(root, page.getString(R.string.live_attention)).performClick();
        AppRun.idleUntil("the follows", () -> follows(100005L, 100002L) && follows(100005L, 100003L));
        assertFalse(follows(100005L, 100004L));
        AppRun.idleUntil("the page to close", page::isFinishing);
    }

    @Test
    public void backDoesNotLeaveIt() throws InterruptedException {
        Activity page = openOneClickFollow();
        page.onBackPressed();
        assertFalse(page.isFinishing());
    }
}
