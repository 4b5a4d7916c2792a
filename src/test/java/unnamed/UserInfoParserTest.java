/*
 * Drives the Telegram login end to end under Robolectric. The login activity's overflow icon opens
 * a dialog whose list holds the Telegram row, and clicking that row starts the web page activity.
 * The test then fakes a navigation to a custom-scheme URL that carries URL-encoded user JSON, and
 * the page must close. After that it expects MainActivity to start, a user with that username and
 * avatar in the test server's data, and the session to switch to that user's uid.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.ListView;

import com.aig.ludoup.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;
import com.ixdevex.uplive.init.login.ui.LoginActivity;
import com.ixdevex.uplive.main.home.MainActivity;
import com.ixdevex.uplive.webview.ComWebViewActivity;

import java.net.URLEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The H5 third-party (Telegram) login hand-off: the login page's Telegram entry opens the login web page, whose
 * user (UserInfoParser of the page's "user") comes back to the login page, which signs it up on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class UserInfoParserTest {

    @Test
    public void theWebPagesTelegramUserIsSignedUpAndLoggedIn() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The "more" icon lists the channels past the first five, Telegram among them.
        AppRun.find(login.getWindow().getDecorView(), v -> (v.getId() == R.id.ivLoginType3 || v.getId() == R.id.ivLoginType4)
                && v.getTag(R.id.login_type_select) == null).performClick();
        // The click shows a dialog, so the list is searched in the latest dialog's view tree
        // rather than the activity's.
        ListView channels = (ListView) AppRun.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), v -> v instanceof ListView);
        for (int i = 0; i < channels.getAdapter().getCount(); i++) {
            // Rows are matched by the shown text of login_telegram, so the loop clicks whatever
            // position Telegram has. If no row matches, nothing is clicked.
            if (login.getString(R.string.login_telegram).equals(String.valueOf(channels.getAdapter().getItem(i)))) channels.performItemClick(null, i, i);
        }
        Activity page = AppRun.open(AppRun.awaitStart());
        assertEquals(ComWebViewActivity.class, page.getClass());
        WebView web = (WebView) AppRun.find(page.getWindow().getDecorView(), v -> v instanceof WebView);
        // The fields sit under a "user" key. photo_url is expected back as the stored user's
        // avatar below.
        String user = "{\"user\":{\"id\":\"5551\",\"username\":\"tg_mira\",\"photo_url\":\"https://t.example/mira.jpg\"}}";
        // Calls the page's web client as if the page had navigated to this custom-scheme URL. The
        // JSON is URL-encoded so that its quotes and braces arrive as one query value.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "uplive://sendInstagramCode?json=" + URLEncoder.encode(user, "UTF-8"));
        // The page must finish itself once it has handed the user over.
        assertTrue(page.isFinishing());

        assertEquals(MainActivity.class.getName(), AppRun.awaitStart().getComponent().getClassName());
        // Finds the new user by username in the test server's users array. orElseThrow turns a
        // missing record into a test failure.
        JsonObject made = TestUPApplication.api.data.getAsJsonArray("users").asList().stream().map(JsonElement::getAsJsonObject)
                .filter(u -> "tg_mira".equals(u.get("username").getAsString())).findFirst().orElseThrow(AssertionError::new);
        assertEquals("https://t.example/mira.jpg", made.get("avatar").getAsString());
        // Polls because the session changes later, until its uid equals the one the server gave
        // the created record.
        AppRun.idleUntil("the new user's session", () -> UserSession.getUserId() == made.get("uid").getAsLong());
        assertEquals("tg_mira", UserSession.getUserName());
    }
}
