package com.ixdevex.uplive.sharkhome;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.ixdevex.base.BaseActivity;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.databinding.ViewLudoHomeBottomBinding;
import com.ixdevex.uplive.sharkhome.ludo.LudoHomeBottomBar;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.EventBusUtils;
import unnamed.JumpEvent;

/**
 * The Ludo home's five entry buttons (LudoHomeBottomBar over view_ludo_home_bottom; the home page
 * that holds it is not in the app): each asks for its game mode (JumpEvent), none is locked for a
 * user of the levels set, and the activity button carries the red dot.
 */
@RunWith(RobolectricTestRunner.class)
public class LudoHomeBottomBarTest {

    public static class Jumps {
        final List<String> modes = new ArrayList<>();

        @Subscribe
        public void on(JumpEvent event) {
            modes.add(String.valueOf(event.event));
        }
    }

    private final Jumps jumps = new Jumps();

    @After
    public void stopListening() {
        EventBusUtils.unregister(jumps);
    }

    @Test
    public void eachButtonAsksForItsGameMode() throws InterruptedException {
        AppRun.signIn(100001L);
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        ViewLudoHomeBottomBinding bottom = ViewLudoHomeBottomBinding.inflate(activity.getLayoutInflater());
        LudoHomeBottomBar bar = new LudoHomeBottomBar(bottom, activity);
        bar.bindButtons();
        bar.updateVisibility();
        bar.setRedDotVisible(true);
        EventBusUtils.register(jumps);

        bottom.homeMatch24Btn.getRoot().performClick();
        bottom.homeRaceBtn.getRoot().performClick();
        bottom.homeGvpRoomBtn.getRoot().performClick();
        bottom.homeFaceToFaceBtn.getRoot().performClick();
        bottom.homeActivityBtn.getRoot().performClick();
        assertEquals("[jump_type_match, jump_type_rice, jump_type_vip_room, jump_type_face, jump_type_act]", jumps.modes.toString());
        assertEquals(View.GONE, bottom.homeMatch24Btn.lockRiceLayout.getVisibility());
        assertEquals(View.VISIBLE, bottom.homeActivityBtn.redDotView.getVisibility());
    }
}
