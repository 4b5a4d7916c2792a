/*
 * Shows OfficialHelperMessageDialogFragment on a plain BaseActivity, built for the system user
 * 10001 and a single BaseChatModel, and then drives it. show() builds the dialog, adds it and
 * idles the main looper so its view exists before a test reads it. A MsgGotoText with format 1
 * shows the jump container, and a tap starts ComWebViewActivity with the link from its bizBody. A
 * MsgText with format 0 hides that container, and a long press opens an actions dialog whose first
 * row copies the text.
 */
package com.ixdevex.uplive.chat.chat.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.aig.ludoup.R;
import com.ixdevex.base.BaseActivity;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.garuda.im.proto.IMMsgContent;
import com.ixdevex.uplive.chat.model.BaseChatModel;
import com.ixdevex.uplive.webview.ComWebViewActivity;
import com.ixdevex.uplive.webview.WebViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import unnamed.SystemUserFactory;

/**
 * The official assistant's message dialog (OfficialHelperMessageDialogFragment.newInstance with the
 * assistant and one of its messages; nothing in the app opens it): a link message shows its text and
 * a tap follows its link and closes the dialog; a text message offers Copy on a long press.
 */
@RunWith(RobolectricTestRunner.class)
public class OfficialHelperMessageDialogFragmentTest {

    static OfficialHelperMessageDialogFragment show(BaseActivity activity, BaseChatModel message) {
        OfficialHelperMessageDialogFragment dialog = OfficialHelperMessageDialogFragment.Companion.newInstance(
                SystemUserFactory.createSystemUser(activity, 10001L), message);
        dialog.show(activity.getSupportFragmentManager());
        // Without idling, the show transaction has not run yet and getView() would return null.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void aLinkMessageOpensItsPage() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // The link comes from the bizBody JSON's "url" field, while the content is what
        // contentText shows.
        BaseChatModel message = new BaseChatModel.Builder(activity).setMessage(IMMsgContent.MsgGotoText.newBuilder()
                .setContent("Weekend Ludo cup starts now").setGotoType(3).setBizBody("{\"url\":\"https://h5.appmain.example/cup\"}").build())
                .setFormat(1).setChatWithUid(10001L).build();
        OfficialHelperMessageDialogFragment dialog = show(activity, message);
        View view = dialog.getView();
        assertEquals("Weekend Ludo cup starts now", ((TextView) view.findViewById(R.id.contentText)).getText().toString());
        assertEquals(View.VISIBLE, view.findViewById(R.id.jumpContainerView).getVisibility());

        // A moment after it shows (the item takes no double tap), the user taps it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The started intent is read from the host activity's shadow.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(ComWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The WebViewModel parcelled under "webView" carries the bizBody url unchanged.
        assertEquals("https://h5.appmain.example/cup", ((WebViewModel) page.getParcelableExtra("webView")).getUrl());
        // After the jump, the dialog has been dismissed and is no longer added to the fragment
        // manager.
        assertFalse(dialog.isAdded());
    }

    @Test
    public void aTextMessageCanBeCopied() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        BaseChatModel message = textMessage(activity);
        OfficialHelperMessageDialogFragment dialog = show(activity, message);
        assertEquals(View.GONE, dialog.getView().findViewById(R.id.jumpContainerView).getVisibility());

        // Calling onItemLongClick directly opens the same actions dialog without going through the
        // view.
        dialog.onItemLongClick(activity, message);
        ListView list = actionList();
        assertEquals(activity.getString(R.string.chat_action_copy), list.getAdapter().getItem(0).toString());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip's first item holds the message content exactly.
        assertEquals("Your code is 2468", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aLongPressOnATextMessageOffersCopy() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        BaseChatModel message = textMessage(activity);
        OfficialHelperMessageDialogFragment dialog = show(activity, message);

        // This time the long press goes through the content view, showing that its listener
        // reaches the same actions.
        dialog.getView().findViewById(R.id.contentText).performLongClick();
        ListView list = actionList();
        assertEquals(activity.getString(R.string.chat_action_copy), list.getAdapter().getItem(0).toString());
    }

    private static BaseChatModel textMessage(BaseActivity activity) {
        // Format 0 with a MsgText makes a plain text message, for which the jump container stays
        // GONE.
        return new BaseChatModel.Builder(activity).setMessage(IMMsgContent.MsgText.newBuilder()
                .setContent("Your code is 2468").build()).setFormat(0).setChatWithUid(10001L).build();
    }

    /** The list of the actions dialog that a long press opens. */
    private static ListView actionList() {
        // Read as a plain Dialog so no subclass is assumed; the first ListView in its window holds
        // the actions.
        android.app.Dialog actions = ShadowDialog.getLatestDialog();
        return (ListView) AppRun.find(actions.getWindow().getDecorView(), v -> v instanceof ListView);
    }
}
