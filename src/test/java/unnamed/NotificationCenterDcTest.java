package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.aig.ludoup.R;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.chat.im.ChatManager;
import com.ixdevex.uplive.chat.nc.NotificationCenterActivity;
import com.ixdevex.uplive.chat.nc.NotificationCenterActivityTest;
import com.ixdevex.uplive.net.HttpClientHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.SocketStandIn;

/**
 * The notification centre's clear menu (NotificationCenterDc in NotificationCenterActivity): "clear
 * unread" marks every conversation read and keeps it, "clear all" deletes the conversations.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationCenterDcTest {

    @After
    public void dropPendingRequests() {
        HttpClientHelper.cancelAll2();
    }

    /** Ravi's unread message in the centre; picks the clear menu's entry and confirms it. */
    private static Activity clear(int entry) throws InterruptedException {
        NotificationCenterActivityTest.signInWithIm(100001L);
        // Ravi's texts are taken once the user's friends are loaded (a stranger's plain text is dropped).
        AppRun.idleUntil("the friends", () -> UserSession.isFriendOrVip(100002L));
        // Only one text is sent, so the badge to wait for below is exactly 1.
        SocketStandIn.running().sendImText(100002L, 100001L, "Ludo tonight?");
        Activity centre = Robolectric.buildActivity(NotificationCenterActivity.class).setup().get();
        ChatManager chats = ChatManager.getInstance(centre);
        // The model is null until the socket message is stored, so the null check must come before
        // getBadge.
        AppRun.idleUntil("Ravi's unread message", () -> chats.queryChatListModel(100002L) != null && chats.queryChatListModel(100002L).getBadge() == 1);

        centre.findViewById(R.id.btnClearMessage).performClick();
        // The menu's list is found by type in the dialog's decor view; the two asserts pin entry 0
        // to clear unread and entry 1 to clear all, so a reordered menu fails here instead of
        // running the wrong action.
        ListView menu = (ListView) AppRun.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), v -> v instanceof ListView);
        assertEquals(centre.getString(R.string.dialog_clear_unread_msg), menu.getAdapter().getItem(0).toString());
        assertEquals(centre.getString(R.string.dialog_clear_all_msg), menu.getAdapter().getItem(1).toString());
        // Position and id are both the entry index, with a fresh row view built by the adapter.
        menu.performItemClick(menu.getAdapter().getView(entry, null, menu), entry, entry);
        // The item click opens a confirm dialog; idling shows it before getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the confirmed clear run before the caller checks its effects.
        shadowOf(Looper.getMainLooper()).idle();
        return centre;
    }

    @Test
    public void clearUnreadMarksTheConversationsRead() throws InterruptedException {
        Activity centre = clear(0);
        ChatManager chats = ChatManager.getInstance(centre);
        // The toast is read at once, but the badge is polled because the store may update later.
        assertEquals(centre.getString(R.string.clear_badge_success), ShadowToast.getTextOfLatestToast());
        AppRun.idleUntil("the badge cleared", () -> chats.queryChatListModel(100002L).getBadge() == 0);
        // The conversation survives clear unread, which is what separates entry 0 from entry 1.
        assertNotNull(chats.queryChatListModel(100002L));
        assertEquals("", VisitorMessageHelper.getMessageBadgeText(centre));
    }

    @Test
    public void clearAllDeletesTheConversations() throws InterruptedException {
        Activity centre = clear(1);
        ChatManager chats = ChatManager.getInstance(centre);
        // The store empties first; the list's row goes only after it refreshes, hence two waits.
        AppRun.idleUntil("Ravi's conversation deleted", () -> chats.queryChatListModel(100002L) == null);
        View list = centre.findViewById(R.id.recyclerView);
        AppRun.idleUntil("Ravi's row gone", () -> NotificationCenterActivityTest.row(list, NotificationCenterActivityTest.titled("Ravi")) == null);
    }
}
