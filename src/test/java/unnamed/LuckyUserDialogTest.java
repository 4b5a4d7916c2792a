/*
 * Has the assistant send an IM picture message that points to a page, then expects the lucky-user
 * notice on the main screen to show the message's text and open the page on confirm.
 * assistantSends builds the message with goto type 3, a text and a body JSON holding the target
 * URL. awaitNotice waits until the message is stored in chat, then for a showing notice, and
 * cycles the screen through pause and resume if none is shown yet. The test finally skips started
 * intents until it reaches ComWebViewActivity and compares its URL.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.aig.ludoup.R;
import com.ixdevex.garuda.im.proto.IMMessage;
import com.ixdevex.garuda.im.proto.IMMsgContent;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;
import com.ixdevex.uplive.chat.im.ChatManager;
import com.ixdevex.uplive.main.home.MainActivity;
import com.ixdevex.uplive.webview.ComWebViewActivity;
import com.ixdevex.uplive.webview.WebViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The lucky-user notice (LuckyUserDialog, shown by the screen in front): the assistant's IM picture
 * message that points to a page (goto type 3) pops a dialog with its text; confirm opens the page.
 */
@RunWith(RobolectricTestRunner.class)
public class LuckyUserDialogTest {

    /**
     * The signed-in user, who receives the message.
     */
    private static final long ME = 100001L;
    /**
     * The sender id; the chat query in awaitNotice reads the messages stored under it.
     */
    private static final long ASSISTANT = 10001L;

    private static void assistantSends(String content, String bizBody) {
        // Type 11 with format 3 carries a goto-picture body; its goto type 3 selects the page
        // notice, and the page URL comes from bizBody, not the picture URL.
        TestUPApplication.sockets.sendIm(IMMessage.GMessage.newBuilder().setType(11).setSId(ASSISTANT).setRId(ME).setMFormat(3)
                .setBody(IMMsgContent.MsgGotoPic.newBuilder().setGotoType(3).setContent(content).setBizBody(bizBody)
                        .setUrl("https://cdn.example/lucky.png").build().toByteString()).build());
    }

    private static Dialog notice() {
        // Only a LuckyUserDialog that is still showing counts; it returns null when none is found.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof LuckyUserDialog && dialog.isShowing()) return dialog;
        }
        return null;
    }

    /**
     * The notice pops on the main screen; the day's first one waits while the screen's youth-mode
     * notice is due (BaseUpActivity parks it) and pops when the user comes back to the screen.
     */
    private static Dialog awaitNotice(ActivityController<MainActivity> main) throws InterruptedException {
        // Waits until the message has reached the chat store, so the notice check below does not
        // run before the message arrives.
        AppRun.idleUntil("the assistant's message", () -> ChatManager.getInstance(RuntimeEnvironment.getApplication())
                .queryChatMessages(ASSISTANT, 0, 20, 0).size() > 0);
        // The pause and resume only happen when the notice has not popped by itself.
        if (notice() == null) main.pause().resume();
        AppRun.idleUntil("the lucky-user notice", () -> notice() != null);
        return notice();
    }

    @Test
    public void theNoticeShowsTheTextAndConfirmOpensThePage() throws InterruptedException {
        // The screen is built with the intent that signIn(ME) returns.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, AppRun.signIn(ME)).setup();
        // Waits for ME's IM session before sending, so the message has an online receiver.
        AppRun.idleUntil("the app's IM session", () -> TestUPApplication.sockets.imOnline(ME));

        assistantSends("You are today's lucky user!", "{\"url\":\"https://h5.appmain.example/lucky\"}");

        Dialog notice = awaitNotice(main);
        // The dialog shows the message's content string as it was sent.
        assertEquals("You are today's lucky user!", ((TextView) notice.findViewById(R.id.txtText)).getText().toString());
        notice.findViewById(R.id.txtConfirm).performClick();
        assertFalse(notice.isShowing());
        Intent page = AppRun.awaitStart();
        while (!ComWebViewActivity.class.getName().equals(page.getComponent().getClassName())) page = AppRun.awaitStart();
        // The opened URL is the one from the body JSON sent above.
        assertEquals("https://h5.appmain.example/lucky", ((WebViewModel) page.getParcelableExtra("webView")).getUrl());
    }
}
