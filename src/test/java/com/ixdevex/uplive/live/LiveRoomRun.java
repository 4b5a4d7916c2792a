package com.ixdevex.uplive.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import com.aig.ludoup.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;
import com.ixdevex.uplive.live.dc.LiveConferenceDC;
import com.ixdevex.uplive.live.dc.holder.LiveAnimationHolder;
import com.ixdevex.uplive.live.manager.LiveRoomListManager;
import com.ixdevex.uplive.live.manager.LiveRoomManager;
import com.ixdevex.uplive.live.ui.LiveShowActivity;
import com.ixdevex.uplive.live.ui.LiveWatchActivity;
import com.ixdevex.uplive.live.widget.LiveAnimationView;
import com.ixdevex.uplive.model.db.LiveListModel;

import java.lang.reflect.Field;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.ixdevex.garuda.chatroom.proto.Constant;
import com.ixdevex.garuda.chatroom.proto.Message;
import com.ixdevex.garuda.chatroom.proto.PresenceRegister;

import standin.SocketClient;
import standin.SocketStandIn;
import unnamed.IntentUtil;
import unnamed.LiveJumper;
import unnamed.UserSession;

/**
 * What the live-room tests share: a seed room opened as the live list opens it (IntentUtil.startLiveRoom
 * with the row's LiveListModel), the room the watch screen built, and the views of the room and of its
 * popups (each popup is a window of its own).
 */
public final class LiveRoomRun {

    private LiveRoomRun() {
    }

    /** The seed's room (common.json "rooms") as the live list's row carries it. */
    public static LiveListModel row(long roomId) {
        for (JsonElement element : TestUPApplication.api.data.getAsJsonArray("rooms")) {
            JsonObject room = element.getAsJsonObject();
            if (room.get("roomId").getAsLong() == roomId) {
                LiveListModel model = new LiveListModel();
                model.setRoomId(roomId);
                model.setUid(room.get("uid").getAsLong());
                model.setUsername(room.get("username").getAsString());
                model.setAvatar(room.get("avatar").getAsString());
                model.setCountryCode(room.get("countryCode").getAsString());
                model.setRoomTitle(room.get("roomTitle").getAsString());
                model.setRoomType(room.get("roomType").getAsInt());
                return model;
            }
        }
        throw new AssertionError("no room " + roomId + " in the seed");
    }

    /** The seed user signs in through the app's login and opens the seed room (watch(roomId)). */
    /**
     * A gift whose animation file the CDN stand-in holds (path, content), added to the stand-in's gifts, with Asha
     * (100001) made an official account: the room plays other senders' gift effects for one (LiveRoomBase.isUserAllowed).
     * The resource type says the file's kind (4 webp, which the gift list preloads; 21 mp4, fetched when first sent).
     * Hands back the file's URL.
     */
    public static String cdnGift(String path, String content, int giftId, String name, int price, int resourceType) {
        String url = TestUPApplication.cdn.url(path);
        synchronized (TestUPApplication.api) {
            JsonObject files = new JsonObject();
            files.addProperty(path, content);
            TestUPApplication.api.data.add("cdnFiles", files);
            TestUPApplication.api.data.getAsJsonArray("gifts").add(com.google.gson.JsonParser.parseString("{\"giftId\": \"" + giftId + "\", \"name\": \"" + name
                    + "\", \"price\": \"" + price + "\", \"type\": 1, \"showType\": 3, \"experience\": " + price + ", \"resources\": [{\"type\": " + resourceType + ", \"url\": \"" + url + "\"}]}"));
            for (JsonElement user : TestUPApplication.api.data.getAsJsonArray("users")) {
                if (user.getAsJsonObject().get("uid").getAsLong() == 100001L) user.getAsJsonObject().addProperty("officialAuth", 2);
            }
        }
        return url;
    }

    public static LiveWatchActivity watch(long uid, long roomId) throws InterruptedException {
        AppRun.signIn(uid);
        return watch(roomId);
    }

