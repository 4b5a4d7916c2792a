package com.ixdevex.uplive.main.home;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ixdevex.uplive.main.dynamic.MainDynamicFragment;
import com.ixdevex.uplive.main.game.GameFragment;
import com.ixdevex.uplive.main.focus.FollowFragment;
import com.ixdevex.uplive.main.social.SocialFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Pages of the home pager, one a tab id: 0 battle (the games list, GameFragment: a page that hides
 * its toolbar outside GameActivity; the Ludo game page GameSharkFragment closes a host started
 * without a game), 1 live chat (social live lists),
 * 5 focus (followed rooms and users), 2 social (feed). Pager positions follow the order of the tab
 * list; each page fragment is made once and kept.
 */
public class HomePageAdapter extends FragmentPagerAdapter {

    private final List<Integer> tabs;
    private final Map<Integer, Fragment> fragments = new HashMap<>();
    private int selectedTab = -1;

    public HomePageAdapter(Context context, FragmentManager fm, List<Integer> tabs) {
        super(fm);
        this.tabs = tabs == null ? new ArrayList<>() : tabs;
    }

    public List<Integer> getTabs() {
        return tabs;
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public Fragment getItem(int position) {
        return getFragment(getTabIndex(position));
    }

    /** The page fragment of a tab id, made on first use. */
    public Fragment getFragment(int tab) {
        Fragment fragment = fragments.get(tab);
        if (fragment == null) {
            fragment = create(tab);
            fragments.put(tab, fragment);
        }
        return fragment;
    }

    private static Fragment create(int tab) {
        switch (tab) {
            case 0:
                return GameFragment.Companion.createInstance();
            case 1:
                return SocialFragment.Factory.create();
            case 5:
                return FollowFragment.Companion.getInstance();
            default:
                return new MainDynamicFragment();
        }
    }

    /** Tab id of a pager position (0 when out of range). */
    public int getTabIndex(int position) {
        return position >= 0 && position < tabs.size() ? tabs.get(position) : 0;
    }

    /** Pager position of a tab id (0 when the tab is not shown). */
    public int getPosition(int tab) {
        int position = tabs.indexOf(tab);
        return Math.max(position, 0);
    }

    /** Index of the bottom button of a pager position; the buttons follow the page order. */
    public int getTabFromPosition(int position) {
        return Math.max(0, Math.min(position, tabs.size() - 1));
    }

    public void notifyTabSelected(int tab) {
        selectedTab = tab;
    }

    /**
     * True when a tap on the tab's button needs no switch because that tab is already selected
     * and shown.
     */
    public boolean shouldSkipSelect(int tab, boolean fromClick) {
        return fromClick && selectedTab == tab && fragments.get(tab) != null && fragments.get(tab).isAdded();
    }
}
