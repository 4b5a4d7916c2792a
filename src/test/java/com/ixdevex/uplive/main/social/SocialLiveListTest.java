package com.ixdevex.uplive.main.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aig.ludoup.R;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.init.splash.SplashActivity;
import com.ixdevex.uplive.live.ui.LiveWatchActivity;
import com.ixdevex.uplive.main.home.MainActivity;
import com.ixdevex.uplive.model.db.LiveListModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
}
