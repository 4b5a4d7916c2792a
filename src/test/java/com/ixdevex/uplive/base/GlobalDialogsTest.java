/*
 * Each test opens the signed-in main screen, clears the dialogs recorded so far, then feeds in one
 * event: a raw push payload through PushMessageHandler, or an event posted on the default
 * EventBus. It then checks the popup that appears and, for those with a button, the screen that
 * button starts. Delays are driven by idling the main looper for set durations, so timing checks
 * do not depend on the wall clock.
 */
package com.ixdevex.uplive.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.aig.ludoup.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixdevex.garuda.im.proto.IMMsgContent;
import com.ixdevex.pppush.PP_PUSH_TYPE;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.chat.model.ChatModel;
import com.ixdevex.uplive.live.base.LiveBaseUtil;
import com.ixdevex.uplive.main.home.LevelUpgradeDialog;
import com.ixdevex.uplive.main.home.MainActivity;
import com.ixdevex.uplive.model.json.PushBehaviourModel;
import com.ixdevex.uplive.model.json.PushDialogButtonModel;
import com.ixdevex.uplive.push.PushMessageHandler;
import com.ixdevex.uplive.webview.ComWebViewActivity;
import com.ixdevex.uplive.webview.WebViewModel;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import unnamed.ChatModelHolder;
import unnamed.LevelUpEvent;
import unnamed.LuckyUserDialog;
import unnamed.PushDialogEvent;
import unnamed.PushEventDialog;
import unnamed.UtilityPushEvent;

/**
 * The popups every screen (BaseUpActivity) shows over itself: in-app pushes, the IM "go to"
 * message, level-ups. Their events come from the push channel and IM (the push payload goes
 * through the app's PushMessageHandler here; no code of the app posts the level-up, utility-push
 * and IM-holder events, so they are posted as their producers would).
 */
@RunWith(RobolectricTestRunner.class)
public class GlobalDialogsTest {

    @Test
    public void foregroundPushAsksAndOpensItsPage() throws InterruptedException {
        Activity main = mainScreen();
        // The details field det is itself a JSON string inside the payload, hence the doubled
        // escaping; its jt of 3 with a url leads to a web page, as the ComWebViewActivity checked
        // below shows.
        String payload = "{\"aps\":{\"alert\":{\"t\":505,\"d\":7,\"aps\":{\"t\":\"Tonight\",\"c\":\"The Ludo cup starts\","
                + "\"bts\":\"[]\",\"det\":\"{\\\"jt\\\":3,\\\"url\\\":\\\"https://h5.appmain.example/cup\\\"}\"}}}}";
        PushMessageHandler.getInstance().onReceiveMessage(main, PP_PUSH_TYPE.FCM, payload, false, System.currentTimeMillis());
        // Read with no idling in between, so the handler is expected to have shown the alert
        // before onReceiveMessage returned.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("The Ludo cup starts", String.valueOf(shadowOf(dialog).getMessage()));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent page = AppRun.awaitStart();
        assertEquals(ComWebViewActivity.class.getName(), page.getComponent().getClassName());
        // Only the start of the URL is compared, so the opened page may carry more after the
        // pushed address.
        assertTrue(((WebViewModel) page.getParcelableExtra("webView")).getUrl().startsWith("https://h5.appmain.example/cup"));
    }

