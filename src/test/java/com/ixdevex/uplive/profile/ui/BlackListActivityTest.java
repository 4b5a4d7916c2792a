package com.ixdevex.uplive.profile.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aig.ludoup.R;
import com.google.gson.JsonElement;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The blacklist (BlackListActivity, the Settings row layoutBlock): the signed-in user's blocked users. */
@RunWith(RobolectricTestRunner.class)
public class BlackListActivityTest {

    @Test
    public void listsTheBlockedUsersAndTheDeleteActionUnblocks() throws InterruptedException {
        AppRun.signIn();
        Activity activity = Robolectric.buildActivity(BlackListActivity.class).setup().get();
        RecyclerView list = (RecyclerView) AppRun.find(activity.getWindow().getDecorView(), v -> v instanceof RecyclerView);
        AppRun.idleUntil("the blocked users", () -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.txtName) != null);
        View row = list.getChildAt(0);
        assertEquals("Mei", ((TextView) row.findViewById(R.id.txtName)).getText().toString());

        row.findViewById(R.id.txtDelete).performClick();
        AppRun.idleUntil("the unblock", () -> list.getAdapter().getItemCount() == 0 || list.getChildAt(0).findViewById(R.id.txtName) == null);
        boolean blocked = false;
        for (JsonElement block : TestUPApplication.api.data.getAsJsonArray("blocks")) {
            blocked |= block.getAsJsonObject().get("uid").getAsLong() == 100001L;
        }
        assertFalse(blocked);
    }
}
