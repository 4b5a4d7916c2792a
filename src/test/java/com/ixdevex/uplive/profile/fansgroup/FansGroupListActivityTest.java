package com.ixdevex.uplive.profile.fansgroup;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aig.ludoup.R;
import com.ixdevex.uplive.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The user's fan groups (FansGroupListActivity with FansGroupListDC over FansGroupController / FansGroupJoinFragment). */
@RunWith(RobolectricTestRunner.class)
public class FansGroupListActivityTest {

    @After
    public void settle() throws InterruptedException {
        AppRun.settle();
    }

    @Test
    public void listsTheJoinedGroupsByTheirHost() throws InterruptedException {
        AppRun.signIn();
        FansGroupListActivity activity = Robolectric.buildActivity(FansGroupListActivity.class).setup().get();
        RecyclerView groups = activity.findViewById(R.id.recyclerCommon);
        AppRun.idleUntil("the fan groups", () -> groups.getChildCount() == 2);
        TextView first = (TextView) AppRun.find(groups.getChildAt(0), v -> v instanceof TextView && !(v instanceof android.widget.CheckBox));
        TextView second = (TextView) AppRun.find(groups.getChildAt(1), v -> v instanceof TextView && !(v instanceof android.widget.CheckBox));
        assertEquals("Ravi", first.getText().toString());
        assertEquals("Omar", second.getText().toString());
    }

    @Test
    public void aJoinedGroupsRowOpensItsRenewSheet() throws InterruptedException {
        AppRun.signIn();
        FansGroupListActivity activity = Robolectric.buildActivity(FansGroupListActivity.class).setup().get();
        RecyclerView groups = activity.findViewById(R.id.recyclerCommon);
        AppRun.idleUntil("the fan groups", () -> groups.getChildCount() == 2);
        groups.getChildAt(0).performClick();
        AppRun.idleUntil("the group's sheet", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btnJoinFansGroup) != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("Ravi", ((TextView) sheet.findViewById(R.id.title_template)).getText().toString());
        // The user is in the group: the sheet renews.
        assertEquals(activity.getString(R.string.renew), ((TextView) sheet.findViewById(R.id.btnJoinFansGroup)).getText().toString());
    }
}
