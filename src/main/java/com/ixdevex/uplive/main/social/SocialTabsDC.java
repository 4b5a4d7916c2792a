/*
 * Builds the social page's tab bar and passes the page manager's requests on to the base tab
 * fragment. initTabs fills the shared tabTypes list (types 10, 0, 3, and 2 when the follow tab is
 * enabled), reverses it for right-to-left layouts, builds the MainAdapter and one custom tab view
 * per entry, and logs an analytics event when certain pages are selected. Only after that does it
 * call the base initTabs. The adapter, the tab tags and the page listener all read tabTypes, and
 * the page listener and refreshCurrentTab index it by view pager position. Most public methods are
 * one-line forwards to base helpers or adapter refreshes by tab type. It can also show a delayed
 * guide overlay over the open-live view.
 */
package com.ixdevex.uplive.main.social;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.aig.ludoup.R;
import com.ixdevex.uplive.common.BuildVariant;
import com.ixdevex.uplive.main.home.MainAdapter;
import com.ixdevex.uplive.live.avatar.widget.guideview.GuideBuilder;

import java.util.Collections;

import unnamed.Analytics;
import unnamed.GuideArrowComponent;
import unnamed.GuideHighlightComponent;
import unnamed.GuideTextComponent;
import unnamed.LiveManager;
import unnamed.Logger;
import unnamed.UserPreferences;

public class SocialTabsDC extends SocialTabsFragment {
    public SocialTabsDC(@NonNull LiveManager fragment, @NonNull LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
    }

    /**
     * If there is no open-live view, nothing happens. Otherwise the guide is posted to that view's
     * queue with a 200 ms delay, and showGuideSafely logs any build failure instead of throwing
     * it.
     */
    public void scheduleOpenLiveGuide() {
        if (openLiveView == null) {
            return;
        }
        Logger.d("OpenLiveGuide", "show open live guide");
        openLiveView.postDelayed(this::showGuideSafely, 200);
    }

    private void showGuideSafely() {
        try {
            buildOpenLiveGuide();
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    private void buildOpenLiveGuide() {
        // The guide targets the open-live view with overlay set, and has three parts: text drawn
        // 80 units down, a highlight and an arrow.
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(openLiveView).setOverlayTarget(true);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
                Logger.d("OpenLiveGuide", "onShown");
            }

            @Override
            public void onDismiss() {
                Logger.d("OpenLiveGuide", "onDismiss");
                // The guide day is saved only on dismiss, so a guide that is shown but never
                // dismissed is not recorded.
                UserPreferences.setOpenLiveGuideDay();
            }
        });