    /** Opens the seed room as its live-list row does and waits until its bottom bar is laid out. */
    public static LiveWatchActivity watch(long roomId) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        IntentUtil.startLiveRoom(app, row(roomId), null);
        Intent intent = AppRun.awaitStart();
        assertEquals(LiveWatchActivity.class.getName(), intent.getComponent().getClassName());
        LiveWatchActivity activity = Robolectric.buildActivity(LiveWatchActivity.class, intent).setup().get();
        AppRun.idleUntil("the room's bottom bar", () -> activity.findViewById(R.id.llBtns) != null
                && ((ViewGroup) activity.findViewById(R.id.llBtns)).getChildCount() > 0);
        long me = UserSession.getUserId();
        AppRun.idleUntil("the viewer in the room's chat room", () -> TestUPApplication.sockets.roomUsers(roomId).stream().anyMatch(u -> u.getUId() == me));
        return activity;
    }

    /**
     * Waits until the watched room has its gift list (the reply of /mall/mall/gift/all, parsed on a worker): until then
     * the room drops the gift messages it gets (LiveRoomBase.onReceiveMsg, hasPendingGiftIds). A test that has a gift
     * sent into the room waits for it first.
     */
    public static void awaitGiftList(LiveWatchActivity activity) throws InterruptedException {
        AppRun.idleUntil("the room's gift list", () -> !com.ixdevex.uplive.live.base.LiveRoomBase.hasPendingGiftIds(room(activity)));
    }

    /** The show pages goLive opened, until closeShowPages. */
    private static final java.util.List<org.robolectric.android.controller.ActivityController<LiveShowActivity>> showPages = new java.util.ArrayList<>();

    /** Closes the show pages opened (call it after each test that goes live): a page left open keeps its EventBus registrations, which outlive the app, and would take a later test's events (a RedPacketEvent, say). */
    public static void closeShowPages() {
        for (org.robolectric.android.controller.ActivityController<LiveShowActivity> page : showPages) page.pause().stop().destroy();
        showPages.clear();
    }

    /** The seed user goes live from the start page as the go-live button opens it; his show page, its room started. */
    public static LiveShowActivity goLive(long uid) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppRun.signIn(uid);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        LiveJumper.jumpToLiveShow(from, 0, false, 0);
        org.robolectric.android.controller.ActivityController<LiveShowActivity> page = Robolectric.buildActivity(LiveShowActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        showPages.add(page);
        LiveShowActivity activity = page.get();
        EditText title = activity.findViewById(R.id.etLiveName);
        AppRun.idleUntil("the prepared room's title", () -> title.getText().length() > 0);
        activity.findViewById(R.id.btnStart).performClick();
        AppRun.idleUntil("the start page to go", () -> activity.getSupportFragmentManager().findFragmentByTag("startfragment") == null);
        return activity;
    }

    /** The host room's manager (the show page's showManager). */
    public static LiveRoomManager showManager(LiveShowActivity activity) {
        try {
            Field field = LiveShowActivity.class.getDeclaredField("showManager");
            field.setAccessible(true);
            return (LiveRoomManager) field.get(activity);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Another seed user's phone in the room's chat room: signed in elsewhere (a token on the user, as its login
     * stores it) and registered with the app's framing, as ChatRoomManager registers.
     */
    public static SocketClient<Message.GMessage> phone(long roomId, long uid) throws Exception {
        return phone(roomId, uid, Constant.UserInfo.newBuilder(), false);
    }

    /** The same, with the user's chat-room info as his app fills it (grade, mount ...) and its show-high-text flag. */
    public static SocketClient<Message.GMessage> phone(long roomId, long uid, Constant.UserInfo.Builder info, boolean showHighText) throws Exception {
        SocketStandIn sockets = TestUPApplication.sockets;
        JsonObject user = null;
        synchronized (TestUPApplication.api) {
            for (JsonElement element : TestUPApplication.api.data.getAsJsonArray("users")) {
                if (element.getAsJsonObject().get("uid").getAsLong() == uid) user = element.getAsJsonObject();
            }
            user.addProperty("userToken", "phone-" + uid);
        }
        SocketClient<Message.GMessage> phone = new SocketClient<>(sockets.roomPort(), Message.GMessage.parser());
        phone.send(Message.GMessage.newBuilder().setType(1).setSId(uid).setRoomId(roomId)
                .setUserInfo(info.setUId(uid).setUserName(user.get("username").getAsString()))
                .setExtenseBody(PresenceRegister.RegisterRequest.newBuilder().setUserToken("phone-" + uid).setIsShowHighText(showHighText)
                        .setM1(sockets.issueRoomM1(roomId, uid)).build().toByteString())
                .build());
        phone.await("the register ack", m -> m.getType() == 1);
        return phone;
    }

    /** A request of another seed user's phone to the API stand-in (signed in there: a token on the user, as its login stores it). */
    public static com.ixdevex.uplive.proto.ResultResponse.Result callAs(long uid, String path, com.google.protobuf.MessageLite request) throws java.io.IOException {
        synchronized (TestUPApplication.api) {
            for (JsonElement element : TestUPApplication.api.data.getAsJsonArray("users")) {
                if (element.getAsJsonObject().get("uid").getAsLong() == uid) element.getAsJsonObject().addProperty("userToken", "phone-" + uid);
            }
        }
        java.net.HttpURLConnection http = (java.net.HttpURLConnection) new java.net.URL(TestUPApplication.api.baseUrl() + path).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("userToken", "phone-" + uid);
        try (java.io.OutputStream out = http.getOutputStream()) {
            request.writeTo(out);
        }
        try (java.io.InputStream in = http.getInputStream()) {
            return com.ixdevex.uplive.proto.ResultResponse.Result.parseFrom(in);
        }
    }

    /** A room message of the given kind as the phone's user sends it to the room's chat room (type 10). */
    public static void say(SocketClient<Message.GMessage> phone, long roomId, int mType, com.google.protobuf.MessageLite body) throws Exception {
        phone.send(Message.GMessage.newBuilder().setType(10).setMType(mType).setRoomId(roomId).setExtenseBody(body.toByteString()).build());
    }

    /** A seed user as the chat room names him. */
    public static Constant.UserInfo userInfo(long uid) {
        for (JsonElement element : TestUPApplication.api.data.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            if (user.get("uid").getAsLong() == uid) {
                return Constant.UserInfo.newBuilder().setUId(uid).setUserName(user.get("username").getAsString()).build();
            }
        }
        throw new AssertionError("no user " + uid);
    }

    /** The viewer room (LiveConferenceDC) the watch screen's room list built. */
    public static LiveConferenceDC room(LiveWatchActivity activity) {
        return watchManager(activity).watchDc;
    }

    /** The view the watched room plays its gift effects in (its banner holder's giftAnimView). */
    public static LiveAnimationView effectView(LiveWatchActivity activity) throws ReflectiveOperationException {
        Field field = LiveAnimationHolder.class.getDeclaredField("giftAnimView");
        field.setAccessible(true);
        return (LiveAnimationView) field.get(room(activity).getBannerHolder());
    }

    /** The viewer room's manager (LiveWatchManager) the watch screen's room list built. */
    public static com.ixdevex.uplive.live.manager.LiveWatchManager watchManager(LiveWatchActivity activity) {
        try {
            Field field = LiveWatchActivity.class.getDeclaredField("roomListManager");
            field.setAccessible(true);
            LiveRoomListManager manager = (LiveRoomListManager) field.get(activity);
            return manager.getLiveRoomListDC().getWatchManager();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The root view of the last popup window shown, or null. */
    public static View popup() {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        View last = null;
        for (String name : windows.getViewRootNames()) {
            if (name.startsWith("PopupWindow")) last = windows.getRootView(name);
        }
        return last;
    }

    /** The first shown view under root that matches, or null. */
    public static View find(View root, Predicate<View> match) {
        if (root == null || root.getVisibility() != View.VISIBLE) return null;
        if (match.test(root)) return root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), match);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The shown text view of the given id whose text is the given one. */
    public static TextView text(View root, int id, String text) {
        return (TextView) find(root, v -> v.getId() == id && v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    /** Taps the view's nearest ancestor (or itself) that takes clicks. */
    public static void tap(View view) {
        View target = view;
        while (target != null && !target.hasOnClickListeners()) {
            target = target.getParent() instanceof View ? (View) target.getParent() : null;
        }
        assertNotNull("nothing takes a click on " + view, target);
        target.performClick();
    }

    /** The shown view under root whose text is the given one. */
    public static TextView text(View root, String text) {
        return (TextView) find(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    /** The room's clickable view of the given id (a layout may hold a second, idle view of the same id). */
    public static View clickable(android.app.Activity activity, int id) {
        return find(activity.getWindow().getDecorView(), v -> v.getId() == id && v.hasOnClickListeners());
    }

    /** Counts the shown views under root that match. */
    public static int count(View root, Predicate<View> match) {
        if (root == null || root.getVisibility() != View.VISIBLE) return 0;
        int n = match.test(root) ? 1 : 0;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) n += count(group.getChildAt(i), match);
        }
        return n;
    }

    /** The seed user's diamonds on the stand-in. */
    public static long diamonds(long uid) {
        for (JsonElement element : TestUPApplication.api.data.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            if (user.get("uid").getAsLong() == uid) return user.getAsJsonObject("balance").get("diamond").getAsLong();
        }
        throw new AssertionError("no user " + uid);
    }

    /**
     * With frames held (ShadowChoreographer.setPaused, so an animation stays on until the test has seen it), runs the
     * main looper until the condition holds: each round idles, checks, then lets one frame's time pass, as a layout
     * pass waiting for a held frame holds back every other main-thread task (the chat room's messages too) until its
     * frame runs.
     */
    public static void untilWithFramesHeld(String what, java.util.function.BooleanSupplier condition) throws InterruptedException {
        AppRun.idleUntil(what, () -> {
            if (condition.getAsBoolean()) return true;
            shadowOf(android.os.Looper.getMainLooper()).idleFor(org.robolectric.shadows.ShadowChoreographer.getFrameDelay());
            return condition.getAsBoolean();
        });
    }

    public static <T> T notNull(String what, T value) {
        assertNotNull(what, value);
        return value;
    }
}
