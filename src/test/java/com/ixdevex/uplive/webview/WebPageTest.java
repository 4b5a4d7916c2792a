package com.ixdevex.uplive.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;
import com.ixdevex.uplive.live.model.LanguageLabelModel;
import com.ixdevex.uplive.main.hot.HotCountryLiveListActivity;
import com.ixdevex.uplive.profile.ui.ProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;

import unnamed.UserPreferences;

/** The in-app web page (ComWebViewActivity, ComWebViewFragment) and the native pages its JS bridge opens (goWindow). */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    static final String PAGE = "https://h5.appmain.example/event";

    /** Opens the web page as Navigator.openUrl does. */
    static Activity openPage(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ComWebViewActivity.class)
                .putExtra("webView", new WebViewModel().setUrl(url)).putExtra("from", 1);
        return AppRun.open(intent);
    }

    static WebView webView(Activity page) {
        return (WebView) AppRun.find(page.getWindow().getDecorView(), v -> v instanceof WebView);
    }

    /** The page asks the app for something: it navigates to the bridge's protocol URL, as the H5 code does. */
    static void protocol(WebView web, String action, String json) throws Exception {
        String url = "uplive://" + action + "?json=" + URLEncoder.encode(json, "UTF-8");
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url));
    }

    @Test
    public void thePageShowsItsUrl() throws InterruptedException {
        Activity page = openPage(PAGE);
        AppRun.idleUntil("the page", () -> webView(page) != null && PAGE.equals(shadowOf(webView(page)).getLastLoadedUrl()));
    }

    @Test
    public void goWindowOpensAProfile() throws Exception {
        Activity page = openPage(PAGE);
        AppRun.idleUntil("the page", () -> webView(page) != null);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        protocol(webView(page), "goWindow", "{\"key\":\"profile\",\"receive\":\"onProfileOpened\",\"extend\":{\"uid\":100003}}");
        Intent profile = AppRun.awaitStart();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(100003L, profile.getLongExtra("uid", 0));
    }

    @Test
    public void goWindowOpensTheLivesOfACountry() throws Exception {
        Activity page = openPage(PAGE);
        AppRun.idleUntil("the page", () -> webView(page) != null);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        protocol(webView(page), "goWindow", "{\"key\":\"hotbyarea\",\"receive\":\"onArea\",\"extend\":{\"countryCode\":\"EG\"}}");
        Intent lives = AppRun.awaitStart();
        assertEquals(HotCountryLiveListActivity.class.getName(), lives.getComponent().getClassName());
        assertEquals("EG", ((LanguageLabelModel) lives.getSerializableExtra("language")).getKey());
    }

    @Test
    public void thePageGetsTheBalanceAndItsHost() throws Exception {
        AppRun.signIn(100001L);
        UserPreferences.setDiamond(0);
        // Opened for Ravi's room, as the live room's pages are: the page's host is Ravi.
        Activity page = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), ComWebViewActivity.class)
                .putExtra("webView", new WebViewModel().setUrl(PAGE).setUid(100002L).setRoomId(700001L)).putExtra("from", 1));
        AppRun.idleUntil("the page", () -> webView(page) != null);
        WebView web = webView(page);
        // The web engine has loaded the page (Robolectric's WebView loads nothing by itself).
        shadowOf(web).getWebViewClient().onPageFinished(web, PAGE);
        // refreshProfile reloads the user's balance from the stand-in; getHostInfo hands it to the page.
        protocol(web, "refreshProfile", "{\"receive\":\"onRefresh\"}");
        AppRun.idleUntil("the balance", () -> UserPreferences.getDiamond() == 500);
        protocol(web, "getHostInfo", "{\"jsCallback\":\"onHostInfo\"}");
        AppRun.idleUntil("the page's callback", () -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).startsWith("onHostInfo("));
        String call = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(call, call.contains("\"balance\":500") && call.contains("\"uid\":100002"));
    }

    @Test
    public void thePageOpensTheBrowserAndClosesItself() throws Exception {
        Activity page = openPage(PAGE);
        AppRun.idleUntil("the page", () -> webView(page) != null);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        protocol(webView(page), "openBrowser", "{\"receive\":\"\",\"url\":\"https://www.appmain.example/terms\"}");
        Intent browser = AppRun.awaitStart();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.appmain.example/terms", browser.getDataString());
        protocol(webView(page), "closeWindow", "{}");
        assertTrue(page.isFinishing());
    }

    @Test
    public void aPurchaseWithoutAProductFailsToThePage() throws Exception {
        Activity page = openPage(PAGE);
        AppRun.idleUntil("the page", () -> webView(page) != null);
        WebView web = webView(page);
        shadowOf(web).getWebViewClient().onPageFinished(web, PAGE);
        protocol(web, "payment", "{\"receive\":\"\",\"platform\":\"google\",\"params\":{\"productId\":\"\"},\"jsCallback\":\"onPaid\"}");
        AppRun.idleUntil("the failure callback", () -> "onPaid('{\"success\":0}')".equals(shadowOf(web).getLastEvaluatedJavascript()));
    }

    @Test
    public void aShareTellsThePageItsResult() throws Exception {
        Activity page = openPage(PAGE);
        AppRun.idleUntil("the page", () -> webView(page) != null);
        WebView web = webView(page);
        shadowOf(web).getWebViewClient().onPageFinished(web, PAGE);
        // Facebook's share SDK is a stand-in that answers with an error: the page hears it failed.
        protocol(web, "singleShare", "{\"type\":\"fb\",\"receive\":\"\",\"jsCallback\":\"onShared\","
                + "\"platform\":{\"title\":\"Ludo night\",\"desc\":\"Join me\",\"url\":\"https://h5.appmain.example/event\",\"imageUrl\":\"\"}}");
        AppRun.idleUntil("the share result", () -> "onShared('{\"success\":0}')".equals(shadowOf(web).getLastEvaluatedJavascript()));
        // A channel the page does not know fails at once.
        protocol(web, "singleShare", "{\"type\":\"myspace\",\"receive\":\"\",\"jsCallback\":\"onShared2\"}");
        AppRun.idleUntil("the refusal", () -> "onShared2('{\"success\":0}')".equals(shadowOf(web).getLastEvaluatedJavascript()));
    }

    @Test
    public void acceptingTheHostAgreementIsKeptOnTheServer() throws Exception {
        AppRun.signIn(100002L);
        String agreement = "https://h5.appmain.example/anchor/agreement";
        Activity page = openPage(agreement);
        AppRun.idleUntil("the page", () -> webView(page) != null);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        protocol(webView(page), "acceptAgreement", "{\"receive\":\"\"}");
        // The page closes and the agreement's follow-up opens.
        assertTrue(page.isFinishing());
        assertEquals(ComWebViewActivity.class.getName(), AppRun.awaitStart().getComponent().getClassName());
        AppRun.idleUntil("the agreement on the stand-in", () -> {
            for (JsonElement u : TestUPApplication.api.data.getAsJsonArray("users")) {
                JsonObject user = u.getAsJsonObject();
                if (user.get("uid").getAsLong() == 100002L && user.has("acceptAgreement")) return agreement.equals(user.get("acceptAgreement").getAsString());
            }
            return false;
        });
    }
}
