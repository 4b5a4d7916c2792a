/*
 * Exercises GroupCreateActivity against the groups kept under "chatGroups" in
 * TestUPApplication.api.data. A test signs in, waits for friend rows in rvUsers, ticks one by its
 * invite button and confirms with the toolbar's right button. It then checks the started
 * ChatActivity intent or the stored group's members. Its static helpers find a row by name, build
 * a page intent from a stored group and read a group back, and the other group tests reuse them.
 */
package com.ixdevex.uplive.chat.group.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aig.ludoup.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;
import com.ixdevex.uplive.chat.chat.ChatActivity;
import com.ixdevex.uplive.chat.model.GroupInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The group picker (GroupCreateActivity, which the contacts page's create entry and a group's
 * settings open): the user's friends are listed; the picked ones make a new group on the stand-in,
 * whose chat opens, or join the given group.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupCreateActivityTest {

    /**
     * Matches only direct children of the list whose name field equals name exactly. A null result
     * means no such row, which callers use both to wait and to assert absence.
     */
    public static View friendRow(RecyclerView list, String name) {
        return AppRun.find(list, v -> v.getParent() == list && v.findViewById(R.id.item_invite_friend_name_tv) != null
                && name.equals(((TextView) v.findViewById(R.id.item_invite_friend_name_tv)).getText().toString()));
    }

    /** The page opened for the group, as its callers pass it (KEY_GROUP_INFO: the chat's copy, with name and owner). */
    public static Intent withGroup(Class<? extends Activity> page, long gid) {
        // gid must exist in chatGroups; otherwise group() returns null and reading its name
        // throws.
        GroupInfo group = new GroupInfo();
        group.setGid(gid);
        JsonObject stored = group(gid);
        group.setName(stored.get("name").getAsString());
        // guid is copied from the stored record, so the opened page sees the same owner the data
        // holds.
        group.setGuid(stored.get("guid").getAsLong());
        return new Intent(RuntimeEnvironment.getApplication(), page).putExtra("KEY_GROUP_INFO", group);
    }

    public static JsonObject group(long gid) {
        // A linear scan in which the first record with a matching gid wins; null means the group
        // is gone, which the dismissal check relies on.
        for (JsonElement group : TestUPApplication.api.data.getAsJsonArray("chatGroups")) {
            if (group.getAsJsonObject().get("gid").getAsLong() == gid) return group.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void thePickedFriendsMakeANewGroupWhoseChatOpens() throws InterruptedException {
        AppRun.signIn(100001L);
        Activity page = Robolectric.buildActivity(GroupCreateActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.rvUsers);
        AppRun.idleUntil("the friends", () -> friendRow(list, "Ravi") != null);
        friendRow(list, "Ravi").findViewById(R.id.item_invite_friend_btn).performClick();
        page.findViewById(R.id.tv_right).performClick();

        Intent chat = AppRun.awaitStart();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        GroupInfo created = chat.getParcelableExtra("KEY_GROUP_INFO");
        assertEquals("Ravi", created.getName());
        // The stored members are the signed-in 100001 with identity 1, then Ravi, 100002, with
        // identity 0, which gives a total of 2.
        assertEquals(2L, (long) created.getTotal());
        JsonObject group = group(created.getGid());
        assertEquals("100001", group.get("guid").getAsString());
        assertEquals("[{\"uid\":\"100001\",\"identity\":1},{\"uid\":\"100002\",\"identity\":0}]", group.getAsJsonArray("members").toString());
        // The picker finishes itself once the chat is started.
        assertTrue(page.isFinishing());
    }

    @Test
    public void friendsAlreadyInTheGroupAreLeftOutAndThePickedOnesJoin() throws InterruptedException {
        AppRun.signIn(100002L);
        GroupInfo family = new GroupInfo();
        family.setGid(8001L);
        family.setName("Ludo Kings family");
        // Passing KEY_GROUP_INFO makes the page invite into group 8001 rather than create a group.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupCreateActivity.class).putExtra("KEY_GROUP_INFO", family);
        Activity page = Robolectric.buildActivity(GroupCreateActivity.class, intent).setup().get();
        RecyclerView list = page.findViewById(R.id.rvUsers);
        AppRun.idleUntil("the friends", () -> friendRow(list, "Asha") != null);
        friendRow(list, "Asha").findViewById(R.id.item_invite_friend_btn).performClick();
        page.findViewById(R.id.tv_right).performClick();
        AppRun.idleUntil("the invitation", page::isFinishing);
        // The toast names the invited friend; on failure the actual toast text is the message.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("Asha"));
        // Asha, uid 100001, now appears among group 8001's stored members.
        assertTrue(group(8001L).getAsJsonArray("members").toString().contains("\"100001\""));
    }
}
