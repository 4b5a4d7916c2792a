package com.ixdevex.uplive.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.aig.ludoup.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;
import com.ixdevex.uplive.live.dc.LiveConferenceDC;
import com.ixdevex.uplive.live.manager.LiveRoomListManager;
import com.ixdevex.uplive.live.ui.LiveWatchActivity;
import com.ixdevex.uplive.model.db.LiveListModel;

import java.lang.reflect.Field;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import unnamed.IntentUtil;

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

    /** Opens the seed room as its live-list row does and waits until its bottom bar is laid out. */
    public static LiveWatchActivity watch(long roomId) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        enterWithoutSockets(roomId);
        IntentUtil.startLiveRoom(app, row(roomId), null);
        Intent intent = AppRun.awaitStart();
        assertEquals(LiveWatchActivity.class.getName(), intent.getComponent().getClassName());
        LiveWatchActivity activity = Robolectric.buildActivity(LiveWatchActivity.class, intent).setup().get();
        AppRun.idleUntil("the room's bottom bar", () -> activity.findViewById(R.id.cpGift) != null);
        return activity;
    }

    /**
     * Until the sockets part's room-enter handler (SocketHandlers) is on main, the room is entered with a bare
     * RoomNormalInto reply of the seed room (no chat-room address); nothing is registered once that handler is there.
     */
    @SuppressWarnings("unchecked")
    private static void enterWithoutSockets(long roomId) {
        try {
            Field field = standin.ApiStandIn.class.getDeclaredField("handlers");
            field.setAccessible(true);
            java.util.Map<String, ?> handlers = (java.util.Map<String, ?>) field.get(TestUPApplication.api);
            if (handlers.containsKey("/room/room/normal/into")) return;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        TestUPApplication.api.on("/room/room/normal/into", (a, body) -> {
            com.ixdevex.uplive.proto.RoomNormalInto.Request request = com.ixdevex.uplive.proto.RoomNormalInto.Request.parseFrom(body);
            JsonObject room = null;
            for (JsonElement element : a.data.getAsJsonArray("rooms")) {
                if (element.getAsJsonObject().get("roomId").getAsLong() == request.getRoomId()) room = element.getAsJsonObject();
            }
            return standin.ApiStandIn.message(room, com.ixdevex.uplive.proto.RoomNormalInto.Response.newBuilder()).build();
        });
    }

    /** The viewer room (LiveConferenceDC) the watch screen's room list built. */
    public static LiveConferenceDC room(LiveWatchActivity activity) {
        try {
            Field field = LiveWatchActivity.class.getDeclaredField("roomListManager");
            field.setAccessible(true);
            LiveRoomListManager manager = (LiveRoomListManager) field.get(activity);
            return manager.getLiveRoomListDC().getWatchManager().watchDc;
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

    public static <T> T notNull(String what, T value) {
        assertNotNull(what, value);
        return value;
    }
}
