/*
 * Drives the game-invite flow from a web page in a Robolectric run. askToInvite opens
 * ComWebViewActivity on PAGE, fires the page-finished callback by hand, feeds the web view client
 * an inviteFriendsPlayGame URL, and waits for the alert dialog titled with the invite_friends
 * string. Both tests sign in first, because askToInvite does not. The first test checks that the
 * picker lists a single friend and that tapping it shows the success toast and marks the entry.
 * The second test stores an invite record first and expects the entry to be marked already.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import com.aig.ludoup.R;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.model.db.InviteFriendShareModel;
import com.ixdevex.uplive.webview.ComWebViewActivity;
import com.ixdevex.uplive.webview.WebViewModel;

import java.net.URLEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Inviting friends to a game from a web page (InviteGameBridge over MutualConcernRepository): the page
 * calls "inviteFriendsPlayGame"; the app lists the user's mutual follows from the server and a tap
 * invites one.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteFriendsTest {

    static final String PAGE = "https://h5.appmain.example/games";

    /** Opens the games page, which asks to invite friends to Ludo, and waits for the friends picker. */
    static Activity askToInvite() throws Exception {
        Activity page = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), ComWebViewActivity.class)
                .putExtra("webView", new WebViewModel().setUrl(PAGE)).putExtra("from", 1));
        AppRun.idleUntil("the page", () -> AppRun.find(page.getWindow().getDecorView(), v -> v instanceof WebView) != null);
        WebView web = (WebView) AppRun.find(page.getWindow().getDecorView(), v -> v instanceof WebView);
        // Calls the client's page-finished callback directly, since the shadow web view never
        // loads the page itself.
        shadowOf(web).getWebViewClient().onPageFinished(web, PAGE);

        String json = "{\"type\":1,\"gameId\":\"ludo\",\"inviteGameUrl\":\"https://h5.appmain.example/ludo\",\"jsCallback\":\"onInvite\"}";
        // The JSON is URL-encoded into the json query parameter. assertTrue checks that the client
        // claims the URL rather than letting the web view navigate to it.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "uplive://inviteFriendsPlayGame?json=" + URLEncoder.encode(json, "UTF-8")));
        // Waits for a dialog whose title is the invite_friends string, not just any dialog.
        // String.valueOf keeps the comparison working while the title is still null.
        AppRun.idleUntil("the friends picker", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && page.getString(R.string.invite_friends).equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        return page;
    }

    @Test
    public void thePageListsTheMutualFollowsAndATapInvitesOne() throws Exception {
        AppRun.signIn(100001L);
        Activity page = askToInvite();
        // Ravi and Asha follow each other; Lina follows Asha only.
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ListView friends = picker.getListView();
        // Only one entry is listed: the mutual follow. A one-way follower is left out.
        assertEquals(1, friends.getAdapter().getCount());
        assertEquals("Ravi", friends.getAdapter().getItem(0).toString());

        // Builds a fresh row view for position 0 and passes it to performItemClick, which acts as
        // a tap on the first friend.
        friends.performItemClick(friends.getAdapter().getView(0, null, friends), 0, 0);
        assertEquals(page.getString(R.string.invite_success), ShadowToast.getTextOfLatestToast());
        // After the invite, the same entry's text carries a tick mark.
        assertEquals("Ravi ✓", friends.getAdapter().getItem(0).toString());
    }

    @Test
    public void aFriendInvitedAMinuteAgoIsListedAsInvited() throws Exception {
        AppRun.signIn(100001L);
        InviteFriendShareModel share = new InviteFriendShareModel();
        share.setSid(100001L);
        share.setRid(100002L);
        share.setStr2("ludo");
        share.setStr1("1");
        // 60 * 1000 ms puts the record's time one minute in the past.
        share.setTime(System.currentTimeMillis() - 60 * 1000);
        // The record is inserted before the picker opens, so the list is built with it already
        // present.
        DbHelper.getSession().getInviteFriendShareModelDao().insert(share);
        askToInvite();
        ListView friends = ShadowAlertDialog.getLatestAlertDialog().getListView();
        assertEquals("Ravi ✓", friends.getAdapter().getItem(0).toString());
    }
}
