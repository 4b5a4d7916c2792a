package com.ixdevex.uplive.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.app.Dialog;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.aig.ludoup.R;
import com.google.gson.JsonElement;
import com.ixdevex.garuda.im.proto.IMMsgContent;
import com.google.gson.JsonObject;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;
import com.ixdevex.uplive.chat.nc.NotificationCenterActivityTest;
import com.ixdevex.uplive.live.model.LanguageLabelModel;
import com.ixdevex.uplive.main.hot.HotCountryLiveListActivity;
import com.ixdevex.uplive.profile.ui.CropActivity;
import com.ixdevex.uplive.profile.ui.ProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;

import standin.SocketStandIn;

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

    /** The page's web view, once the page shows it. */
    static WebView webView(Activity page) throws InterruptedException {
        AppRun.idleUntil("the page", () -> AppRun.find(page.getWindow().getDecorView(), v -> v instanceof WebView) != null);
        return (WebView) AppRun.find(page.getWindow().getDecorView(), v -> v instanceof WebView);
    }

    /** The same, once the web engine has loaded the page (Robolectric's WebView loads nothing by itself). */
    static WebView loaded(Activity page) throws InterruptedException {
        WebView web = webView(page);
        shadowOf(web).getWebViewClient().onPageFinished(web, PAGE);
        return web;
    }

    /** The page asks the app for something: it navigates to the bridge's protocol URL, as the H5 code does. */
    static void protocol(WebView web, String action, String json) throws Exception {
        String url = "uplive://" + action + "?json=" + URLEncoder.encode(json, "UTF-8");
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url));
    }

    /** The page asks the app for a screen: hands on the intent of the screen the app starts. */
    static Intent opens(WebView web, String action, String json) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        protocol(web, action, json);
        return AppRun.awaitStart();
    }

    /** Whether the user's chat got a card (a bubble message) from Asha with this title. */
    static boolean cardFromAsha(long uid, String title) {
        return SocketStandIn.running().imMailbox(uid).stream().anyMatch(m -> {
            try {
                return m.getSId() == 100001L && m.getMFormat() == 7 && title.equals(IMMsgContent.MsgBubble.parseFrom(m.getBody()).getTitle());
            } catch (Exception e) {
                return false;
            }
        });
    }

    /** The shown "invite friends" picker, if any. */
    static android.app.AlertDialog friendsPicker() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog instanceof android.app.AlertDialog && !(dialog instanceof android.app.ProgressDialog)
                    && ((android.app.AlertDialog) dialog).getListView() != null) {
                return (android.app.AlertDialog) dialog;
            }
        }
        return null;
    }

    /** A user of the stand-in's state. */
    static JsonObject user(long uid) {
        for (JsonElement u : TestUPApplication.api.data.getAsJsonArray("users")) {
            if (u.getAsJsonObject().get("uid").getAsLong() == uid) return u.getAsJsonObject();
        }
        throw new AssertionError("no user " + uid);
    }

    @Test
    public void thePageShowsItsUrl() throws InterruptedException {
        WebView web = webView(openPage(PAGE));
        AppRun.idleUntil("the page's url", () -> PAGE.equals(shadowOf(web).getLastLoadedUrl()));
    }

    @Test
    public void goWindowOpensAProfile() throws Exception {
        Intent profile = opens(webView(openPage(PAGE)), "goWindow", "{\"key\":\"profile\",\"receive\":\"onProfileOpened\",\"extend\":{\"uid\":100003}}");
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(100003L, profile.getLongExtra("uid", 0));
    }

    @Test
    public void goWindowOpensTheLivesOfACountry() throws Exception {
        Intent lives = opens(webView(openPage(PAGE)), "goWindow", "{\"key\":\"hotbyarea\",\"receive\":\"onArea\",\"extend\":{\"countryCode\":\"EG\"}}");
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
        WebView web = loaded(page);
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
        Intent browser = opens(webView(page), "openBrowser", "{\"receive\":\"\",\"url\":\"https://www.appmain.example/terms\"}");
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.appmain.example/terms", browser.getDataString());
        protocol(webView(page), "closeWindow", "{}");
        assertTrue(page.isFinishing());
    }

    @Test
    public void aPurchaseWithoutAProductFailsToThePage() throws Exception {
        WebView web = loaded(openPage(PAGE));
        protocol(web, "payment", "{\"receive\":\"\",\"platform\":\"google\",\"params\":{\"productId\":\"\"},\"jsCallback\":\"onPaid\"}");
        AppRun.idleUntil("the failure callback", () -> "onPaid('{\"success\":0}')".equals(shadowOf(web).getLastEvaluatedJavascript()));
    }

    @Test
    public void aShareTellsThePageItsResult() throws Exception {
        WebView web = loaded(openPage(PAGE));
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
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        protocol(webView(page), "acceptAgreement", "{\"receive\":\"\"}");
        // The page closes and the agreement's follow-up opens.
        assertTrue(page.isFinishing());
        assertEquals(ComWebViewActivity.class.getName(), AppRun.awaitStart().getComponent().getClassName());
        AppRun.idleUntil("the agreement on the stand-in", () -> {
            JsonObject user = user(100002L);
            return user.has("acceptAgreement") && agreement.equals(user.get("acceptAgreement").getAsString());
        });
    }

    @Test
    public void aLevelRewardTheDialogOffersIsClaimedOnce() throws Exception {
        AppRun.signIn(100001L);
        Activity page = openPage(PAGE);
        WebView web = loaded(page);
        // The page hands the level's reward over; the native dialog offers it (Asha is at level 2 on the stand-in, level 1's goods claimed).
        String config = "{\"receive\":\"\",\"jsCallback\":\"onTasks\",\"data\":{\"level\":2,\"userLevel\":2,\"goodsName\":\"Heart x3\",\"goodsUrl\":\"\"}}";
        protocol(web, "activityRewardConfig", config);
        AppRun.idleUntil("the reward dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.grade_not_enough_lift) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Heart x3", ((TextView) dialog.findViewById(R.id.grade_not_enough_gift_name)).getText().toString());
        assertEquals(page.getString(R.string.bean_reward_can_receive), ((TextView) dialog.findViewById(R.id.grade_not_enough_no)).getText().toString());
        dialog.findViewById(R.id.grade_not_enough_lift).performClick();
        // The claim went through: the page's own callback is called to show it.
        AppRun.idleUntil("the page's callback", () -> "onTasks()".equals(shadowOf(web).getLastEvaluatedJavascript()));
        assertEquals("[1,2]", TestUPApplication.api.data.getAsJsonObject("beanProgress").getAsJsonObject("100001").getAsJsonArray("receiveGoods").toString());
        // Claimed again, the server says it was received already.
        dialog.findViewById(R.id.grade_not_enough_lift).performClick();
        AppRun.idleUntil("the refusal", () -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains("SC_ACTIVITY_LEVEL_REWARD_HIS_RECEIVE"));
    }

    @Test
    public void aGiftFromThePageIsPaidAndGoesToTheUsersChat() throws Exception {
        NotificationCenterActivityTest.signInWithIm(100001L);
        WebView web = loaded(openPage(PAGE));
        // Two hearts (10 diamonds each) for Ravi.
        protocol(web, "sendIMGift", "{\"receive\":\"\",\"uid\":100002,\"giftId\":1002,\"count\":2,\"jsCallback\":\"onGift\"}");
        AppRun.idleUntil("the page's callback", () -> "onGift('{\"success\":true}')".equals(shadowOf(web).getLastEvaluatedJavascript()));
        assertEquals(480L, user(100001L).getAsJsonObject("balance").get("diamond").getAsLong());
        AppRun.idleUntil("the gift in Ravi's chat", () -> SocketStandIn.running().imMailbox(100002L).stream()
                .anyMatch(m -> m.getSId() == 100001L && m.getMFormat() == 8));
        // Asha has 480 diamonds left: 100 crowns are refused, and the page hears it.
        protocol(web, "sendIMGift", "{\"receive\":\"\",\"uid\":100002,\"giftId\":1003,\"count\":100,\"jsCallback\":\"onGift2\"}");
        AppRun.idleUntil("the refusal", () -> "onGift2('{\"success\":false}')".equals(shadowOf(web).getLastEvaluatedJavascript()));
    }

    @Test
    public void aCardFromThePageGoesToTheChosenUsers() throws Exception {
        NotificationCenterActivityTest.signInWithIm(100001L);
        WebView web = loaded(openPage(PAGE));
        protocol(web, "sendIMMessage", "{\"receive\":\"\",\"selected\":[{\"type\":\"user\",\"id\":\"100003\"},{\"type\":\"user\",\"id\":\"100004\"}],"
                + "\"content\":\"Join my Ludo room\",\"title\":\"Ludo night\",\"picUrl\":\"\",\"gotoType\":3,\"bizBody\":{\"roomId\":700001},\"jsCallback\":\"onSent\"}");
        AppRun.idleUntil("the page's callback", () -> "onSent('{\"success\":true}')".equals(shadowOf(web).getLastEvaluatedJavascript()));
        for (long uid : new long[]{100003L, 100004L}) {
            AppRun.idleUntil("the card to " + uid, () -> cardFromAsha(uid, "Ludo night"));
        }
    }

    @Test
    public void aPhotoForThePageIsTakenAndCroppedSquare() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity page = openPage(PAGE);
        WebView web = loaded(page);
        String ask = "{\"receive\":\"\",\"sourceType\":\"camera\",\"type\":\"avatar\",\"jsCallback\":\"onPhoto\"}";
        protocol(web, "getPhoto", ask);
        // The camera takes the picture into the app's file.
        ShadowActivity.IntentForResult camera = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(678, camera.requestCode & 0xffff);
        Uri photo = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        shadowOf(page).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        // It is cropped square, with the page's request kept for the upload.
        Intent crop = AppRun.awaitStart();
        assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(photo.toString(), crop.getStringExtra("IMAGE_LOCAL_URI_TAG"));
        assertEquals(1, crop.getIntExtra("com.ixdevex.uplive.AspectRatioX", 0));
        assertEquals(1, crop.getIntExtra("com.ixdevex.uplive.AspectRatioY", 0));
        assertEquals(ask, crop.getStringExtra("extraData"));
        // A picture not taken (the camera cancelled) tells the page it failed.
        protocol(web, "getPhoto", ask);
        camera = shadowOf(page).getNextStartedActivityForResult();
        shadowOf(page).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
        AppRun.idleUntil("the failure callback", () -> "onPhoto('{\"success\":0}')".equals(shadowOf(web).getLastEvaluatedJavascript()));
    }

    @Test
    public void aFriendInvitedToTheGameGetsTheInvitation() throws Exception {
        NotificationCenterActivityTest.signInWithIm(100001L);
        WebView web = loaded(openPage(PAGE));
        protocol(web, "inviteFriendsPlayGame", "{\"jsCallback\":\"onInvite\",\"type\":0,\"anchorUid\":100001,\"gameId\":\"ludo\","
                + "\"inviteGameUrl\":\"https://h5.appmain.example/game/ludo\",\"titleList\":\"{\\\"en\\\":\\\"Play Ludo with me\\\"}\"}");
        // The page hears at once that the call was taken.
        assertEquals("onInvite('{\"result\":true}')", shadowOf(web).getLastEvaluatedJavascript());
        // Asha's friends (she and Ravi follow each other) are offered; she picks Ravi.
        AppRun.idleUntil("the friends", () -> friendsPicker() != null);
        ListView friends = friendsPicker().getListView();
        assertEquals(1, friends.getAdapter().getCount());
        assertEquals("Ravi", friends.getAdapter().getItem(0));
        shadowOf(friends).performItemClick(0);
        AppRun.idleUntil("the invitation in Ravi's chat", () -> cardFromAsha(100002L, "Play Ludo with me"));
        // He is marked invited.
        assertEquals("Ravi \u2713", friends.getAdapter().getItem(0));
    }
}