    @Test
    public void liveStartPushShowsAfterThreeSeconds() throws InterruptedException {
        mainScreen();
        PushDialogEvent event = new PushDialogEvent();
        event.setPushCode(500);
        event.setTitle("Ravi is live");
        event.setContent("Ravi's night show");
        event.setBehaviour(new Gson().fromJson("{\"jt\":2,\"roomId\":700001,\"hostId\":100002}", PushBehaviourModel.class));
        EventBus.getDefault().post(event);
        // Two seconds in, no PushEventDialog may be showing; one more second and it must be, which
        // places the delay at the three-second mark.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The latest dialog may be null or any other dialog; only a PushEventDialog at this point
        // fails the test.
        assertTrue(!(ShadowDialog.getLatestDialog() instanceof PushEventDialog));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PushEventDialog && dialog.isShowing());
        // Matched against the text of every TextView in the dialog, so the test does not depend on
        // which view holds the content.
        assertTrue(texts(dialog).contains("Ravi's night show"));
    }

    @Test
    public void utilityPushOffersItsButtons() throws InterruptedException {
        mainScreen();
        UtilityPushEvent event = new UtilityPushEvent();
        event.setTitle("Check in");
        event.setContent("Your reward waits");
        // Two buttons: the first, Open with jt 3, is expected as the positive button; the second,
        // Profile with jt 1 and uid 100002, as the negative one, which is why tapping negative
        // starts a screen carrying uid 100002.
        List<PushDialogButtonModel> buttons = new Gson().fromJson("[{\"nm\":\"Open\",\"et\":{\"jt\":3,\"url\":\"https://h5.appmain.example/checkin\"}},"
                + "{\"nm\":\"Profile\",\"et\":{\"jt\":1,\"uid\":100002}}]", new TypeToken<List<PushDialogButtonModel>>() { }.getType());
        event.setButtons(buttons);
        EventBus.getDefault().post(event);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Open", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Intent profile = AppRun.awaitStart();
        assertEquals(100002L, profile.getLongExtra("uid", 0));
    }

    @Test
    public void imGotoMessageShowsItsPage() throws InterruptedException {
        mainScreen();
        ChatModel model = new ChatModel();
        model.setMessage(IMMsgContent.MsgGotoPic.newBuilder().setGotoType(3).setContent("You are today's lucky player")
                .setBizBody("{\"url\":\"https://h5.appmain.example/lucky\"}").build());
        // Posted wrapped in a ChatModelHolder, the form the screen's subscriber takes; the message
        // has goto type 3, and its bizBody holds the url the confirm button opens.
        EventBus.getDefault().post(new ChatModelHolder(model));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LuckyUserDialog);
        assertEquals("You are today's lucky player", ((TextView) dialog.findViewById(R.id.txtText)).getText().toString());
        dialog.findViewById(R.id.txtConfirm).performClick();
        Intent page = AppRun.awaitStart();
        assertEquals("https://h5.appmain.example/lucky", ((WebViewModel) page.getParcelableExtra("webView")).getUrl());
    }

    @Test
    public void levelUpShowsItsDialogOnce() throws InterruptedException {
        mainScreen();
        LevelUpEvent event = new LevelUpEvent();
        event.level = 13;
        // The event is queued in the shared levelUpEvents list as well as posted; once the dialog
        // shows, that list must be empty, so showing it uses up the queued entry and it cannot be
        // shown a second time.
        LiveBaseUtil.levelUpEvents.add(event);
        EventBus.getDefault().post(event);
        AppRun.idleUntil("the level-up dialog", () -> ShadowDialog.getLatestDialog() instanceof LevelUpgradeDialog);
        assertTrue(LiveBaseUtil.levelUpEvents.isEmpty());
    }

    private static Activity mainScreen() throws InterruptedException {
        Activity main = Robolectric.buildActivity(MainActivity.class, AppRun.signIn()).setup().get();
        // Settled before the reset, so dialogs that signing in and the main screen show on their
        // own are recorded and then cleared, and the latest dialog afterwards is one the test
        // caused.
        AppRun.settle();
        ShadowDialog.reset();
        return main;
    }

    private static String texts(Dialog dialog) {
        StringBuilder all = new StringBuilder();
        // The predicate always returns false, so find never stops on a match and is used only to
        // collect each TextView's text, one per line.
        AppRun.find(dialog.getWindow().getDecorView(), v -> {
            if (v instanceof TextView) all.append(((TextView) v).getText()).append('\n');
            return false;
        });
        return all.toString();
    }
}
