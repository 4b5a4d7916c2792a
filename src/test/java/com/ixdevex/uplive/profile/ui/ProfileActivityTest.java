/*
 * Opens ProfileActivity by uid and checks what the page shows and what it sends to the test
 * server. open builds the intent and adds the uid extra only when it is positive, so 0 opens the
 * signed-in user's own profile. It waits for the name except for uid 999, the unknown user. The
 * stored helper reads the server's data arrays, and moreMenu reads the more button's list dialog.
 * The tests cover viewing, the refusal of an unknown uid, follow and unfollow, blocking,
 * reporting, the own-profile editor and starting a chat.
 */
package com.ixdevex.uplive.profile.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.aig.ludoup.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;
import com.ixdevex.uplive.chat.chat.ChatActivity;
import com.ixdevex.uplive.chat.model.UserInfo;
import com.ixdevex.uplive.report.ui.ReportActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** A user's profile page (ProfileActivity with ProfileOtherDC2), as the app opens it by the user's uid. */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    /** The app's follow-up requests end with the test (a late one would reach the next test's stand-in). */
    @After
    public void settle() throws InterruptedException {
        AppRun.settle();
    }

    private static ProfileActivity open(long uid) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class);
        // A uid of 0 or less adds no extra, and the own-profile test passes 0 to show the
        // signed-in user.
        if (uid > 0) intent.putExtra("uid", uid);
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.txtProfileName);
        // Uid 999 is refused, so its name never fills; the refusal test waits for the toast
        // instead.
        if (uid != 999L) AppRun.idleUntil("the profile", () -> name.getText().length() > 0);
        return activity;
    }

    /** Whether the stand-in holds a row of the list with these two uids. */
    private static boolean stored(String list, String key, long uid, String otherKey, long other) {
        // A row counts only when both fields match, so a row that shares just one of the uids does
        // not.
        for (JsonElement row : TestUPApplication.api.data.getAsJsonArray(list)) {
            JsonObject o = row.getAsJsonObject();
            if (o.get(key).getAsLong() == uid && o.get(otherKey).getAsLong() == other) return true;
        }
        return false;
    }

    /** The entries of the list dialog the more button shows, whose entry at that place must be the one named. */
    private static ListView moreMenu(ProfileActivity activity, int entry, String name) {
        activity.findViewById(R.id.ivMore).performClick();
        // The list is taken from the latest alert dialog, so the more click must already have
        // shown it.
        ListView menu = (ListView) AppRun.find(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), v -> v instanceof ListView);
        // Pins the label at that index before a test clicks it, so a reordered menu fails here
        // instead of running a different action.
        assertEquals(name, menu.getAdapter().getItem(entry).toString());
        return menu;
    }

    private static String followText(ProfileActivity activity) {
        // The follow label reads Live attention when not followed and Live have attention when
        // followed.
        return ((TextView) activity.findViewById(R.id.txtProfileFocus)).getText().toString();
    }

    @Test
    public void anotherUsersProfileShowsTheirNameSignatureAndUpNo() throws InterruptedException {
        // Runs without AppRun.signIn, so another user's profile is shown while signed out.
        ProfileActivity activity = open(100004L);
        assertEquals("Omar", ((TextView) activity.findViewById(R.id.txtProfileName)).getText().toString());
        assertEquals("PK king", ((TextView) activity.findViewById(R.id.txtProfileSign)).getText().toString());
        // The up number is shown after the fixed text "Up no : ".
        assertEquals("Up no : omar777", ((TextView) activity.findViewById(R.id.txtProfileUpNum)).getText().toString());
    }

    @Test
    public void anUnknownUserIsRefused() throws InterruptedException {
        open(999L);
        AppRun.idleUntil("the refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        // An unknown uid ends with the Permission error toast.
        assertEquals("Permission error", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void followAndUnfollowFromTheProfile() throws InterruptedException {
        AppRun.signIn();
        ProfileActivity activity = open(100004L);
        assertEquals("Live attention", followText(activity));
        // A signed-in visit is recorded for the visited user's visitors page.
        assertTrue(stored("profileVisits", "uid", 100004L, "visitorUid", 100001L));

        // The same layout toggles the follow: the first click follows and the second unfollows.
        // Each change is confirmed by the label and by the follows rows on the server.
        activity.findViewById(R.id.layoutProfileFocus).performClick();
        AppRun.idleUntil("the follow", () -> followText(activity).equals("Live have attention"));
        assertTrue(stored("follows", "uid", 100001L, "followUid", 100004L));

        activity.findViewById(R.id.layoutProfileFocus).performClick();
        AppRun.idleUntil("the unfollow", () -> followText(activity).equals("Live attention"));
        assertFalse(stored("follows", "uid", 100001L, "followUid", 100004L));
    }

    @Test
    public void theMoreMenuBlocksTheUserAndThenOffersToUnblock() throws InterruptedException {
        AppRun.signIn();
        ProfileActivity activity = open(100002L);
        // A null view at position 0 still fires the list's item listener, and the listener opens a
        // confirmation whose positive button carries out the block.
        moreMenu(activity, 0, "Black add").performItemClick(null, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.idleUntil("the block", () -> "Black add success".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(stored("blocks", "uid", 100001L, "blockUid", 100002L));
        // Blocking drops the follow; the reloaded profile offers the unblock.
        assertFalse(stored("follows", "uid", 100001L, "followUid", 100002L));
        AppRun.idleUntil("the reloaded profile", () -> followText(activity).equals("Live attention"));
        // Called only for its assertion: after the block, the first entry must read Black remove.
        moreMenu(activity, 0, "Black remove");
    }

    @Test
    public void theMoreMenuOpensTheReportOfTheUser() throws InterruptedException {
        AppRun.signIn();
        // Entry 1 is the report; awaitStart returns the intent started next, which must target
        // ReportActivity.
        moreMenu(open(100003L), 1, "Profile report").performItemClick(null, 1, 0);
        Intent report = AppRun.awaitStart();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
    }

    @Test
    public void onTheOwnProfileMoreOpensTheEditor() throws InterruptedException {
        AppRun.signIn();
        // 0 adds no uid extra, so the page shows the signed-in user, Asha.
        ProfileActivity activity = open(0L);
        assertEquals("Asha", ((TextView) activity.findViewById(R.id.txtProfileName)).getText().toString());
        // On the own profile the same more button starts ProfileEditActivity instead of showing
        // the menu.
        activity.findViewById(R.id.ivMore).performClick();
        assertEquals(ProfileEditActivity.class.getName(), AppRun.awaitStart().getComponent().getClassName());
    }

    @Test
    public void theMessageButtonOpensTheChatWithTheUser() throws InterruptedException {
        AppRun.signIn();
        open(100004L).findViewById(R.id.layoutProfileMessage).performClick();
        Intent chat = AppRun.awaitStart();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat intent carries a UserInfo under KEY_USER_INFO, and its uid must be the
        // profile's user.
        assertEquals(100004L, (long) ((UserInfo) chat.getSerializableExtra("KEY_USER_INFO")).getUid());
    }
}
