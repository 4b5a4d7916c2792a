package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aig.ludoup.R;
import com.ixdevex.garuda.im.proto.IMMessage;
import com.ixdevex.garuda.im.proto.IMMsgContent;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.chat.chat.ChatActivity;
import com.ixdevex.uplive.chat.im.ChatManager;
import com.ixdevex.uplive.chat.model.UserInfo;
import com.ixdevex.uplive.chat.nc.NotificationCenterActivity;
import com.ixdevex.uplive.chat.nc.NotificationCenterActivityTest;
import com.ixdevex.uplive.message.OfficialCustomerActivity;
import com.ixdevex.uplive.net.HttpClientHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.SocketStandIn;

/**
 * The official accounts page (OfficialCustomerManager + OfficialCustomerView in OfficialCustomerActivity),
 * which the conversation list's customer-service icon opens: customer service, assistant and gift
 * assistant, each with its unread count; a row opens the single chat with that account.
 */
@RunWith(RobolectricTestRunner.class)
public class OfficialCustomerTest {

    @After
    public void dropPendingRequests() {
        HttpClientHelper.cancelAll2();
    }

    /** The conversation list's badge on its customer-service icon. */
    private static View badge(Activity centre) {
        View icon = centre.findViewById(R.id.message_list);
        return icon == null ? null : ((View) icon.getParent()).findViewById(R.id.txtBadge);
    }

    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /** A text of customer service (10005) to the user, as the IM server sends a system message (type 11). */
    private static void serviceSends(String text) {
        SocketStandIn.running().sendIm(IMMessage.GMessage.newBuilder().setType(SocketStandIn.IM_SYSTEM).setSId(10005L).setRId(100001L)
                .setMFormat(0).setBody(IMMsgContent.MsgText.newBuilder().setContent(text).build().toByteString()).build());
    }

    @Test
    public void theCustomerServiceIconListsTheAccountsWithTheirUnreadAndOpensTheChat() throws InterruptedException {
        NotificationCenterActivityTest.signInWithIm(100001L);
        Activity centre = Robolectric.buildActivity(NotificationCenterActivity.class).setup().get();
        // Nothing unread from the official accounts: the icon has no badge.
        AppRun.idleUntil("the icon without badge", () -> badge(centre) != null && badge(centre).getVisibility() == View.GONE);
        serviceSends("How can we help?");
        serviceSends("We are here");
        // The icon's badge counts the official accounts' unread messages (the second may come after the badge shows).
        AppRun.idleUntil("the icon's badge of both", () -> badge(centre).getVisibility() == View.VISIBLE
                && ChatManager.getInstance(centre).queryChatListModel(10005L).getBadge() == 2);

        centre.findViewById(R.id.message_list).performClick();
        Intent open = shadowOf(centre).getNextStartedActivity();
        assertEquals(OfficialCustomerActivity.class.getName(), open.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(OfficialCustomerActivity.class, open).setup().get();
        RecyclerView list = page.findViewById(R.id.official_customer_list);
        AppRun.idleUntil("the three accounts", () -> list.getChildCount() == 3);
        assertEquals(page.getString(R.string.up_customerservice), text(list, 0, R.id.title));
        assertEquals("2", text(list, 0, R.id.date));
        assertEquals(page.getString(R.string.up_assistant), text(list, 1, R.id.title));
        assertEquals("", text(list, 1, R.id.date));
        assertEquals(page.getString(R.string.up_giftassistant), text(list, 2, R.id.title));

        list.getChildAt(0).performClick();
        Intent chat = AppRun.awaitStart();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(10005L, (long) ((UserInfo) chat.getParcelableExtra("KEY_USER_INFO")).getUid());
    }
}
