/*
 * Hosts MultiLiveCreateDC in HostedPage on an intent carrying two guests as a Parcelable array
 * under the page's own key, then confirms. The created group is read both from the started
 * ChatActivity intent and from chatGroups.
 */
package com.ixdevex.uplive.chat.group.livecreate;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Parcelable;

import com.aig.ludoup.R;
import com.ixdevex.base.BaseActivity;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.chat.chat.ChatActivity;
import com.ixdevex.uplive.chat.group.create.GroupCreateActivityTest;
import com.ixdevex.uplive.chat.model.GroupInfo;
import com.ixdevex.uplive.chat.model.UserInfo;
import com.ixdevex.uplive.chat.HostedPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A group from a multi-guest live's guests (MultiLiveCreateDC with the intent extra "multiliveUids";
 * nothing in the app opens it): the guests come picked, and confirming makes the group on the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MultiLiveCreateDCTest {

    /**
     * Only uid and user name are set, and those are what the group's name and members come from.
     */
    static UserInfo guest(long uid, String name) {
        UserInfo user = new UserInfo();
        user.setUid(uid);
        user.setUserName(name);
        return user;
    }

    @Test
    public void theGuestsMakeTheGroup() throws InterruptedException {
        AppRun.signIn(100001L);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseActivity.class)
                .putExtra(MultiLiveCreateDC.Companion.getBUNDEL_KEY_MUTILIVE_UIDS(), new Parcelable[]{guest(100002L, "Ravi"), guest(100003L, "Lina")});
        HostedPage page = HostedPage.open(intent, MultiLiveCreateDC::new);
        // The right button becomes enabled once the passed guests are picked, which serves as the
        // readiness signal.
        AppRun.idleUntil("the guests", () -> page.getView().findViewById(R.id.tv_right).isEnabled());

        page.getView().findViewById(R.id.tv_right).performClick();
        Intent chat = AppRun.awaitStart();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        GroupInfo group = chat.getParcelableExtra("KEY_GROUP_INFO");
        // The name joins the guests' names with a comma and no space. Members list the signed-in
        // 100001 first with identity 1, then the guests in the order passed, each with identity 0.
        assertEquals("Ravi,Lina", group.getName());
        assertEquals("[{\"uid\":\"100001\",\"identity\":1},{\"uid\":\"100002\",\"identity\":0},{\"uid\":\"100003\",\"identity\":0}]",
                GroupCreateActivityTest.group(group.getGid()).getAsJsonArray("members").toString());
    }
}