        final GuideTextComponent guideTextComponent = new GuideTextComponent() {
            @NonNull
            @Override
            public String getText() {
                // The text comes from the owning manager's resources each time the component asks
                // for it.
                return SocialTabsDC.this.manager.getString(R.string.chat_room_guide_170);
            }

            @Override
            public int getYOffset() {
                return 80;
            }
        };
        builder.addComponent(guideTextComponent);
        builder.addComponent(new GuideHighlightComponent());
        builder.addComponent(new GuideArrowComponent());
        builder.createGuide().show(manager.context);
    }

    @Override
    public void initTabs() {

        // The insertion order sets the left-to-right tab order before any RTL reversal: 10, 0, 3,
        // and then 2 only when the build variant enables the follow tab.
        tabTypes.add(10);

        tabTypes.add(0);

        tabTypes.add(3);

        if (BuildVariant.isFollowTabEnabled()) {
            tabTypes.add(2);

        }

        // The list is reversed before the adapter is created, so in RTL the adapter and the page
        // listener see the reversed order.
        if (isRtl()) {
            Collections.reverse(tabTypes);
        }

        // The adapter gets the same tabTypes list, so a page position maps to the type at that
        // index.
        adapter = new MainAdapter(manager.fragment.getChildFragmentManager(), tabTypes);

        for (int i = 0; i < tabTypes.size(); i++) {
            View view = LayoutInflater.from(manager.getContext()).inflate(R.layout.fragment_main_live_title, null, false);
            // If no type is read, the tab is tagged -1.
            int type = -1;
            if (i < tabTypes.size()) {
                // In RTL the index is mirrored once more. With four tabs, i = 0 reads index 3. The
                // title still uses i.
                int position = isRtl() ? tabTypes.size() - 1 - i : i;
                type = tabTypes.get(position);
                ((TextView) view.findViewById(R.id.textView)).setText(getTabTitle(i));
            }
            tabLayout.addTab(tabLayout.newTab().setCustomView(view).setTag(type));
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                try {
                    switch (tabTypes.get(position)) {
                        case 2:
                            Logger.d("SocialDC", "click click_follow");
                            Analytics.logEvent("click_follow");
                            break;
                        case 10:
                            Logger.d("SocialDC", "click social");
                            break;
                        case 0:
                            Logger.d("SocialDC", "click click_hot");
                            Analytics.logEvent("click_hot");
                            break;
                        case 3:
                            Logger.d("SocialDC", "click click_explore");
                            Analytics.logEvent("click_explore");
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    Logger.logException(e);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The base setup runs last, after tabTypes, the adapter, the tab views and the page
        // listener are all in place.
        super.initTabs();
    }

    @Override
    public void refreshCurrentTab() {
        try {
            //刷新标签数据
            if (adapter != null) {
                // Only the type at the current pager position is refreshed. Before the adapter
                // exists, this does nothing.
                adapter.refresh(tabTypes.get(viewPager.getCurrentItem()));
            }
        } catch (Exception e) {
            Logger.logException(e);
        }

    }

    @Override
    public void onFirstShow() {
    }

    @Override
    public void onRefreshData() {

    }

    @Override
    public void onLoadData() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }



    // ---- what the social page (SocialFragment) asks of its tab view ----

    /** Config or balance changed: the shown list reloads. */
    public void reloadList() {
        refreshCurrentTab();
    }

    /** A guest login failed: the login channels are offered again. */
    public void onLoginError() {
        // A failed login sends the user back to the channel picker.
        showLoginChannel();
    }

    /** Every tab's list reloads. */
    public void reload() {
        // Does nothing until initTabs has created the adapter; after that, every type in tabTypes
        // is refreshed in list order.
        if (adapter == null) {
            return;
        }
        for (int tag : tabTypes) {
            adapter.refresh(tag);
        }
    }

    /** Country tags changed: the shown list reloads with them. */
    public void refreshTags() {
        refreshCurrentTab();
    }

    public void updateMessageBadge() {
        refreshBadgeText();
    }

    public void refreshBadges() {
        refreshBadgeText();
    }

    /** A list scrolled far enough (or back): the back-to-top button follows it. */
    public void backToTop(boolean visible) {
        setBackTopVisible(visible);
    }

    public void selectTab(int tabType) {
        // The argument is matched as a tab type tag, not a page position.
        selectTabByTag(tabType);
    }

    public void refreshFriends() {
        if (adapter != null) {
            // Refreshes type 2, which initTabs adds only when the follow tab is enabled.
            adapter.refresh(2);
        }
    }

    public void refreshRecommend() {
        if (adapter != null) {
            // Refreshes only type 0; other tabs keep their data.
            adapter.refresh(0);
        }
    }

    public void onTabEnter() {
        // On enter, the child tabs resume before onTabResume; on exit, onTabStop runs before the
        // tabs pause, which is the reverse order.
        resumeTabs();
        onTabResume();
    }

    public void onTabExit() {
        onTabStop();
        pauseTabs();
    }

    /** Runs each time the page is about to show: badge and guest bar are brought up to date. */
    public void prepareLoad() {
        onVisible();
        refreshBadgeText();
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Permission results are passed unchanged to the base handler.
        handlePermissionResult(requestCode, permissions, grantResults);
    }
}
