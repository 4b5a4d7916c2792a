/*
 * Hosts GroupShutUpAddManager in HostedPage for group 8002 as 100001, ticks Omar and confirms,
 * then checks Omar's stored member record. Both readiness and completion are polled: first the
 * member row appearing, then the host activity finishing.
 */
package com.ixdevex.uplive.chat.group.shutup.add;

import static org.junit.Assert.assertTrue;


import androidx.recyclerview.widget.RecyclerView;

import com.aig.ludoup.R;
import com.google.gson.JsonObject;
import com.ixdevex.base.BaseActivity;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.chat.group.create.GroupCreateActivityTest;
import com.ixdevex.uplive.chat.HostedPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The group mute picker (GroupShutUpAddManager for the group in KEY_GROUP_INFO; nothing in the app
 * opens it): the group's members but the user, from the stand-in; the picked ones are muted there.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupShutUpAddManagerTest {

    @Test
    public void thePickedMemberIsMuted() throws InterruptedException {
        AppRun.signIn(100001L);
        HostedPage page = HostedPage.open(GroupCreateActivityTest.withGroup(BaseActivity.class, 8002L), GroupShutUpAddManager::new);
        BaseActivity activity = page.activity();
        RecyclerView list = page.getView().findViewById(R.id.rvUsers);
        AppRun.idleUntil("the members", () -> GroupCreateActivityTest.friendRow(list, "Omar") != null);
        // Asha is the signed-in user, 100001, so the picker leaves her out.
        assertTrue(GroupCreateActivityTest.friendRow(list, "Asha") == null);

        GroupCreateActivityTest.friendRow(list, "Omar").findViewById(R.id.item_invite_friend_btn).performClick();
        page.getView().findViewById(R.id.tv_right).performClick();
        AppRun.idleUntil("the mute", activity::isFinishing);
        // Omar, uid 100004, is the third entry of group 8002's members, and his "muted" flag is
        // set; the record is printed if the check fails.
        JsonObject omar = GroupCreateActivityTest.group(8002L).getAsJsonArray("members").get(2).getAsJsonObject();
        assertTrue(omar.toString(), omar.get("uid").getAsLong() == 100004L && omar.get("muted").getAsBoolean());
    }
}
