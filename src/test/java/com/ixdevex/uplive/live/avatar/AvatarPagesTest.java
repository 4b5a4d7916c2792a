/*
 * Opens each avatar page or dialog under Robolectric, taps its controls and checks the effect. The
 * effect can be a started activity and its extras, finishing, a result code, a visible loading
 * view, a button text or a listener call. Dialogs are hosted on a plain BaseActivity or on the
 * dress-up page; where a constructor takes a manager, it gets an anonymous LiveManager subclass
 * with no overrides. later() advances the main looper by one second before taps that must pass the
 * click throttling. The preview close and the cover event tap or post without it.
 */
package com.ixdevex.uplive.live.avatar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aig.ludoup.R;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.live.avatar.dialog.AvatarChangeCoverDialog;
import com.ixdevex.uplive.live.avatar.dialog.AvatarGuideDialog;
import com.ixdevex.uplive.live.avatar.dialog.AvatarLoadFailedDialog;
import com.ixdevex.uplive.live.avatar.model.AvatarChangeCoverEvent;
import com.ixdevex.uplive.live.avatar.ui.AvatarChangeCoverActivity;
import com.ixdevex.uplive.live.avatar.ui.AvatarDressUpActivity;
import com.ixdevex.uplive.live.avatar.ui.AvatarPhotographActivity;
import com.ixdevex.uplive.live.avatar.ui.AvatarPreviewActivity;
import com.ixdevex.uplive.live.avatar.ui.CreateAvatarActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import unnamed.EventBusHelper;
import unnamed.LiveManager;
import unnamed.ReloadClickListener;

/** The avatar's other pages and dialogs: creation, preview, photo, cover, guide and load-failed prompts. */
@RunWith(RobolectricTestRunner.class)
public class AvatarPagesTest {

    /**
     * Advancing the main looper's clock also runs every task that falls due within that second,
     * such as delayed loads.
     */
    private static void later() {
        // taps come after the pages' first half second (their SafeClickListeners drop earlier ones)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void skippingCreationGivesUpToTheDressUp() throws InterruptedException {
        AppRun.signIn(100001L);
        CreateAvatarActivity create = Robolectric.buildActivity(CreateAvatarActivity.class).setup().get();
        later();
        // The skip tap only shows a confirmation dialog. Confirming it both starts the dress-up
        // page and finishes the creation page.
        create.findViewById(R.id.tvSkip).performClick();
        // getLatestDialog returns the dialog the skip tap just showed.
        Dialog giveUp = ShadowDialog.getLatestDialog();
        giveUp.findViewById(R.id.confirm).performClick();
        assertEquals(AvatarDressUpActivity.class.getName(), shadowOf(create).getNextStartedActivity().getComponent().getClassName());
        assertTrue(create.isFinishing());
    }

    @Test
    public void previewClosesAsCancelled() {
        AvatarPreviewActivity preview = Robolectric.buildActivity(AvatarPreviewActivity.class).setup().get();
        preview.findViewById(R.id.previewAvatarCloseBtn).performClick();
        assertTrue(preview.isFinishing());
        // getResultCode reads the result the page set before finishing.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(preview).getResultCode());
    }

    @Test
    public void theShutterWaitsForTheEnginesCapture() {
        AvatarPhotographActivity photo = Robolectric.buildActivity(AvatarPhotographActivity.class).setup().get();
        later();
        // Right after the tap the loading view is visible; no capture result is fed back in this
        // test.
        photo.findViewById(R.id.ivPhotograph).performClick();
        // the capture is asked of the Unity engine (a stand-in here), which reports the saved picture
        assertEquals(View.VISIBLE, photo.findViewById(R.id.loading).getVisibility());
    }

    @Test
    public void changeCoverOpensThePickerWithTheBackgrounds() throws InterruptedException {
        AppRun.signIn(100002L);
        AvatarDressUpActivity host = Robolectric.buildActivity(AvatarDressUpActivity.class).setup().get();
        // The host is cast to BaseActivity for the LiveManager constructor, and the empty braces
        // make an anonymous subclass.
        AvatarChangeCoverDialog dialog = new AvatarChangeCoverDialog(new LiveManager((com.ixdevex.base.BaseActivity) host) { });
        dialog.show();
        later();
        // In this first state the saveCover button opens the background picker instead of saving;
        // the next test covers the save state.
        dialog.findViewById(R.id.saveCover).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(AvatarChangeCoverActivity.class.getName(), next.getComponent().getClassName());
        AvatarChangeCoverActivity picker = Robolectric.buildActivity(AvatarChangeCoverActivity.class, next).setup().get();
        RecyclerView gallery = picker.findViewById(R.id.galleryRecyclerView);
        // The test waits for both the adapter and exactly one background from the test data.
        AppRun.idleUntil("the backgrounds", () -> gallery.getAdapter() != null && gallery.getAdapter().getItemCount() == 1);
    }

    @Test
    public void aCoverPickedAfterTheDialogIsShownAgainPutsItInSaveMode() {
        com.ixdevex.base.BaseActivity host = Robolectric.buildActivity(com.ixdevex.base.BaseActivity.class).setup().get();
        AvatarChangeCoverDialog dialog = new AvatarChangeCoverDialog(new LiveManager(host) { });
        dialog.show();
        // Dismissing and idling lets the dismissal finish, so the second show checks that the
        // dialog still reacts to the cover event after being shown again.
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        dialog.show();
        // The event is posted while the dialog is showing, and the button must switch to the save
        // text.
        EventBusHelper.post(new AvatarChangeCoverEvent(Uri.parse("file:///cover.png")));
        assertEquals(host.getString(R.string.save), ((TextView) dialog.findViewById(R.id.saveCover)).getText().toString());
        dialog.dismiss();
    }

    @Test
    public void guideVideoLeadsToTheCustomization() {
        Activity host = Robolectric.buildActivity(AvatarDressUpActivity.class).setup().get();
        AvatarGuideDialog guide = new AvatarGuideDialog(host);
        guide.show();
        later();
        guide.findViewById(R.id.tvGoToDressUp).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(CreateAvatarActivity.class.getName(), next.getComponent().getClassName());
        // The extra must be exactly 6; a missing extra would read as the default 0 and fail.
        assertEquals(6, next.getIntExtra("fromPage", 0));
    }

    @Test
    public void loadFailedPromptHandsTheReloadToItsListener() {
        // nothing in the app shows the prompt: a plain page hosts it (the dress-up page's own start-up, which later
        // classes' leftovers in a shared JVM may cut short, is not what it tests)
        com.ixdevex.base.BaseActivity host = Robolectric.buildActivity(com.ixdevex.base.BaseActivity.class).setup().get();
        AvatarLoadFailedDialog prompt = new AvatarLoadFailedDialog(new LiveManager(host) { });
        // A one-element array lets the anonymous listener set a flag that the test can read
        // afterwards.
        boolean[] reloaded = new boolean[1];
        prompt.setOnAvatarReloadClickListener(new ReloadClickListener() {
            @Override
            public void onReloadClick() {
                reloaded[0] = true;
            }

            // Cancel is left empty because only the reload path is under test.
            @Override
            public void onCancelClick() {
            }
        });
        prompt.show();
        assertTrue(prompt.isShowing());
        later();
        prompt.findViewById(R.id.reloadBtn).performClick();
        assertTrue(reloaded[0]);
        // Besides calling the listener, the reload tap must also close the prompt.
        assertTrue(!prompt.isShowing());
    }
}
