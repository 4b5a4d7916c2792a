package com.ixdevex.uplive.main.social;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.aig.ludoup.R;
import com.google.android.material.tabs.TabLayout;
import com.ixdevex.uplive.base.BaseDC;
import com.ixdevex.uplive.main.home.MainAdapter;
import com.ixdevex.uplive.widget.ScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import unnamed.LiveManager;
import unnamed.Logger;

/**
 * Base of the older social page (SocialDC): a tab strip over a pager of list pages, one page per
 * tab type. It inflates the social page layout and finds the tabs, the pager and the open-live
 * button (the guide's anchor); the subclass fills tabTypes, builds the MainAdapter and the tabs in
 * initViewPager, then calls this one, which puts the pages into the pager and ties tabs and pager
 * together. Under RTL the tab order is mirrored, so the first page is the last tab.
 */
public class SocialPagerDC extends BaseDC {

    /** The page types of the tabs (10 social, 0 hot, 3 explore, 2 follow, 5 messages). */
    public List<Integer> tabTypes = new ArrayList<>();
    public TabLayout tabLayout;
    public ScrollViewPager viewPager;
    public MainAdapter adapter;
    /** The open-live button that the open-live guide points at. */
    public View anchorView;
    /** Whether the messages tab had a new message when the tabs were built. */
    public boolean newMessageFlag;

    public SocialPagerDC(@NonNull LiveManager manager, @NonNull LayoutInflater inflater, ViewGroup container) {
        super(manager, inflater, container);
        inflateLayout(R.layout.fragment_main_social_live_list, inflater, container);
    }

    @Override
    public void initViews() {
        tabLayout = rootView.findViewById(R.id.tabTitle);
        viewPager = rootView.findViewById(R.id.viewPagerLive);
        anchorView = rootView.findViewById(R.id.openLive);
        initViewPager();
    }

    /** Shows the adapter's pages in the pager; a tab tap turns the pager and a swipe selects the tab. */
    public void initViewPager() {
        if (adapter == null || viewPager == null || tabLayout == null) {
            return;
        }
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(Math.max(1, tabTypes.size()));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                TabLayout.Tab tab = tabLayout.getTabAt(position);
                if (tab != null && !tab.isSelected()) {
                    tab.select();
                }
            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        int first = isRTL() ? tabTypes.size() - 1 : 0;
        if (first >= 0 && first < tabLayout.getTabCount()) {
            viewPager.setCurrentItem(first);
            TabLayout.Tab tab = tabLayout.getTabAt(first);
            if (tab != null) {
                tab.select();
            }
        }
    }

    public boolean isRTL() {
        return context != null && context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /** The title of the tab at a position (mirrored under RTL); past the last type it is empty. */
    public String getTabTitle(int index) {
        try {
            if (index >= tabTypes.size()) {
                return "";
            }
            if (isRTL()) {
                index = tabTypes.size() - index - 1;
            }
            return translate(adapter.getTitleRes(tabTypes.get(index)));
        } catch (Exception e) {
            Logger.error(e);
        }
        return "";
    }

    /** Shows or hides the new-message badge on the messages tab; the page decides. */
    public void updateNewMessageBadge() {
    }

    /** Reloads the page of the current tab; the page decides how. */
    public void refreshCurrentSocial() {
    }

    /** The page left the screen. */
    public void onHide() {
    }
}
