package com.ixdevex.uplive.live.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.aig.ludoup.R;
import com.ixdevex.base.BaseActivity;
import com.ixdevex.game.base.PPGameManager;
import com.ixdevex.uplive.game.GameSharkConstant;
import com.ixdevex.uplive.live.game.dialog.UpdateZipDialog;
import com.ixdevex.uplive.live.game.live.dialog.SilverCoinAwardDialog;
import com.ixdevex.uplive.live.game.ui.UnityGamePageActivity;
import com.ixdevex.uplive.live.game.ui.UnityGamePageFragment;
import com.ixdevex.uplive.live.game.ui.UnityGamePageManager;
import com.ixdevex.uplive.profile.ui.DiamondListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import unnamed.LiveManager;

/** The room games' pieces: the Unity game page, the game/page manager bridge, the silver-coin award and the update prompt. */
@RunWith(RobolectricTestRunner.class)
public class LiveGamesTest {

    private static LiveManager page(BaseActivity activity) {
        return new LiveManager(activity) { };
    }

    @Test
    public void unityGamePageFollowsTheGamesProtocol() {
        UnityGamePageActivity activity = Robolectric.buildActivity(UnityGamePageActivity.class).setup().get();
        UnityGamePageManager manager = (UnityGamePageManager) ((UnityGamePageFragment) activity.fragment).manager;
        // the game asks for the pay page, then closes itself
        manager.handleProtocol("{\"key\":\"pay\"}", GameSharkConstant.GO_WINDOW);
        assertEquals(DiamondListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        manager.handleProtocol("{}", GameSharkConstant.CLOSE_WINDOW);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void gameManagerBridgeReachesItsPage() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        LiveManager page = page(activity);
        PPGameManager game = PPGameManagerUtils.createPPGameManager(page);
        game.showToastShort("Match found");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.showedToast("Match found"));
        assertSame(page, PPGameManagerUtils.getBaseUpManagerFromPPGameManager(game));
    }

    @Test
    public void silverCoinAwardShowsTheAmountAndClosesByItself() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        SilverCoinAwardDialog award = new SilverCoinAwardDialog(page(activity));
        award.setDialogAwardConfig(50, 1);
        award.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("50", ((TextView) award.findViewById(R.id.iv_pop_silver_num)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(award.isShowing());
    }

    @Test
    public void updatePromptRunsTheCallersUpdate() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        boolean[] updated = new boolean[1];
        UpdateZipDialog.Companion.displayedOnCurrentActivity(activity, LayoutInflater.from(activity), page(activity), () -> {
            updated[0] = true;
            return kotlin.Unit.INSTANCE;
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.btnZipUpdateToUse).performClick();
        assertTrue(updated[0]);
    }
}
