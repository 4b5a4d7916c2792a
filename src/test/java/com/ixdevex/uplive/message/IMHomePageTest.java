package com.ixdevex.uplive.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aig.ludoup.R;
import com.ixdevex.base.BaseActivity;
import com.ixdevex.uplive.AppRun;
import com.ixdevex.uplive.net.HttpClientHelper;
import com.ixdevex.uplive.base.BaseUpFragment;
import com.ixdevex.uplive.chat.chat.ChatActivity;
import com.ixdevex.uplive.chat.contracts.ContractsActivity;
import com.ixdevex.uplive.chat.group.create.GroupCreateActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.MessageLiveManager;

/**
 * The message home (IMHomePage in MessageLiveManager, the message tab page nothing in the app
 * hosts): its tabs; the game friends tab lists the user's friends from the stand-in, a row opens the
 * chat; the recent tab lists the user's Ludo opponents; the group icon opens the contacts (ContractsFragment),
 * which list the user's groups and, with the group permission, open group creation.
 */
@RunWith(RobolectricTestRunner.class)
public class IMHomePageTest {

    /** The page's polls still in flight are dropped, so no late reply reaches the next run of the app. */
    @After
    public void dropPendingRequests() {
        HttpClientHelper.cancelAll2();
    }

    /** The message tab's page, as the home's tab fragment holds it. */
    public static class MessageTab extends BaseUpFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            liveManager = new MessageLiveManager(this, inflater, container);
            return liveManager.getDC().getView();
        }
    }

    static View open(BaseActivity activity) {
        MessageTab tab = new MessageTab();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return tab.getView();
    }

    static RecyclerView shownList(View page, int tab) {
        // The page's pager (each tab view holds an unused one of its own layout).
        ViewPager pager = (ViewPager) AppRun.find(page, v -> v instanceof ViewPager && ((ViewPager) v).getAdapter() != null);
        pager.setCurrentItem(tab);
        View pageView = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
        return pageView.findViewById(R.id.bean_reward_list);
    }

    /** The signed-in user's message home, on that tab: its list. */
    static RecyclerView signedInTab(int tab) throws InterruptedException {
        AppRun.signIn(100001L);
        return shownList(open(Robolectric.buildActivity(BaseActivity.class).setup().get()), tab);
    }

    @Test
    public void gameFriendsListsTheFriendsAndOpensAChat() throws InterruptedException {
        RecyclerView friends = signedInTab(1);
        // 100002 and the user follow each other; 100003 only follows the user.
        AppRun.idleUntil("the friends", () -> friends.getChildCount() == 1);
        View row = friends.getChildAt(0);
        assertEquals("Ravi", ((TextView) row.findViewById(R.id.item_friend_name)).getText().toString());
        row.findViewById(R.id.item_friend_message_layout).performClick();
        assertEquals(ChatActivity.class.getName(), AppRun.awaitStart().getComponent().getClassName());
    }

    @Test
    public void recentListsTheLastOpponents() throws InterruptedException {
        RecyclerView recent = signedInTab(2);
        AppRun.idleUntil("the opponents", () -> recent.getChildCount() == 2);
        assertEquals("Lina", ((TextView) recent.getChildAt(0).findViewById(R.id.item_friend_name)).getText().toString());
        assertEquals("Omar", ((TextView) recent.getChildAt(1).findViewById(R.id.item_friend_name)).getText().toString());
    }

    @Test
    public void theGroupIconOpensTheContacts() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        View page = open(activity);
        AppRun.find(page, v -> v.getId() == R.id.social_icon_groupchat && v.hasOnClickListeners()).performClick();
        assertEquals(ContractsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theContactsListTheUsersGroupsAndOfferToCreateOne() throws InterruptedException {
        // Asha (grade 12, India): the stand-in grants her groups; she is in "Night players" only.
        AppRun.signIn(100001L);
        BaseActivity home = Robolectric.buildActivity(BaseActivity.class).setup().get();
        AppRun.find(open(home), v -> v.getId() == R.id.social_icon_groupchat && v.hasOnClickListeners()).performClick();
        Activity contacts = AppRun.open(shadowOf(home).getNextStartedActivity());
        RecyclerView groups = contacts.findViewById(R.id.recyclerView);
        TextView create = contacts.findViewById(R.id.tv_right);
        AppRun.idleUntil("the groups", () -> groups.getChildCount() == 1);
        AppRun.idleUntil("the create entry", () -> create.getVisibility() == View.VISIBLE);
        assertEquals("Night players", ((TextView) groups.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals(contacts.getString(R.string.group_create_title), create.getText().toString());
        create.performClick();
        assertEquals(GroupCreateActivity.class.getName(), AppRun.awaitStart().getComponent().getClassName());
    }
}
