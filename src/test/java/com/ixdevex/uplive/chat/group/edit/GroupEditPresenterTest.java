/*
 * Hosts GroupSettingsFragment::new in HostedPage on a BaseActivity whose intent carries the stored
 * group, then drives the settings page. Tests wait for the group name and the joined member names
 * to show, act through labelled buttons, the Switch or posted EventBus events, and read the group
 * back from chatGroups. Member 100002 can only quit. Owner 100001 also sees dismiss, saves the
 * announcement and the message switch, and dismisses the group. Pending HTTP requests are
 * cancelled after each test.
 */
package com.ixdevex.uplive.chat.group.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import com.aig.ludoup.R;
import com.ixdevex.base.BaseActivity;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.net.HttpClientHelper;
import com.ixdevex.uplive.chat.HostedPage;
import com.ixdevex.uplive.chat.group.create.GroupCreateActivityTest;
import com.ixdevex.uplive.chat.model.GroupInfo;
import com.ixdevex.uplive.chat.model.GroupInfoUpdateEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.AnnouncementChangedEvent;
import unnamed.EventBusUtils;
import unnamed.GroupSettingsFragment;

/**
 * A group's settings (GroupSettingsFragment over GroupEditPresenter; nothing in the app hosts the
 * page): the group and its members from the stand-in; a member quits, the owner dismisses or sets the
 * announcement, and the message switch is saved, each on the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupEditPresenterTest {

    @After
    public void dropPendingRequests() {
        // Keeps late replies from a page in a finished test out of the next test.
        HttpClientHelper.cancelAll2();
    }

    /**
     * Builds the intent from the stored group, so its name and guid match chatGroups, and returns
     * the host activity because the checks search its whole window.
     */
    static BaseActivity open(long gid) throws InterruptedException {
        // The settings page, as the group chat's settings screen would hold it.
        return HostedPage.open(GroupCreateActivityTest.withGroup(BaseActivity.class, gid), GroupSettingsFragment::new).activity();
    }

    static View withText(BaseActivity activity, int text) {
        // The label is resolved from resources and must equal a TextView's text exactly; a null
        // result means it is absent, as dismiss is for a member.
        String label = RuntimeEnvironment.getApplication().getString(text);
        return AppRun.find(activity.getWindow().getDecorView(), v -> v instanceof TextView && label.equals(((TextView) v).getText().toString()));
    }

    static boolean shows(BaseActivity activity, String text) {
        // The same search for literal text, reduced to a boolean for use in waits.
        return AppRun.find(activity.getWindow().getDecorView(), v -> v instanceof TextView && text.equals(((TextView) v).getText().toString())) != null;
    }

    static String toast(int text) {
        return RuntimeEnvironment.getApplication().getString(text);
    }

    @Test
    public void aMemberSeesTheGroupAndQuitsIt() throws InterruptedException {
        AppRun.signIn(100002L);
        BaseActivity page = open(8002L);
        AppRun.idleUntil("the group", () -> shows(page, "Night players"));
        // The member line joins the members' names with ", " in stored order.
        AppRun.idleUntil("the members", () -> shows(page, "Asha, Ravi, Omar"));
        // A member may quit; only the owner may dismiss.
        assertNull(withText(page, R.string.group_dismiss));

        withText(page, R.string.group_quit).performClick();
        AppRun.idleUntil("the quit", () -> toast(R.string.group_quit_success).equals(ShadowToast.getTextOfLatestToast()));
        // After the quit, 100002 is gone from group 8002's stored members and the page closes.
        assertFalse(GroupCreateActivityTest.group(8002L).getAsJsonArray("members").toString().contains("\"100002\""));
        assertTrue(page.isFinishing());
    }

    @Test
    public void aRenameOfTheGroupShowsOnItsSettings() throws InterruptedException {
        AppRun.signIn(100002L);
        BaseActivity page = open(8002L);
        AppRun.idleUntil("the members", () -> shows(page, "Asha, Ravi, Omar"));
        // The group's stored copy, renamed (as the IM's group-name change posts it).
        GroupInfo renamed = new GroupInfo();
        renamed.setGid(8002L);
        renamed.setName("Day players");
        // A GroupInfoUpdateEvent with only gid and name set is enough for the page to show the new
        // name.
        EventBusUtils.post(new GroupInfoUpdateEvent(renamed));
        AppRun.idleUntil("the new name", () -> shows(page, "Day players"));
    }

    @Test
    public void theOwnerSetsTheAnnouncementAndTheSwitchAndDismissesTheGroup() throws InterruptedException {
        AppRun.signIn(100001L);
        BaseActivity page = open(8002L);
        // The dismiss view is looked up before its visibility is read, so the poll does not fail
        // while the page is still loading.
        AppRun.idleUntil("the group", () -> withText(page, R.string.group_dismiss) != null && withText(page, R.string.group_dismiss).getVisibility() == View.VISIBLE);
        // The page's own reload (the stored group, then its members) is done before the owner acts on it.
        AppRun.idleUntil("the members", () -> shows(page, "Asha, Ravi, Omar"));

        // The announcement arrives as an event, not through the page's views, and ends up on the
        // stored group record.
        EventBusUtils.post(new AnnouncementChangedEvent("Finals on Sunday"));
        AppRun.idleUntil("the announcement", () -> "Finals on Sunday".equals(GroupCreateActivityTest.group(8002L).get("announcement").getAsString()));

        ((Switch) AppRun.find(page.getWindow().getDecorView(), v -> v instanceof Switch)).setChecked(true);
        AppRun.idleUntil("the switch", () -> toast(R.string.group_switch_success).equals(ShadowToast.getTextOfLatestToast()));
        // The switch is stored as msgOnoff 1 on the first entry of the members array.
        assertEquals(1, GroupCreateActivityTest.group(8002L).getAsJsonArray("members").get(0).getAsJsonObject().get("msgOnoff").getAsInt());

        ((Button) withText(page, R.string.group_dismiss)).performClick();
        AppRun.idleUntil("the dismissal", () -> toast(R.string.group_dismiss_success).equals(ShadowToast.getTextOfLatestToast()));
        // Dismissal removes the group record entirely, so the lookup returns null.
        assertNull(GroupCreateActivityTest.group(8002L));
    }
}
