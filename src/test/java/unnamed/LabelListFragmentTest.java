/*
 * Checks that an event web page's goWindow request with key goHotLiveRoom starts
 * HotCountryLiveListActivity, and that the started page shows three expected room titles. The test
 * opens ComWebViewActivity and clears earlier start intents. It then hands the web view client a
 * goWindow URL carrying URL-encoded JSON, opens the intent that follows, and idles until every
 * title appears. The shows helper walks the view tree for a TextView whose text equals the given
 * string exactly.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.main.hot.HotCountryLiveListActivity;
import com.ixdevex.uplive.webview.ComWebViewActivity;
import com.ixdevex.uplive.webview.WebViewModel;

import java.net.URLEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The PK label page (LabelListFragment in HotCountryLiveListActivity), which an event page's
 * goWindow "goHotLiveRoom" opens: it polls the hot list and shows the rooms as the page's top lives.
 */
@RunWith(RobolectricTestRunner.class)
public class LabelListFragmentTest {

    private static boolean shows(View root, String text) {
        return AppRun.find(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText())) != null;
    }

    @Test
    public void theEventPageOpensThePkPageWithTheHotRooms() throws Exception {
        Activity page = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), ComWebViewActivity.class)
                .putExtra("webView", new WebViewModel().setUrl("https://h5.appmain.example/event")).putExtra("from", 1));
        AppRun.idleUntil("the page", () -> AppRun.find(page.getWindow().getDecorView(), v -> v instanceof WebView) != null);
        WebView web = (WebView) AppRun.find(page.getWindow().getDecorView(), v -> v instanceof WebView);
        // Empties the queue of started intents, so awaitStart returns the one this request
        // launches and not one left from opening the web page.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        String json = "{\"key\":\"goHotLiveRoom\",\"receive\":\"onHot\",\"extend\":{\"index\":1}}";
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "uplive://goWindow?json=" + URLEncoder.encode(json, "UTF-8")));
        Intent next = AppRun.awaitStart();
        assertEquals(HotCountryLiveListActivity.class.getName(), next.getComponent().getClassName());
        // The request's JSON names no language, so the started intent must carry no language
        // extra.
        assertFalse(next.hasExtra("language"));
        Activity lives = AppRun.open(next);
        View root = lives.getWindow().getDecorView();
        // All three titles must be on screen together; the list fills asynchronously, so the test
        // idles instead of asserting at once.
        AppRun.idleUntil("the hot rooms", () -> shows(root, "Ravi's night show") && shows(root, "PK with Omar") && shows(root, "Lina sings"));
        lives.finish();
        page.finish();
    }
}
