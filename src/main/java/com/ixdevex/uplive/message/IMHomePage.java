/*
 * Builds the message home page, a row of tab headers over a ViewPager. bindViews sets up the tab
 * ids 0 to 3, reversed for right-to-left layouts, gives them to an IMHomeAdapter and inflates one
 * clickable header per id. Header clicks and page swipes both end in selectTab, which stores
 * currentTabId and rebinds every header through bindTabView. There the current tab gets larger
 * dark text, and tab 0 also shows and slides in the social action bar and reloads its unread dot
 * off the UI thread. onResume and updateBadge rebind the stored tab, and the clear icon opens
 * dialogs that clear badges or refresh the chat list.
 */
package com.ixdevex.uplive.message;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.aig.ludoup.R;
import com.ixdevex.uplive.base.PageDisplayController;
import com.ixdevex.uplive.chat.chatlist.MessageListFragment;
import com.ixdevex.uplive.chat.contracts.ContractsActivity;
import com.ixdevex.uplive.chat.im.ChatManager;
import com.ixdevex.uplive.chat.model.event.BadgeEvent;
import com.ixdevex.uplive.chat.model.event.ChatListEvent;
import com.ixdevex.uplive.friend.im.message.adapter.IMHomeAdapter;
import com.ixdevex.uplive.profile.ui.fragment.WatchHistoryFragment;
import com.ixdevex.uplive.utils.scheduler.TaskScheduler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ActivityLauncher;
import unnamed.Analytics;
import unnamed.DensityUtil;
import unnamed.EventBusUtils;
import unnamed.GameDelegate;
import unnamed.LiveManager;
import unnamed.Logger;
import unnamed.VisitorMessageHelper;

/**
 * It is the view for the message home page which contains the message list, game friends,
 * recent and watch history tabs.
 */
public class IMHomePage extends GameDelegate {

    /**
     * Scrolled to one end through host.postDelayed when tab 0 or tab 3 becomes current.
     */
    private HorizontalScrollView tabScrollView;
    private ViewPager viewPager;
    private LinearLayout tabLayout;
    private LinearLayout socialLayout;
    private ImageView clearIcon;
    private ImageView groupChatIcon;
    private IMHomeAdapter pagerAdapter;
    /**
     * Tab ids in display order. selectTab and onPageSelected treat an index here, a child index in
     * tabLayout and a ViewPager position as the same slot.
     */
    private List<Integer> tabIds;
    /**
     * Stays true while tab 0 is not current, so the slide-in runs once each time tab 0 becomes
     * current and not on every rebind while it stays current.
     */
    private boolean animatePending = true;
    /**
     * Holds a tab id, not a position. It starts at 0 and is applied again by refreshSelectedTab.
     */
    private int currentTabId;
    private TranslateAnimation transAnimation;
    /**
     * Set once in bindViews. It decides the tab order, which end the header strip scrolls to and
     * the direction of the slide-in.
     */
    private boolean isRtl = false;

    /**
     * Only inflates the layout. The view fields stay null until bindViews looks them up.
     */
    public IMHomePage(@NonNull LiveManager host, @NonNull LayoutInflater inflater, ViewGroup view) {
        super(host, inflater, view);
        setContentView(R.layout.activity_im_home, inflater, view);
    }


