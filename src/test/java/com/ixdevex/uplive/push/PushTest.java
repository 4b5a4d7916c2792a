/*
 * Robolectric tests that feed push payloads into PushMessageHandler and check what follows: a
 * notification with title, text and tap intent, a started activity, a refreshed balance, an
 * uploaded token, or a banner dialog. receive wraps an alert in an aps payload and hands it to
 * onReceiveMessage as an FCM message, and notifications reads what the shadow notification manager
 * has posted. Whether the app is in front is set through the shadow activity manager's process
 * list. Some codes become notifications only in the background, while others act inside the app
 * when it is in front.
 */
package com.ixdevex.uplive.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import android.webkit.WebView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixdevex.pppush.PP_PUSH_TYPE;
import com.aig.ludoup.R;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;
import com.ixdevex.uplive.main.MainRun;
import com.ixdevex.uplive.chat.chat.ChatActivity;
import com.ixdevex.uplive.chat.nc.NotificationCenterFragment;
import com.ixdevex.uplive.checkin.CheckinActivity;
import com.ixdevex.uplive.feed.details.FeedDetailsActivity;
import com.ixdevex.uplive.feed.model.db.FeedInfoModel;
import com.ixdevex.uplive.main.news.detail.NewsDetailActivity;
import com.ixdevex.uplive.main.news.list.NewsListActivity;
import com.ixdevex.uplive.widget.TopShowUntilTimeDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

import unnamed.UserPreferences;

