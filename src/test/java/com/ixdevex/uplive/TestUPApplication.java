package com.ixdevex.uplive;

import android.content.pm.ProviderInfo;
import android.os.Environment;
import android.view.View;
import android.view.WindowManagerGlobal;

import com.ixdevex.pplive.stream.zego.ZegoStreamObject;
import com.ixdevex.ppmmkvholder.MMKVInit;
import com.ixdevex.uplive.chat.im.ImManager;
import com.ixdevex.uplive.chat.nc.NotificationCenterFragment;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.common.AppConfig;
import com.ixdevex.uplive.init.login.ui.LoginChecker;
import com.ixdevex.uplive.live.base.LiveBaseUtil;
import com.ixdevex.uplive.live.chatroom.ChatRoomManager;
import com.ixdevex.uplive.net.HttpClientHelper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;

import org.robolectric.TestLifecycleApplication;
import org.robolectric.shadows.ShadowStatFs;

import standin.ApiStandIn;
import standin.CdnStandIn;
import standin.SocketStandIn;

import unnamed.DbHelper;
import unnamed.DialogQueue;
import unnamed.DoubleClickUtils;
import unnamed.MatchingPoller;
import unnamed.TaskReportManager;
import unnamed.UserSession;

/**
 * The app as the tests and the start command run it, on a device with 1 GB free on its data
 * partition (Robolectric's reports none). Robolectric does not create the manifest's
 * content providers, so the MMKV provider is created here first, as Android does before the
 * application's onCreate. Then the backend API stand-in and the chat-room/IM socket stand-in (whose
 * address the API's room-enter and IM-auth replies hand out) and the CDN's file server are started on
 * loopback and the app's API
 * base URL setting points at the API (APIConfigs.setEnvironment(PRODUCT) builds every API prefix from
 * it) before the app's own startup runs. The signed-in session that the app's statics keep from an
 * earlier test in the same JVM is dropped first, and the default event bus starts empty. When a test
 * ends, the app's process ends with it: its API calls, socket links and windows are let go, so none of them
 * answers into the next test of the same JVM.
 */
public class TestUPApplication extends UPApplication implements TestLifecycleApplication {

    public static ApiStandIn api;
    public static SocketStandIn sockets;
    public static CdnStandIn cdn;

    @Override
    public void onCreate() {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1 << 20, 1 << 18, 1 << 18);
        ProviderInfo mmkv = new ProviderInfo();
        mmkv.authority = getPackageName() + ".mmkvinit";
        new MMKVInit().attachInfo(this, mmkv);
        // The app's socket clients are singletons that outlive a test in the same JVM (a new process has
        // none): the room an earlier test joined and its IM link are let go before the stand-ins restart.
        ChatRoomManager.getInstance().setListener(null);
        ChatRoomManager.getInstance().release();
        ImManager.getInstance().logout();
        try {
            api = ApiStandIn.start();
            sockets = SocketStandIn.start(api);
            cdn = CdnStandIn.start(api);
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
        // Each test is a new run of the app, but the app's classes keep their statics between the
        // tests of one JVM: the session a test signed in is dropped, no screen of an earlier test is
        // on the activity stack, the SDKs are not yet initialised, and the default event bus starts
        // empty (no subscribers or sticky events of an earlier test's screens), as in a new process.
        UPApplication.Companion.setInstance(this);
        // An earlier test's API calls still in flight are dropped too: answered by the restarted stand-in,
        // which no longer knows that test's user, they came back as a session refusal that logged this
        // test out (its login screen opened in the middle of this test's sign-in).
        HttpClientHelper.cancelAll2();
        UserSession.clearAll();
        UserSession.setGuestMode(false);
        // The local database an earlier test opened (the chats; a new process has none open) is let go as
        // a logout does: else this test reads that test's chats, and drops as already seen the IM messages
        // whose versions the restarted socket stand-in hands out again.
        DbHelper.releaseDb();
        AppConfig.activityStack.clear();
        AppConfig.initialized = false;
        AppConfig.imReady = false;
        set(EventBus.class, null, "defaultInstance", null);
        // What else a new process has fresh: no queued or showing global dialog, level-up, login picker or
        // flash-chat poll of an earlier test, the notification centre not on screen, no recent tap (the
        // double-tap guard counts on the clock, which starts again with each test), no stream SDK room.
        DialogQueue queue = DialogQueue.instance();
        synchronized (queue) {
            ((java.util.List<?>) get(DialogQueue.class, queue, "waiting")).clear();
            set(DialogQueue.class, queue, "current", null);
        }
        LiveBaseUtil.levelUpEvents.clear();
        set(LoginChecker.class, null, "dialog", null);
        set(LoginChecker.class, null, "pending", null);
        MatchingPoller.getInstance().cancel();
        MatchingPoller.getInstance().setOnPoll(null);
        set(NotificationCenterFragment.class, null, "visibleCount", 0);
        set(DoubleClickUtils.class, null, "lastClick", 0L);
        ZegoStreamObject.liveRoom = null;
        // No activity task reported done and the game entry not masked (a watch report an earlier test's
        // user got refused set the mask, and the next test's family report left it so).
        TaskReportManager.startLiveCompleted = false;
        TaskReportManager.watchLiveCompleted = false;
        TaskReportManager.liveSpeakCompleted = false;
        UserSession.gameEntryMask = false;
        APIConfigs.apiBaseUrl = api.baseUrl();
        APIConfigs.setEnvironment(APIConfigs.Environment.PRODUCT);
        super.onCreate();
    }

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    /**
     * The test is over: its API calls in flight are cancelled, the chat room and IM links closed and the
     * windows of its screens removed (a late reply or message that reached one of them ran into the next
     * test: a logout that opened the login screen there, a layout of an old screen while Robolectric set up
     * the next test's application).
     */
    @Override
    public void afterTest(Method method) {
        HttpClientHelper.cancelAll2();
        ChatRoomManager.getInstance().setListener(null);
        ChatRoomManager.getInstance().release();
        ImManager.getInstance().logout();
        for (View window : new java.util.ArrayList<>(WindowManagerGlobal.getInstance().getWindowViews())) {
            try {
                WindowManagerGlobal.getInstance().removeView(window, true);
            } catch (RuntimeException e) {
                // a screen that fails to take its window down ends with the process all the same
            }
        }
    }

    private static Object get(Class<?> type, Object owner, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Class<?> type, Object owner, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(owner, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
