package com.ixdevex.uplive.main.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aig.ludoup.R;
import com.google.gson.JsonArray;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;
import com.ixdevex.uplive.init.splash.SplashActivity;
import com.ixdevex.uplive.live.ui.LiveWatchActivity;
import com.ixdevex.uplive.main.home.MainActivity;
import com.ixdevex.uplive.model.db.LiveListModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

/** The live-chat tab's hot list (SocialLiveListFragment, SocialLiveFragment) on the stand-in's rooms. */
@RunWith(RobolectricTestRunner.class)
public class SocialLiveListTest {

    static TextView text(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = text(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void tappingARoomOpensItsLiveRoom() throws InterruptedException {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Activity main = Robolectric.buildActivity(MainActivity.class, AppRun.awaitStart()).setup().get();
        main.findViewById(R.id.layoutLive).performClick();
        View root = main.getWindow().getDecorView();
        AppRun.idleUntil("the room of Lina", () -> text(root, "Lina sings") != null);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        View row = text(root, "Lina sings");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        Intent watch = AppRun.awaitStart();
        assertEquals(LiveWatchActivity.class.getName(), watch.getComponent().getClassName());
        LiveListModel room = watch.getParcelableExtra("roominfo");
        assertNotNull(room);
        assertEquals(700003L, room.getRoomId());
        assertEquals(100003L, room.getUid());
    }

    @Test
    public void theDominoMatchEntersOneOfTheListsRooms() throws InterruptedException {
        Activity main = Robolectric.buildActivity(MainActivity.class, AppRun.signIn(100001L)).setup().get();
        main.findViewById(R.id.layoutLive).performClick();
        View root = main.getWindow().getDecorView();
        AppRun.idleUntil("the room of Lina", () -> text(root, "Lina sings") != null);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        AppRun.find(root, v -> v.getId() == R.id.ivDominoMatch && v.isShown()).performClick();
        // The match runs for a few seconds, then joins one of the list's rooms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent watch = AppRun.awaitStart();
        assertEquals(LiveWatchActivity.class.getName(), watch.getComponent().getClassName());
        LiveListModel room = watch.getParcelableExtra("roominfo");
        assertTrue(String.valueOf(room.getRoomId()), Arrays.asList(700001L, 700002L, 700003L).contains(room.getRoomId()));
    }

    @Test
    public void withTooFewRoomsTheDominoMatchFails() throws InterruptedException {
        // Only Ravi is live: a match needs at least three rooms to pick from.
        JsonArray rooms = TestUPApplication.api.data.getAsJsonArray("rooms");
        for (int i = rooms.size() - 1; i >= 0; i--) {
            if (rooms.get(i).getAsJsonObject().get("roomId").getAsLong() != 700001L) rooms.remove(i);
        }
        Activity main = Robolectric.buildActivity(MainActivity.class, AppRun.signIn(100001L)).setup().get();
        main.findViewById(R.id.layoutLive).performClick();
        View root = main.getWindow().getDecorView();
        AppRun.idleUntil("the room of Ravi", () -> text(root, "Ravi's night show") != null);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        AppRun.find(root, v -> v.getId() == R.id.ivDominoMatch && v.isShown()).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(main.getString(R.string.multilive_match_failure), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
