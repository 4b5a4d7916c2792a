/*
 * Maps pager positions to tab tags and keeps one fragment per tag. Follow, PK, video and feed tags
 * get their own fragments. Every other tag gets a ManagerPage that reads its tag from the
 * arguments. The pause, resume, release and back-to-top calls reach only cached pages that are
 * ClientStatisticsFragment instances. releaseAll destroys their managers and empties the cache, so
 * any later getFragment call makes new pages.
 */
package com.ixdevex.uplive.main.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.aig.ludoup.R;
import com.ixdevex.uplive.feed.list.FeedListFragment;
import com.ixdevex.uplive.feed.model.FeedConfig;
import com.ixdevex.uplive.main.ClientStatisticsFragment;
import com.ixdevex.uplive.main.focus.FollowFragment;
import com.ixdevex.uplive.main.pk.PKListFragment;
import com.ixdevex.uplive.main.social.SocialLiveListFragment;
import com.ixdevex.uplive.video.videolist.VideoListConfig;
import com.ixdevex.uplive.video.videolist.VideoListFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.CountryListManager;
import unnamed.LiveManager;

/**
 * Pages of the live-chat tab strip, one a tab tag: 10 social lives, 0 hot lives, 3 explore
 * (countries), 2 follow, 9 PK, 11 videos, 13 feed square. Each page is made once and kept;
 * pause/resume/release and back-to-top go to every page made.
 */
public class MainAdapter extends FragmentPagerAdapter {

    /**
     * This argument key is written by create and read back by ManagerPage.
     */
    public static final String ARG_TAG = "tab_tag";

    /**
     * The list order is the pager order.
     */
    private final List<Integer> tabTags;
    private final Map<Integer, Fragment> fragments = new HashMap<>();

    public MainAdapter(FragmentManager fm, List<Integer> tabTags) {
        super(fm);
        // A null tag list gives an empty pager.
        this.tabTags = tabTags == null ? new ArrayList<>() : tabTags;
    }

    public List<Integer> getTabTags() {
        return tabTags;
    }

    @Override
    public int getCount() {
        return tabTags.size();
    }

    @Override
    public long getItemId(int position) {
        // The pager's saved fragment is found by this id, so a page stays tied to its tag rather
        // than to its position.
        return tabTags.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        // Both the pager and direct getFragment calls go through the same cache, so they return
        // the same instance for a tag.
        return getFragment(tabTags.get(position));
    }

    /** The page of a tag, made on first use. */
    public Fragment getFragment(int tag) {
        Fragment fragment = fragments.get(tag);
        if (fragment == null) {
            fragment = create(tag);
            fragments.put(tag, fragment);
        }
        return fragment;
    }

    private static Fragment create(int tag) {
        switch (tag) {
            case 2:
                return FollowFragment.Companion.getInstance();
            case 9:
                return PKListFragment.Companion.create();
            case 11:
                return VideoListFragment.getInstance(new VideoListConfig().setVideoType(VideoListConfig.VideoType.RECOMMEND));
            case 13:
                return FeedListFragment.newInstance(new FeedConfig(0, false));
            // Tags 0, 3, 10 and any unknown tag come here. Tag 3, for example, becomes a
            // ManagerPage with tab_tag 3, which builds the country list.
            default:
                ManagerPage page = new ManagerPage();
                Bundle args = new Bundle();
                args.putInt(ARG_TAG, tag);
                page.setArguments(args);
                return page;
        }
    }

    /** Title of a tag's tab. */
    public int getTitleRes(int tag) {
        switch (tag) {
            case 0:
                return R.string.main_tab_hot;
            case 2:
                return R.string.main_tab_follow;
            case 3:
                return R.string.main_tab_explore;
            case 9:
                return R.string.main_tab_pk;
            case 11:
                return R.string.main_tab_video;
            case 13:
                return R.string.main_tab_feed;
            // Tag 10 and any unlisted tag get the social title.
            default:
                return R.string.main_tab_social;
        }
    }

    public void pauseAll() {
        for (Fragment f : fragments.values()) {
            // Every cached page with a manager is paused, even one that is not added.
            if (f instanceof ClientStatisticsFragment && ((ClientStatisticsFragment) f).manager != null) {
                ((ClientStatisticsFragment) f).manager.onPause();
            }
        }
    }

    public void resumeAll() {
        for (Fragment f : fragments.values()) {
            // Resume reaches only pages still added to their fragment manager.
            if (f instanceof ClientStatisticsFragment && ((ClientStatisticsFragment) f).manager != null && f.isAdded()) {
                ((ClientStatisticsFragment) f).manager.onResume();
            }
        }
    }

    public void releaseAll() {
        for (Fragment f : fragments.values()) {
            if (f instanceof ClientStatisticsFragment && ((ClientStatisticsFragment) f).manager != null) {
                ((ClientStatisticsFragment) f).manager.onDestroy();
            }
        }
        // Clearing after the managers are destroyed means later lookups create new pages.
        fragments.clear();
    }

    /** Takes the tag's page back to its top (and reloads it when asked). */
    public void scrollToTop(int tag, boolean needRefresh) {
        // A tag whose page was never made is ignored.
        Fragment f = fragments.get(tag);
        // Pages that are not ClientStatisticsFragment are skipped.
        if (f instanceof ClientStatisticsFragment) {
            ((ClientStatisticsFragment) f).backTop(needRefresh);
        }
    }

    public void refresh(int tag) {
        // The page scrolls to its top and then reloads.
        scrollToTop(tag, true);
    }

    public void refreshSocial(int tag) {
        // This is the same call as refresh: the page goes to its top and reloads.
        scrollToTop(tag, true);
    }

    /**
     * Page that shows the list manager of its tag: 3 the country list, else (10 social, 0 hot) the
     * live list of SocialLiveListFragment (the newer rewrite of SocialLiveListManager/DC).
     */
    public static class ManagerPage extends ClientStatisticsFragment {

        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // With no arguments or no tag, the page falls back to 10, the social list.
            int tag = getArguments() == null ? 10 : getArguments().getInt(ARG_TAG, 10);
            LiveManager pageManager;
            if (tag == 3) {
                pageManager = new CountryListManager(this, inflater, container);
            } else {
                // Every tag except 3 gets the social live list, including tag 0.
                pageManager = new SocialLiveListFragment(this, inflater, container);
            }
            manager = pageManager;
            // The page has no view when the manager has no DC.
            if (pageManager.getDC() == null) return null;
            // The country list looks its views up in the activity: it finds them once its view is attached (onViewCreated).
            return tag == 3 ? pageManager.getDC().getRootView() : pageManager.getDC().getView();
        }
    }
}
