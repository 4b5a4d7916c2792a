package com.ixdevex.uplive.chat.nc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aig.ludoup.R;
import com.google.gson.JsonParser;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.TestUPApplication;
import com.ixdevex.uplive.chat.chat.ChatActivity;
import com.ixdevex.uplive.chat.dao.UserApi;
import com.ixdevex.garuda.im.proto.IMMessage;
import com.ixdevex.garuda.im.proto.IMMsgContent;
import com.ixdevex.uplive.chat.greet.GreetingListActivity;
import com.ixdevex.uplive.chat.im.ChatManager;
import com.ixdevex.uplive.chat.interact.InteractionListActivity;
import com.ixdevex.uplive.chat.model.UserInfo;
import com.ixdevex.uplive.main.home.MainActivity;
import com.ixdevex.uplive.net.HttpClientHelper;
import com.ixdevex.uplive.widget.BadgeView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Predicate;

import standin.SocketStandIn;
import unnamed.UserSession;

/**
 * The conversation list (the notification centre the live lists' IM icon opens): messages that
 * reach the signed-in user over IM are stored and listed by partner with their unread count; a
 * friend's row opens the chat, which shows the message and reads it; a stranger's message goes
 * under interactions.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationCenterActivityTest {

    @After
    public void dropPendingRequests() {
        HttpClientHelper.cancelAll2();
    }

    /**
     * Signs in, opens the main screen (which connects IM) and waits until IM is up and the user's
     * friends are loaded: the login asks for both at once (AppInitializer.initAfterLogin), and a plain
     * text that comes in before the friends' reply is dropped as a stranger's (ChatManager.isMessageLegal).
     */
    public static void signInWithIm(long uid) throws InterruptedException {
        Robolectric.buildActivity(MainActivity.class, AppRun.signIn(uid)).setup();
        AppRun.idleUntil("the IM session", () -> SocketStandIn.running().imOnline(uid));
        AppRun.idleUntil("the friends", () -> !UserSession.getFriendUidsString2().isEmpty());
    }

    public static View row(View list, Predicate<View> match) {
        return AppRun.find(list, v -> v.getParent() instanceof RecyclerView && match.test(v));
    }

    public static Predicate<View> titled(String title) {
        return v -> v.findViewById(R.id.title) instanceof TextView && title.equals(((TextView) v.findViewById(R.id.title)).getText().toString());
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void aFriendsMessageIsListedAndOpensTheChat() throws InterruptedException {
        signInWithIm(100001L);
        SocketStandIn.running().sendImText(100002L, 100001L, "Ludo tonight?");
        Activity centre = Robolectric.buildActivity(NotificationCenterActivity.class).setup().get();
        View list = centre.findViewById(R.id.recyclerView);
        AppRun.idleUntil("Ravi's row", () -> row(list, titled("Ravi")) != null && "Ludo tonight?".equals(text(row(list, titled("Ravi")), R.id.content)));
        View ravi = row(list, titled("Ravi"));
        assertEquals(1, ((BadgeView) AppRun.find(ravi, v -> v instanceof BadgeView)).getBadgeNumber());

        ravi.performClick();
        Intent open = shadowOf(centre).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(100002L, (long) ((UserInfo) open.getParcelableExtra("KEY_USER_INFO")).getUid());
        Activity chat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        RecyclerView messages = chat.findViewById(R.id.rvMsg);
        AppRun.idleUntil("the message in the chat", () -> AppRun.find(messages, v -> v instanceof TextView && "Ludo tonight?".equals(((TextView) v).getText().toString())) != null);
        AppRun.idleUntil("the message to be read", () -> ChatManager.getInstance(chat).queryChatListModel(100002L).getBadge() == 0);
    }

    @Test
    public void aWhitelistRefreshKeepsTheFriends() throws InterruptedException {
        signInWithIm(100001L);
        TestUPApplication.api.data.add("chatImWhitelist", JsonParser.parseString("[{\"uid\": \"100009\", \"userName\": \"Uplive\"}]"));
        AtomicBoolean loaded = new AtomicBoolean();
        new UserApi(RuntimeEnvironment.getApplication()).refresh(response -> loaded.set(true), null);
        AppRun.idleUntil("the whitelist", loaded::get);
        assertTrue(UserSession.isFriendOrVip(100002L));
    }

    /** A message of another user to the signed-in user, as that user's client sends it over IM. */
    public static void sendIm(long from, long to, int format, int mType, com.google.protobuf.MessageLite body) {
        SocketStandIn.running().sendIm(IMMessage.GMessage.newBuilder().setType(SocketStandIn.IM_USER).setSId(from).setRId(to)
                .setMFormat(format).setMType(mType).setBody(body.toByteString()).build());
    }

    @Test
    public void aStrangersGiftGoesUnderInteractionsAndTheirTextIsDropped() throws InterruptedException {
        signInWithIm(100001L);
        // Omar and the user don't follow each other: his plain text is not taken, his gift is.
        SocketStandIn.running().sendImText(100004L, 100001L, "who are you");
        sendIm(100004L, 100001L, 8, 0, IMMsgContent.MsgGift.newBuilder().setGiftId(1001).setGiftName("Rose").setGiftAmount(1).build());
        Activity centre = Robolectric.buildActivity(NotificationCenterActivity.class).setup().get();
        View list = centre.findViewById(R.id.recyclerView);
        String interactions = RuntimeEnvironment.getApplication().getString(R.string.im_interaction);
        // The entry shows the latest interaction and the unread count.
        AppRun.idleUntil("the interactions entry", () -> row(list, titled(interactions)) != null
                && "1".equals(text(row(list, titled(interactions)), R.id.date)));
        assertEquals("[Gift] Rose", text(row(list, titled(interactions)), R.id.content));
        assertNull(row(list, titled("Omar")));

        View rows = listOpenedBy(row(list, titled(interactions)), InteractionListActivity.class);
        AppRun.idleUntil("Omar's row", () -> row(rows, titled("Omar")) != null);
        assertEquals("[Gift] Rose", text(row(rows, titled("Omar")), R.id.content));
    }

    /** The entry's list page, opened by a tap on the entry: its rows. */
    private static View listOpenedBy(View entry, Class<? extends Activity> page) throws InterruptedException {
        entry.performClick();
        Intent open = AppRun.awaitStart();
        assertEquals(page.getName(), open.getComponent().getClassName());
        Activity shown = Robolectric.buildActivity(page, open).setup().get();
        return AppRun.find(shown.getWindow().getDecorView(), v -> v instanceof RecyclerView);
    }

    @Test
    public void aStrangersGreetingGoesUnderGreetings() throws InterruptedException {
        signInWithIm(100001L);
        sendIm(100003L, 100001L, 0, 294, IMMsgContent.MsgText.newBuilder().setContent("Hi, want to play?").build());
        Activity centre = Robolectric.buildActivity(NotificationCenterActivity.class).setup().get();
        View list = centre.findViewById(R.id.recyclerView);
        String greetings = RuntimeEnvironment.getApplication().getString(R.string.im_greetings);
        AppRun.idleUntil("the greetings entry", () -> row(list, titled(greetings)) != null
                && ((BadgeView) AppRun.find(row(list, titled(greetings)), v -> v instanceof BadgeView)).getBadgeNumber() == 1);

        View rows = listOpenedBy(row(list, titled(greetings)), GreetingListActivity.class);
        AppRun.idleUntil("Lina's row", () -> row(rows, titled("Lina")) != null);
        assertEquals("Hi, want to play?", text(row(rows, titled("Lina")), R.id.content));
    }
}