/** System pushes (PushMessageHandler.receivePush): a notification built from the payload, its tap, in-app handling in front. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * The notification centre counts its shown pages in a static (NotificationCenterFragment.isShowing, which
     * silences chat pushes); a centre an earlier test of this JVM left open still counts: none is open here.
     */
    @Before
    public void noNotificationCentreIsOpen() throws ReflectiveOperationException {
        // visibleCount is private, so it is reached by reflection; setInt with a null target works
        // because the field is static.
        Field count = NotificationCenterFragment.class.getDeclaredField("visibleCount");
        count.setAccessible(true);
        count.setInt(null, 0);
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A push payload as the push SDKs hand it on: aps.alert holds the push. */
    static String payload(String alert) {
        // alert is inserted as raw JSON, so callers pass an object literal.
        return "{\"aps\":{\"alert\":" + alert + "}}";
    }

    static void receive(String alert) {
        // Passes false as the fourth argument; the news test passes true there, and the tapped
        // article then opens.
        PushMessageHandler.getInstance().onReceiveMessage(app(), PP_PUSH_TYPE.FCM, payload(alert), false, System.currentTimeMillis());
    }

    static List<Notification> notifications() {
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /** The device says the app's process is in front. */
    static void appInFront() {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app().getPackageName(), 1, new String[0]);
        // Foreground importance marks the app as in front; the 505 test sets cached importance for
        // the background case.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        // setProcesses replaces the whole list, so this entry is the only process the app sees.
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
    }

    @Test
    public void aCheckinReminderIsANotificationThatOpensTheCheckin() throws InterruptedException {
        // gt 28 leads to the check-in page, and reqId is carried on to the tap intent.
        receive("{\"t\":0,\"gt\":28,\"title\":\"Daily check-in\",\"body\":\"Your reward is waiting\",\"reqId\":\"r1\"}");
        AppRun.idleUntil("the notification", () -> !notifications().isEmpty());
        Notification notification = notifications().get(0);
        assertEquals("Daily check-in", shadowOf(notification).getContentTitle().toString());
        assertEquals("Your reward is waiting", shadowOf(notification).getContentText().toString());
        // getSavedIntent returns the intent inside the notification's pending intent without
        // firing it.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(CheckinActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("r1", tap.getStringExtra("reqId"));
    }

    @Test
    public void aPushOfCode505WithoutItsOwnApsIsShown() throws InterruptedException {
        // The app is in the background: codes 502-509 become notifications only there.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app().getPackageName(), 1, new String[0]);
        // Cached importance puts the app in the background.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        // The alert carries only t, body and d, and its body becomes the notification text.
        receive("{\"t\":505,\"body\":\"Your gift has arrived\",\"d\":1700000000000}");
        AppRun.idleUntil("the notification", () -> !notifications().isEmpty());
        assertEquals("Your gift has arrived", shadowOf(notifications().get(0)).getContentText().toString());
    }

    @Test
    public void aFeedPushInFrontOpensThePost() throws InterruptedException {
        // The app is in front: its main screen shows.
        MainRun.home(0);
        // Set after the main screen opens, so the handler sees the app in front when the push
        // arrives.
        appInFront();
        receive("{\"t\":532,\"dynamicId\":900002,\"body\":\"Lina posted\"}");
        // In front, code 532 starts the post's page at once instead of posting a notification, as
        // the empty list below confirms.
        Intent post = AppRun.awaitStart();
        assertEquals(FeedDetailsActivity.class.getName(), post.getComponent().getClassName());
        // The post id from dynamicId arrives as the rid of the parcelled feed info.
        assertEquals(900002L, ((FeedInfoModel) post.getParcelableExtra("feedinfo")).getRid());
        assertTrue(notifications().isEmpty());
    }

    @Test
    public void aBalancePushRefreshesTheDiamonds() throws InterruptedException {
        AppRun.signIn(100004L);
        // Zeroing the stored diamonds first means only a fetch after the push can make them 900,
        // user 100004's balance in the test data.
        UserPreferences.setDiamond(0);
        // A payload with only at set to 1 triggers the balance refresh.
        receive("{\"at\":1}");
        AppRun.idleUntil("Omar's balance", () -> UserPreferences.getDiamond() == 900);
    }

    @Test
    public void aChatPushNamesItsSenderAndOpensTheChat() throws InterruptedException {
        AppRun.signIn(100001L);
        // s is the sender's uid, 100003, and the notification is titled with that user's name once
        // it has been fetched.
        receive("{\"t\":600,\"it\":6,\"mt\":256,\"mf\":0,\"s\":100003,\"v\":42,\"body\":\"See you at nine\"}");
        // The sender is not in the local users yet: the app asks the stand-in for her (BatchUserinfoGet).
        AppRun.idleUntil("the chat notification", () -> !notifications().isEmpty());
        Notification notification = notifications().get(0);
        assertEquals("Lina", shadowOf(notification).getContentTitle().toString());
        assertEquals("See you at nine", shadowOf(notification).getContentText().toString());
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ChatActivity.class.getName(), tap.getComponent().getClassName());
        // The tap opens the chat with the sender.
        assertEquals(100003L, tap.getLongExtra("userId", 0));
    }

    @Test
    public void theSignedInUsersPushTokenIsUploaded() throws InterruptedException {
        AppRun.signIn(100001L);
        // onBind hands the app a new FCM token while a user is signed in.
        PushMessageHandler.getInstance().onBind(app(), PP_PUSH_TYPE.FCM, "fcm-token-1");
        // The stand-in keeps it on the user (ProfileSet).
        JsonObject asha = null;
        // The last user with uid 100001 is kept; stored is a final copy so the lambda below can
        // use it.
        for (JsonElement user : TestUPApplication.api.data.getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("uid").getAsLong() == 100001L) asha = user.getAsJsonObject();
        }
        JsonObject stored = asha;
        // The upload happens later, so the test waits until the user object gains the token.
        AppRun.idleUntil("the token on the stand-in", () -> stored.has("pushToken") && "fcm-token-1".equals(stored.get("pushToken").getAsString()));
    }

    @Test
    public void aTappedNewsPushShowsTheArticle() throws InterruptedException {
        AppRun.signIn(100001L);
        // Unlike receive, this passes true as the fourth argument. exp carries the article fields,
        // and h5url is the page the article loads.
        PushMessageHandler.getInstance().onReceiveMessage(app(), PP_PUSH_TYPE.FCM, payload("{\"t\":540,\"body\":\"Ludo league\","
                + "\"exp\":{\"title\":\"Ludo league\",\"nid\":\"n7\",\"vuid\":100002,\"label\":\"game\",\"h5url\":\"https://h5.appmain.example/news/n7\"}}"),
                true, System.currentTimeMillis());
        Intent list = AppRun.awaitStart();
        while (!NewsListActivity.class.getName().equals(list.getComponent().getClassName())) list = AppRun.awaitStart();
        // AppRun.open builds the list activity from its intent, and the list then starts the
        // article.
        AppRun.open(list);
        Intent article = AppRun.awaitStart();
        assertEquals(NewsDetailActivity.class.getName(), article.getComponent().getClassName());
        Activity page = AppRun.open(article);
        // The WebView is looked up again on each poll because it may not exist yet, and find gives
        // null until it does.
        AppRun.idleUntil("the article", () -> {
            WebView web = (WebView) AppRun.find(page.getWindow().getDecorView(), v -> v instanceof WebView);
            return web != null && "https://h5.appmain.example/news/n7".equals(shadowOf(web).getLastLoadedUrl());
        });
    }

    @Test
    public void aVipRoomInviteInFrontShowsTheTopBanner() throws InterruptedException {
        // Opens the activity that sign-in returns, so there is a page in front for the banner to
        // show on.
        AppRun.open(AppRun.signIn(100001L));
        appInFront();
        // gt 31 with the app in front gives a top banner, showing body as the name and extra as
        // the message.
        receive("{\"t\":600,\"it\":6,\"mt\":256,\"mf\":0,\"gt\":31,\"s\":100002,\"v\":43,"
                + "\"body\":\"Ravi\",\"extra\":\"invites you to his VIP room\",\"jb\":\"{}\",\"extJson\":\"{}\"}");
        AppRun.idleUntil("the banner", () -> ShadowDialog.getLatestDialog() instanceof TopShowUntilTimeDialog);
        Dialog banner = ShadowDialog.getLatestDialog();
        assertTrue(banner.isShowing());
        assertEquals("Ravi", ((TextView) banner.findViewById(R.id.dialog_invite_toast_name_tv)).getText().toString());
        assertEquals("invites you to his VIP room", ((TextView) banner.findViewById(R.id.dialog_invite_toast_msg_tv)).getText().toString());
        // No notification is posted for it.
        assertTrue(notifications().isEmpty());
        // It goes by itself after 3 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(banner.isShowing());
    }
}
