/*
 * Drives the first-run avatar guide end to end under Robolectric. State is seeded so the viewer
 * has no avatar and neither guide has been seen. The dress-up invite is shown and its button must
 * open avatar creation. Dismissing the invite must then bring the co-host guide exactly once; the
 * guide store records it, so a later call adds no dialog.
 */
package com.ixdevex.uplive.live.avatar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.aig.ludoup.R;
import com.ixdevex.base.BaseActivity;
import com.ixdevex.uplive.live.avatar.dialog.AvatarDressUpGuideDialog;
import com.ixdevex.uplive.live.avatar.holder.LiveAvatarGuideHolder;
import com.ixdevex.uplive.live.avatar.holder.LiveAvatarLianMaiGuideDialog;
import com.ixdevex.uplive.live.avatar.model.UserAvatarModel;
import com.ixdevex.uplive.live.avatar.ui.CreateAvatarActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import unnamed.AvatarDataManager;
import unnamed.GuideStateStore;
import unnamed.LiveManager;

/** The avatar room's first-run guide (LiveAvatarGuideHolder; LiveAvatarHolder, which builds it, is not built in the app). */
@RunWith(RobolectricTestRunner.class)
public class LiveAvatarGuideHolderTest {

    @Test
    public void aUserWithoutAnAvatarIsInvitedToDressUpThenShownTheCoHostGuideOnce() {
        // A real activity is needed because the started intent is read back through this
        // activity's shadow.
        BaseActivity room = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // The seeded state: no avatar set, the dress-up guide flagged as due, and the co-host
        // guide marked unseen, so the run starts as a first visit.
        UserAvatarModel none = new UserAvatarModel();
        none.setHasBeenSetAvatar(false);
        AvatarDataManager.getInstance().saveAvatarModel(none);
        AvatarDataManager.getInstance().setNeedShowDressUpGuide(true);
        GuideStateStore.setLianMaiGuideShown(false);
        // An empty anonymous subclass is enough to give the holder a manager bound to the room
        // activity.
        LiveAvatarGuideHolder guide = new LiveAvatarGuideHolder(new LiveManager(room) { });

        guide.showAvatarDressUpGuideDialog();
        Dialog invite = ShadowDialog.getLatestDialog();
        assertTrue(invite instanceof AvatarDressUpGuideDialog);
        // One second of main-looper time passes so anything the invite posts with a delay has run
        // before its button is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        invite.findViewById(R.id.goToDressUpBtn).performClick();
        Intent next = shadowOf(room).getNextStartedActivity();
        assertEquals(CreateAvatarActivity.class.getName(), next.getComponent().getClassName());
        // The creation screen must carry fromPage set to 4; the read's default of 0 makes a
        // missing extra fail the check.
        assertEquals(4, next.getIntExtra("fromPage", 0));
        // closing the invite brings the co-host guide, once
        invite.dismiss();
        // Dialog dismiss callbacks are delivered through the main looper, so it is drained before
        // the newest dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog coHost = ShadowDialog.getLatestDialog();
        assertTrue(coHost instanceof LiveAvatarLianMaiGuideDialog);
        assertTrue(GuideStateStore.isLianMaiGuideShown());
        // A second call must open nothing new: the newest dialog is still the same co-host guide,
        // checked by identity.
        guide.showAvatarDressUpGuideDialog();
        assertSame(coHost, ShadowDialog.getLatestDialog());
    }
}
