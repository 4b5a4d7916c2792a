package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.aig.ludoup.R;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.live.base.BaseLiveManager;
import com.ixdevex.uplive.live.ui.LiveWatchActivity;
import com.ixdevex.uplive.profile.ui.VipGradeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The VIP hint in a live room (VipHintDialog, shown by the room's TipsHolder.showTip when the room's watching
 * mode 1 brings the viewer's VIP state: BaseLiveManager 2030 -> 2031) for a VIP viewer whose per-user
 * "showVipHint" flag is set (nothing in the app sets it: the test does).
 */
@RunWith(RobolectricTestRunner.class)
public class VipHintDialogTest {

    @After
    public void closeTheRoom() {
        PageHost.closeRooms();
    }

    @Test
    public void aVipViewersHintShowsOnceAndOpensTheVipGrades() throws Exception {
        AppRun.signIn(100002L);
        LiveWatchActivity activity = PageHost.watch(700001L);
        UserSession.getPrefs(UserSession.prefsName + UserSession.getUserId()).edit().putBoolean("showVipHint", true).apply();
        BaseLiveManager room = PageHost.roomManager(activity);
        room.sendMessage(room.obtainMessage(2030, 1, 0));
        AppRun.idleUntil("the VIP hint", () -> ShadowDialog.getLatestDialog() instanceof VipHintDialog);
        Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(hint.isShowing());
        // Shown once: the dialog clears the flag.
        assertFalse(UserSession.getPrefs(UserSession.prefsName + UserSession.getUserId()).getBoolean("showVipHint", true));
        hint.findViewById(R.id.jump_to_vip).performClick();
        assertFalse(hint.isShowing());
        assertEquals(VipGradeActivity.class.getName(), AppRun.awaitStart().getComponent().getClassName());
        activity.finish();
    }
}
