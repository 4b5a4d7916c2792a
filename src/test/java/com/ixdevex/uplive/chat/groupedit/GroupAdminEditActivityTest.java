package com.ixdevex.uplive.chat.groupedit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.aig.ludoup.R;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.chat.group.create.GroupCreateActivityTest;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The group admin picker (GroupAdminEditActivity with KEY_GROUP_INFO; nothing in the app opens it):
 * the members from the stand-in, the ticked ones become admins there and the page closes.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupAdminEditActivityTest {

    @Test
    public void theTickedMemberBecomesAnAdmin() throws InterruptedException {
        AppRun.signIn(100001L);
        Activity page = Robolectric.buildActivity(GroupAdminEditActivity.class, GroupCreateActivityTest.withGroup(GroupAdminEditActivity.class, 8002L)).setup().get();
        RecyclerView list = page.findViewById(R.id.rvUsers);
        AppRun.idleUntil("the members", () -> GroupCreateActivityTest.friendRow(list, "Ravi") != null);

        GroupCreateActivityTest.friendRow(list, "Ravi").findViewById(R.id.item_invite_friend_btn).performClick();
        AppRun.idleUntil("the pick", () -> page.findViewById(R.id.tv_right).getAlpha() == 1f);
        // A moment later (the toolbar takes no double tap) the user saves.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.findViewById(R.id.tv_right).performClick();
        AppRun.idleUntil("the admins to be saved", page::isFinishing);
        assertEquals(2, GroupCreateActivityTest.group(8002L).getAsJsonArray("members").get(1).getAsJsonObject().get("identity").getAsInt());
    }
}