    /**
     * Needs pagerAdapter, tabIds and the ViewPager's first page to be set, so bindViews calls it
     * only after setCurrentItem. This way the starting tab is drawn as selected.
     */
    private void initTabLayout() {
        Logger.d("MainDynamic", "initTabLayout");
        for (final int tabId : tabIds) {
            View tabView = LayoutInflater.from(host.getContext()).inflate(R.layout.fragment_main_live_title, null);
            tabView.setTag(tabId);
            // The header is bound as current when its id equals the adapter's item id for the page
            // bindViews opened.
            bindTabView(tabView, tabId, tabId == pagerAdapter.getItemId(viewPager.getCurrentItem()));
            tabView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Any tag that is missing or not an Integer ends the click without action.
                        if (view.getTag() == null || !(view.getTag() instanceof Integer)) {
                            return;
                        }
                        int tag = ((Integer) view.getTag()).intValue();
                        // Turns the tab id back into a pager position. With the right-to-left
                        // order [3, 2, 1, 0], id 3 maps to position 0.
                        int tabNumber = tabIds.indexOf(tag);
                        // This runs while currentItem still points at the page being left, so that
                        // page is refreshed. onPageSelected refreshes the new one. selectTab is
                        // also called directly, so the headers are rebound even if the page does
                        // not change.
                        refreshCurrentFragment();
                        viewPager.setCurrentItem(tabNumber);
                        selectTab(tag);
                    } catch (Exception ex) {
                        Logger.printException(ex);
                    }
                }
            });
            tabLayout.addView(tabView);
        }
    }

    /**
     * getLayoutDirection needs API 17. Below that the layout is always treated as left-to-right.
     */
    private boolean isLayoutRtl() {
        if (Build.VERSION.SDK_INT >= 17) {
            Configuration config = context.getResources().getConfiguration();
            if (config.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * On OK, refreshChatList runs on a new thread so it stays off the UI thread. The cancel button
     * is given no listener.
     */
    private void showClearAllDialog() {
        host.showAlert(R.string.hint, R.string.dialog_clear_all_msg_hint,
                R.string.cancel, R.string.ok, null,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                ChatManager.getInstance(host.context)
                                        .refreshChatList();
                            }
                        }).start();
                    }
                }
        );
    }

    /**
     * The list item index chooses the dialog: 0 clears unread badges and 1 clears all messages.
     * Any other index does nothing.
     */
    private void onClearMenuClick(View view) {
        host.showListDialog(
                new String[]{host.getString(R.string.dialog_clear_unread_msg),
                        host.getString(R.string.dialog_clear_all_msg)},
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            showClearBadgeDialog();
                        } else if (which == 1) {
                            showClearAllDialog();
                        }
                    }
                }
        );
    }

    private void onGroupChatClick(View view) {
        ActivityLauncher.start(host.context, ContractsActivity.class);
    }

   /**
    * TextUtils.isEmpty treats null and "" alike, so the dot shows only for non-empty badge text.
    */
   private static void setBadgeVisibility(String messageBadgeText, ImageView newMessageView) {
        if (!TextUtils.isEmpty(messageBadgeText)) {
            newMessageView.setVisibility(View.VISIBLE);
        } else {
            newMessageView.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the badge text on the calling thread, which is a background task when called from
     * bindTabView. It then posts the visibility change to the UI thread, where views must be
     * touched.
     */
    private void refreshBadge(ImageView newMessageView) {
        String messageBadgeText = VisitorMessageHelper.getMessageBadgeText(host.getContext());
        TaskScheduler.getInstance().runOnUiThread(() -> setBadgeVisibility(messageBadgeText, newMessageView));
    }

    /**
     * Pairs each tab id with the header child at the same index. Any exception, such as a missing
     * child, is logged and not thrown.
     */
    private void selectTab(int currentTab) {
        currentTabId = currentTab;
        try {
            for (int position = 0; position < tabIds.size(); position++) {
                int tabId = tabIds.get(position);
                View tabView = tabLayout.getChildAt(position);
                bindTabView(tabView, tabId, currentTab == tabId);
            }
        } catch (Exception e) {
            Logger.printException(e);
        }
    }

    /**
     * Applies the selected style (20sp, black) or the normal style (18sp, gray). Tabs 0 and 3 also
     * get side effects when they are current.
     */
    private void bindTabView(View tabView, int tabId, boolean isCurrent) {
        TextView textView = tabView.findViewById(R.id.textView);
        ImageView newMessage = tabView.findViewById(R.id.ivNewMessage);
        textView.setText(pagerAdapter.getTitle(tabId));
        if (isCurrent) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            textView.setTextColor(host.getColor(R.color.black_new));
        } else {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            textView.setTextColor(host.getColor(R.color.gray_a3a3a3));
        }
        // Scrolls the header strip to the end that holds tab 3. That is the left end when isRtl is
        // set and the right end otherwise, after 20 ms.
        if (tabId == 3 && isCurrent) {
            host.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isRtl) {
                        tabScrollView.fullScroll(View.FOCUS_LEFT);
                    } else {
                        tabScrollView.fullScroll(View.FOCUS_RIGHT);
                    }
                }
            }, 20);
        }
        // The social bar belongs to tab 0. It is shown only while tab 0 is current and hidden when
        // any other tab is.
        if (tabId == 0) {
            socialLayout.setVisibility(isCurrent ? View.VISIBLE : View.GONE);
            if (isCurrent) {
                host.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isRtl) {
                            tabScrollView.fullScroll(View.FOCUS_RIGHT);
                        } else {
                            tabScrollView.fullScroll(View.FOCUS_LEFT);
                        }
                    }
                }, 20);
                if (animatePending) {
                    animatePending = false;
                    // For example, the bar starts 70dp to the right, or 70dp to the left when
                    // right-to-left, and slides into place over 100 ms.
                    int animationLength = DensityUtil.dp2px(host.context, 70);
                    if (isRtl) {
                        transAnimation = new TranslateAnimation(-animationLength, 0, 0, 0);
                    } else {
                        transAnimation = new TranslateAnimation(animationLength, 0, 0, 0);
                    }
                    transAnimation.setDuration(100);
                    socialLayout.setAnimation(transAnimation);
                }
            } else {
                // Re-arms the slide-in for the next time tab 0 is selected.
                animatePending = true;
            }
            // Runs on every rebind of tab 0, current or not, so its unread dot follows each
            // selectTab call.
            TaskScheduler.getInstance().runInBackground(() -> refreshBadge(newMessage));
        }
        // Every tab is bold. Only the size and color tell the current one apart.
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    /**
     * Gets the fragment for the current pager position. The game friends and recent pages rerun
     * their search with their category key, and watch history reloads.
     */
    public void refreshCurrentFragment() {
        Fragment currentFragment = pagerAdapter.getItem(viewPager.getCurrentItem());
        if (currentFragment instanceof FriendsFragment) {
            ((FriendsFragment) currentFragment).search("game_friends");
        } else if (currentFragment instanceof RecentFragment) {
            ((RecentFragment) currentFragment).search("recent");
        } else if (currentFragment instanceof WatchHistoryFragment) {
            ((WatchHistoryFragment) currentFragment).refresh();
        } else if (currentFragment instanceof MessageListFragment) {

        }
    }

    /**
     * Rebinds from the stored tab id instead of reading the ViewPager, which restyles the headers
     * and reloads tab 0's badge.
     */
    public void refreshSelectedTab() {
        selectTab(currentTabId);
    }

    /** The unread counts changed: the tabs are bound again, which reloads the message tab's badge. */
    public void updateBadge() {
        refreshSelectedTab();
    }

    /**
     * On OK, it clears the badges in ChatManager and resets the feed count before posting
     * ChatListEvent and BadgeEvent. Listeners that re-read on those events then see the cleared
     * counts.
     */
    private void showClearBadgeDialog() {
        new AlertDialog.Builder(host.context)
                .setMessage(R.string.clearBadgeHint)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ChatManager.getInstance(host.context).clearAllBadge();
                        VisitorMessageHelper.resetFeedCount();
                        EventBusUtils.post(new ChatListEvent());
                        EventBusUtils.post(new BadgeEvent());
                        host.showToastShort(R.string.clear_badge_success);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    @Override
    public void bindViews() {
        // Must come first, because the tab order, the start page and the scroll ends below all
        // depend on it.
        isRtl = isLayoutRtl();
        viewPager = (ViewPager) rootView.findViewById(R.id.viewPagerLive);
        tabLayout = (LinearLayout) rootView.findViewById(R.id.mTabLayout);
        tabScrollView = (HorizontalScrollView) rootView.findViewById(R.id.layoutScroll);
        socialLayout = rootView.findViewById(R.id.social_layout);
        clearIcon = rootView.findViewById(R.id.social_icon_clear);
        groupChatIcon = rootView.findViewById(R.id.social_icon_groupchat);
        tabIds = new ArrayList<>();
        // Per the analytics events in onPageSelected: 0 is messages, 1 is game friends, 2 is
        // recent and 3 is watched.
        tabIds.add(0);
        tabIds.add(1);
        tabIds.add(2);
        tabIds.add(3);
        if (isRtl) {
            // Right-to-left order becomes [3, 2, 1, 0], which puts tab 0 last. That is why the
            // start page below is tabIds.size() - 1.
            Collections.reverse(tabIds);
        }
        pagerAdapter = new IMHomeAdapter(host.fragment.getChildFragmentManager(), tabIds);
        viewPager.setAdapter(pagerAdapter);
        // With 4 pages and a limit of 4, every page stays in memory.
        viewPager.setOffscreenPageLimit(tabIds.size());
        viewPager.setCurrentItem(isRtl ? tabIds.size() - 1 : 0);
        initTabLayout();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Styles the headers, refreshes the newly shown page, then logs an analytics event
                // named after the tab id.
                selectTab((int) tabIds.get(position));
                refreshCurrentFragment();
                try {
                    switch ((int) tabIds.get(position)) {
                        case 0: {
                            Logger.d("IMHomeDC", "click click_message");
                            Analytics.onEvent("click_message");
                        }
                        break;
                        case 1: {
                            Logger.d("IMHomeDC", "click click_game_friends");
                            Analytics.onEvent("click_game_friends");
                        }
                        break;
                        case 2: {
                            Logger.d("IMHomeDC", "click click_recent");
                            Analytics.onEvent("click_recent");
                        }
                        break;
                        case 3: {
                            Logger.d("IMHomeDC", "click click_watched");
                            Analytics.onEvent("click_watched");
                        }
                        break;
                        default:
                            break;
                    }

                } catch (Exception ex) {
                    Logger.printException(ex);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }


        });
        // The clear icon opens the two-choice clear menu, and the group chat icon opens
        // ContractsActivity.
        clearIcon.setOnClickListener(v -> onClearMenuClick(v));
        groupChatIcon.setOnClickListener(v -> onGroupChatClick(v));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restyles the headers and reloads tab 0's unread dot each time the page resumes.
        refreshSelectedTab();
    }
}
