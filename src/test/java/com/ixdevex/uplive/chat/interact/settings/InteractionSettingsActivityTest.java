/*
 * Drives two settings screens end to end. Each test signs user 100001 in with IM and has another
 * user's message arrive, so that a stored chat of the right type exists. It then flips the receive
 * switch, waits for the saved value to appear in that user's setting JSON, taps clear-all,
 * confirms the dialog and waits for that chat type to disappear. The static helpers setting and
 * hasChat read the test API's user rows and the chat manager's stored list, and the tests poll
 * both through AppRun.idleUntil because saving and clearing finish asynchronously.
 */
package com.ixdevex.uplive.chat.interact.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;

import androidx.appcompat.widget.SwitchCompat;

import com.aig.ludoup.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixdevex.base.BaseActivity;
import com.ixdevex.garuda.im.proto.IMMsgContent;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;
import com.ixdevex.uplive.chat.im.ChatManager;
import com.ixdevex.uplive.chat.model.ChatListModel;
import com.ixdevex.uplive.chat.nc.NotificationCenterActivityTest;
import com.ixdevex.uplive.net.HttpClientHelper;
import com.ixdevex.uplive.chat.HostedPage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ChatSettingsDC;
import unnamed.UserPreferences;

/**
 * The interaction settings (InteractionSettingsActivity, the interaction list's menu) and the
 * greeting settings (ChatSettingsDC, which nothing hosts): the receive switches are saved in the
 * user's settings on the stand-in, the notification switches on the device, and clear-all removes the
 * stored interaction or greeting chats.
 */
@RunWith(RobolectricTestRunner.class)
public class InteractionSettingsActivityTest {

    /**
     * Runs after every test, so requests the app left pending do not carry over into the next
     * test.
     */
    @After
    public void dropPendingRequests() {
        HttpClientHelper.cancelAll2();
    }

    /**
     * Finds the row with this uid in the test API's users array and parses its setting field,
     * which is held as a JSON string, into an object. A row without that field gives an empty
     * object, and an unknown uid gives null.
     */
    static JsonObject setting(long uid) {
        for (JsonElement user : TestUPApplication.api.data.getAsJsonArray("users")) {
            JsonObject row = user.getAsJsonObject();
            if (row.get("uid").getAsLong() == uid) {
                return row.has("setting") ? JsonParser.parseString(row.get("setting").getAsString()).getAsJsonObject() : new JsonObject();
            }
        }
        return null;
    }

    /**
     * True when any conversation in the chat manager's stored list has exactly this conversation
     * type. The type argument is the receiver of equals, so a chat with a null type simply does
     * not match.
     */
    static boolean hasChat(Activity activity, String type) {
        for (ChatListModel chat : ChatManager.getInstance(activity).queryChatList()) {
            if (type.equals(chat.getConversationType())) return true;
        }
        return false;
    }

    @Test
    public void receivingInteractionsIsSavedAndClearAllRemovesThem() throws InterruptedException {
        NotificationCenterActivityTest.signInWithIm(100001L);
        // User 100004 sends a MsgGift to the signed-in user, and the app files that chat under the
        // interaction type.
        NotificationCenterActivityTest.sendIm(100004L, 100001L, 8, 0, IMMsgContent.MsgGift.newBuilder().setGiftId(1001).setGiftName("Rose").build());
        Activity page = Robolectric.buildActivity(InteractionSettingsActivity.class).setup().get();
        // The page can be built before the gift's chat is stored, so the test polls the chat list
        // rather than checking it once.
        AppRun.idleUntil("the interaction chat", () -> hasChat(page, "interaction"));

        SwitchCompat receive = page.findViewById(R.id.recieveSwitch);
        assertTrue(receive.isChecked());
        receive.setChecked(false);
        // The switch saves its value remotely. The wait passes only once interactMsgChat is
        // present and equals 0, so a missing key and a stale value both keep it waiting.
        AppRun.idleUntil("the setting to be saved", () -> setting(100001L).has("interactMsgChat") && setting(100001L).get("interactMsgChat").getAsInt() == 0);

        ((SwitchCompat) page.findViewById(R.id.interactionNotificationSwitch)).setChecked(false);
        // Unlike the receive switch, this is asserted straight after setChecked with no wait, so
        // the device-side preference must be written synchronously.
        assertFalse(UserPreferences.isInteractionNotificationOn());

        // Clear-all asks for confirmation first. Clicking the latest dialog's positive button
        // starts the removal, and the chat's disappearance and then the interacion_badge_clear
        // toast are awaited in that order.
        page.findViewById(R.id.btnClearBadge).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.idleUntil("the interactions to be cleared", () -> !hasChat(page, "interaction"));
        AppRun.idleUntil("the toast", () -> RuntimeEnvironment.getApplication().getString(R.string.interacion_badge_clear).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void strangerMessagesAreTurnedOffAndGreetingsCleared() throws InterruptedException {
        NotificationCenterActivityTest.signInWithIm(100001L);
        // User 100003 sends a MsgText with type 294, which the app stores as a greeting chat
        // rather than under the sender's own row.
        NotificationCenterActivityTest.sendIm(100003L, 100001L, 0, 294, IMMsgContent.MsgText.newBuilder().setContent("Hi").build());
        // A bare BaseActivity is enough here, because the greeting settings page is shown inside
        // it through HostedPage.show.
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        AppRun.idleUntil("the greeting chat", () -> hasChat(activity, "greeting"));
        // The greeting settings page, as the chat settings screen's fragment holds it.
        HostedPage page = HostedPage.show(activity, ChatSettingsDC::new);
        // The page's view is not ready the moment show returns, so the test waits for the receive
        // switch to exist before using it.
        AppRun.idleUntil("the page", () -> page.getView().findViewById(R.id.recieveSwitch) != null);

        ((SwitchCompat) page.getView().findViewById(R.id.recieveSwitch)).setChecked(false);
        // On this page the same receive switch saves msgChatWithStrangers instead of
        // interactMsgChat.
        AppRun.idleUntil("the setting to be saved", () -> setting(100001L).has("msgChatWithStrangers") && setting(100001L).get("msgChatWithStrangers").getAsInt() == 0);

        page.getView().findViewById(R.id.btnClearBadge).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Only the greeting chat's removal is checked here; no toast is asserted for this page.
        AppRun.idleUntil("the greetings to be cleared", () -> !hasChat(activity, "greeting"));
    }
}
