/*
 * Builds the tab strip and pager in code, with three pages fixed when the object is constructed.
 * The tab listener moves the pager and the page listener selects the matching tab, so either one
 * drives the other. The launch intent is read only once, in the constructor.
 */
package com.ixdevex.uplive.profile.dc;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.aig.ludoup.R;
import com.google.android.material.tabs.TabLayout;
import com.ixdevex.uplive.feed.list.FeedListFragment;
import com.ixdevex.uplive.feed.model.FeedConfig;
import com.ixdevex.uplive.profile.ui.fragment.FansFragment;
import com.ixdevex.uplive.profile.ui.fragment.FocusFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.DataController;
import unnamed.LiveManager;
import unnamed.UserPreferences;

/**
 * A user's circle (FriendCircleActivity): the follows, fans and feeds of the "uid" extra as tabs
 * over a pager, opened on the tab the "from" extra names (0 follows, 1 fans, 2 feeds, as the
 * profile page's rows send it). A uid of 0 or below shows the signed-in user's own lists.
 */
public class FriendCircleDC extends DataController {
    /**
     * These are positions in both pages and the tab strip. Both are built in this order, so each
     * constant indexes both.
     */
    public static final int TAB_FOLLOWS = 0;
    public static final int TAB_FANS = 1;
    public static final int TAB_FEEDS = 2;

    private TabLayout tabLayout;
    private ViewPager viewPager;

    public FriendCircleDC(LiveManager manager, LayoutInflater inflater, ViewGroup container) {
        super(manager, inflater, container);
        Intent intent = manager.getContext().getIntent();
        long uid = intent.getLongExtra("uid", 0);
        // A missing extra opens the follows tab.
        int from = intent.getIntExtra("from", TAB_FOLLOWS);

        final List<Fragment> pages = new ArrayList<>();
        if (uid > 0) {
            pages.add(FocusFragment.newInstance(null, uid));
            pages.add(FansFragment.newInstance(null, uid));
        } else {
            pages.add(FocusFragment.newSelfInstance());
            pages.add(FansFragment.newSelfInstance());
            // uid is replaced by the signed-in id only here. This gives the feed tab below a real
            // id for the user's own circle, while follows and fans use their self instances
            // instead.
            uid = UserPreferences.getUserId();
        }
        // The feed page is always last, at TAB_FEEDS, whichever branch ran above.
        pages.add(FeedListFragment.newInstance(new FeedConfig(uid, false)));

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        tabLayout = new TabLayout(context);
        viewPager = new ViewPager(context);
        // The pager needs a view id, because FragmentPagerAdapter attaches its fragments to the
        // container by id.
        viewPager.setId(View.generateViewId());
        root.addView(tabLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(viewPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setRootView(root);

        // The titles follow the order of pages. A page added above needs a title here too, or the
        // tab and page counts differ.
        for (int title : new int[]{R.string.follow_users_title, R.string.fans, R.string.feed}) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        // getItem returns the prebuilt fragments from pages rather than creating new ones.
        viewPager.setAdapter(new FragmentPagerAdapter(manager.getContext().getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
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
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                TabLayout.Tab tab = tabLayout.getTabAt(position);
                // The isSelected check skips a tab that a tap has already selected, so the two
                // listeners do not keep calling each other.
                if (tab != null && !tab.isSelected()) {
                    tab.select();
                }
            }
        });
        // An out-of-range from, such as 5 or -1, falls back to follows. A from of 2 opens feeds,
        // because there are three pages.
        int current = from >= 0 && from < pages.size() ? from : TAB_FOLLOWS;
        viewPager.setCurrentItem(current);
        // getTabAt cannot return null here, because current is below pages.size(), which matches
        // the three tabs added.
        tabLayout.getTabAt(current).select();
    }
}
